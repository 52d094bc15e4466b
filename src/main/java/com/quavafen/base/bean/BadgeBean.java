package com.quavafen.base.bean;

/**
 * A badge on a tab: status 1 dot, 2 number (text), 3 image (text is its URL), else none.
 */
public class BadgeBean {

    private int id;
    private int status;
    private String text;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }
}
