package com.quavafen.base.bean;

import com.quavafen.base.consts.IConst;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.GsonUtil;
import com.quavafen.base.utils.PreferencesManager;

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

    /** The app configuration from the server, as LaunchraChuanShanJiaController keeps it. */
    public CasarConfigBean getCasarConfig() {
        String json = PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext())
                .getString(IConst.SharePreference.APP_CASAR_CONFIG_INFO, "");
        return json.isEmpty() ? null : GsonUtil.fromJson(json, CasarConfigBean.class);
    }

    public void setHasShowGuideDone(boolean hasShowGuideDone) {
        this.hasShowGuideDone = hasShowGuideDone;
    }
}
