package com.quavafen.base.bean;

/**
 * A web pop-up window: its id and the page it shows.
 */
public class PopUpListInfo {

    private String id;
    private String page;

    public String getId() {
        return id;
    }

    public String getPage() {
        return page;
    }
}
