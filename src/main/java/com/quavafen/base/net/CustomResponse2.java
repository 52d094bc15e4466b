package com.quavafen.base.net;

/**
 * Typed backend answer: a code, a message and the data.
 */
public class CustomResponse2<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
