/*
 * A pop-up tied to a page by code, with its id and the Action that a tap on it follows; every
 * field has a getter and a setter.
 */
package com.quavafen.base.bean;

/**
 * A pop-up for a page (code) and where it leads.
 */
public class PopInfo {

    private int id;
    private String code;
    private Action action;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }
}
