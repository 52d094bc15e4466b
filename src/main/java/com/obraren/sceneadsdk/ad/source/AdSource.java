package com.obraren.sceneadsdk.ad.source;

/**
 * The ad network that a position config item loads from.
 */
public class AdSource {

    private final String sourceType;

    public AdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }
}
