package com.quavafen.base.callback;

/**
 * Result of a mall action such as a Taobao login.
 */
public interface MallCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
