package com.obraren.sceneadsdk.web.event;

/**
 * A message from an SDK web page: its tag and text.
 */
public class WebMessageBean {

    private final String tag;
    private final String message;

    public WebMessageBean(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }
}
