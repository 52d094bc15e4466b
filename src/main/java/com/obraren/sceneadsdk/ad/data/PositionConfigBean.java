package com.obraren.sceneadsdk.ad.data;

import java.util.List;

/**
 * The server's config of an ad position: its items, tried in order until one loads.
 */
public class PositionConfigBean {

    private List<PositionConfigItem> adConfig;

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public static class PositionConfigItem {
        /** 1 banner, 5 reward video, 6 full-screen video. */
        private int adType;
        /** The ad network's ad spot id. */
        private String adId;
        /** The ad network's SDK tag, such as "bayes". */
        private String sdkTag;
        private String sourceType;

        public int getAdType() {
            return adType;
        }

        public String getAdId() {
            return adId;
        }

        public String getSdkTag() {
            return sdkTag;
        }

        public String getSourceType() {
            return sourceType;
        }
    }
}
