package com.quavafen.base.data;

/**
 * Result of a data source task.
 */
public interface LoadDataCallback<T> {

    void onLoadingSuccess(T data);

    void onLoadingFailed(String msg);
}
