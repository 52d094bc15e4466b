package com.quavafen.base.bean;

/**
 * A home guide pop-up with its display limits: at most display_limit_time times, with
 * display_limit_time_duration seconds between two (-1: no limit).
 */
public class SdhBaseBean {

    private int id;
    private int display_limit_time;
    private int display_limit_time_duration;
    private String img_url;
    private Action action;
    private int listPositon;

    public int getId() {
        return id;
    }

    public int getDisplay_limit_time() {
        return display_limit_time;
    }

    public int getDisplay_limit_time_duration() {
        return display_limit_time_duration;
    }

    public String getImg_url() {
        return img_url;
    }

    public Action getAction() {
        return action;
    }

    public void setListPositon(int listPositon) {
        this.listPositon = listPositon;
    }
}
