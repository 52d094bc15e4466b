package com.quavafen.base.bean;

/**
 * The answer to a login or account binding: status 1 is success, else msg says why.
 */
public class LoginResult {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
