package com.quavafen.base.bean;

/**
 * The configuration the app runs with, and whether the home guide has been shown.
 */
public class AppConfigInfo {

    private static final AppConfigInfo sInstance = new AppConfigInfo();

    private ConfigBean config;
    private boolean hasShowGuideDone;

    public static AppConfigInfo getIntance() {
        return sInstance;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public void setHasShowGuideDone(boolean hasShowGuideDone) {
        this.hasShowGuideDone = hasShowGuideDone;
    }
}
