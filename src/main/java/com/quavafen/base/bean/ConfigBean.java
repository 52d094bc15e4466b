package com.quavafen.base.bean;

/**
 * The app's configuration switches.
 */
public class ConfigBean {

    private ConfigSwitch config_switch;

    public ConfigSwitch getConfig_switch() {
        return config_switch;
    }

    public static class ConfigSwitch {
        /** Whether a phone number must be bound. */
        private boolean constraint_associate;

        public boolean isConstraint_associate() {
            return constraint_associate;
        }
    }
}
