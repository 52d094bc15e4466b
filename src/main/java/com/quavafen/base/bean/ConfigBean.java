package com.quavafen.base.bean;

/**
 * The app's configuration switches.
 */
public class ConfigBean {

    private ConfigSwitch config_switch;

    public ConfigSwitch getConfig_switch() {
        return config_switch;
    }

    /** The newest version of the app. */
    public static class ProjectBean {
        private int version_code;
        private String version_name;

        public int getVersion_code() {
            return version_code;
        }

        public String getVersion_name() {
            return version_name;
        }
    }

    public static class ConfigSwitch {
        /** Whether a phone number must be bound. */
        private boolean constraint_associate;

        public boolean isConstraint_associate() {
            return constraint_associate;
        }
    }
}
