package com.quavafen.base.data;

/**
 * A request for a remote data source: what to load and the object it sends.
 */
public class Task {

    private String loadingType;
    private Object object;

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
