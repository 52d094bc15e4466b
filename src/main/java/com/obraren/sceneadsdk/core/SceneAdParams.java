/*
 * Carries the app's SDK settings. builder() returns a Builder whose chained setters write straight
 * into one SceneAdParams, which SceneAdSdk.init stores. The fields are package-private, so
 * SceneAdSdk can write userIdentify directly and change the activity channel through
 * setActivityChannel after init; only a few fields have public getters.
 */
package com.obraren.sceneadsdk.core;

import com.obraren.sceneadsdk.keeplive.KeepliveManager;

/**
 * The app's settings for the SDK, made with builder().
 */
public class SceneAdParams {

    boolean isDebug;
    Class<?> mainActivityClass;
    int netMode;
    String channel;
    String appVersion;
    /**
     * Stored, but it has no getter here; SceneAdSdk.getAppVersionCode returns the SDK's own code,
     * not this value.
     */
    int appVersionCode;
    String activityChannel;
    String appName;
    String rewardUnit;
    boolean useLocalAndroid;
    String userIdentify;
    String wxAppId;
    String csjAppId;
    String prdid;
    String kuaiShouAppId;
    boolean canShowNotification;
    boolean needKeeplive;
    /**
     * The only field with an initializer; every other field keeps false, 0 or null unless its
     * builder method is called.
     */
    String mercuryMediaId = "YOUR_MERCURY_MEDIA_ID";
    SceneAdSdk.IGotoLoginHandler gotoLoginHandler;
    /**
     * Null unless set; AdWorker.load checks for null before putting the header into its request
     * body.
     */
    IGetRequestHeaderHandler requestHeaderHandler;
    KeepliveManager.OnNotificationEventListener onNotificationEventListener;

    /**
     * Each call gives a new Builder and so a new params object.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getChannel() {
        return channel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppName() {
        return appName;
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    /**
     * The one setter, used by SceneAdSdk.updateActivityChannel, so the channel can change after
     * build.
     */
    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
    }

    public String getMercuryMediaId() {
        return mercuryMediaId;
    }

    public IGetRequestHeaderHandler getRequestHeaderHandler() {
        return requestHeaderHandler;
    }

    public static class Builder {

        /**
         * Every builder method writes into this single instance, and build returns it rather than
         * a copy. Builder calls made after build still change the returned params, and two build
         * calls return the same object.
         */
        private final SceneAdParams p = new SceneAdParams();

        public Builder isDebug(boolean v) {
            p.isDebug = v;
            return this;
        }

        public Builder mainActivityClass(Class<?> v) {
            p.mainActivityClass = v;
            return this;
        }

        public Builder netMode(int v) {
            p.netMode = v;
            return this;
        }

        public Builder channel(String v) {
            p.channel = v;
            return this;
        }

        public Builder appVersion(String v) {
            p.appVersion = v;
            return this;
        }

        public Builder appVersionCode(int v) {
            p.appVersionCode = v;
            return this;
        }

        public Builder activityChannel(String v) {
            p.activityChannel = v;
            return this;
        }

        public Builder appName(String v) {
            p.appName = v;
            return this;
        }

        public Builder rewardUnit(String v) {
            p.rewardUnit = v;
            return this;
        }

        public Builder useLocalAndroid(boolean v) {
            p.useLocalAndroid = v;
            return this;
        }

        public Builder userIdentify(String v) {
            p.userIdentify = v;
            return this;
        }

        public Builder wxAppId(String v) {
            p.wxAppId = v;
            return this;
        }

        public Builder csjAppId(String v) {
            p.csjAppId = v;
            return this;
        }

        public Builder prdid(String v) {
            p.prdid = v;
            return this;
        }

        public Builder gotoLoginHandler(SceneAdSdk.IGotoLoginHandler v) {
            p.gotoLoginHandler = v;
            return this;
        }

        public Builder requestHeaderHandler(IGetRequestHeaderHandler v) {
            p.requestHeaderHandler = v;
            return this;
        }

        public Builder kuaiShouAppId(String v) {
            p.kuaiShouAppId = v;
            return this;
        }

        public Builder canShowNotification(boolean v) {
            p.canShowNotification = v;
            return this;
        }

        public Builder needKeeplive(boolean v) {
            p.needKeeplive = v;
            return this;
        }

        public Builder onNotificationEventListener(KeepliveManager.OnNotificationEventListener v) {
            p.onNotificationEventListener = v;
            return this;
        }

        public SceneAdParams build() {
            return p;
        }
    }
}
