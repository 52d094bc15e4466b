/*
 * Carries one request to a data source: a loading type string, a payload object of any type, and
 * username and code strings. Each is set and read through plain accessors that do no checks.
 */
package com.quavafen.base.data;

/**
 * A request for a remote data source: what to load and the object it sends.
 */
public class Task {

    private String loadingType;
    private Object object;
    private String username;
    private String code;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLoadingType() {
        return loadingType;
    }

    public void setLoadingType(String loadingType) {
        this.loadingType = loadingType;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
