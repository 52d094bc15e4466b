package com.obraren.sceneadsdk.web.event;

/**
 * Posted on EventBus when an SDK web page sends the app a message (what 0).
 */
public class WebMessageEvent {

    private final int what;
    private final WebMessageBean data;

    public WebMessageEvent(int what, WebMessageBean data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public WebMessageBean getData() {
        return data;
    }
}
