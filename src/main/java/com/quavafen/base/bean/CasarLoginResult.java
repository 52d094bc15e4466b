package com.quavafen.base.bean;

/**
 * The signed-in user as the backend returns it.
 */
public class CasarLoginResult {
    private String phone;
    private int payChannel = -1;

    public String getPhone() {
        return phone;
    }

    public int getPayChannel() {
        return payChannel;
    }
}
