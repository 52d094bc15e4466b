package com.quavafen.base.data;

/**
 * Result of a data source task.
 */
public interface LoadDataCallback {

    void onLoadingSuccess(Object data);

    void onLoadingFailed(String msg);
}
