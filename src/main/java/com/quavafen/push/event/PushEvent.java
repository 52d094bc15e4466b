package com.quavafen.push.event;

/**
 * Posted on EventBus when push data changes; 4: a new message was stored.
 */
public class PushEvent {

    private final int type;

    public PushEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
