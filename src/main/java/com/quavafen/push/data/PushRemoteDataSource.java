/*
 * Handles push tasks by loading type, and only "update_client_id" is known. That task's JSON
 * object gets a phead added and is sent as a POST through the NetWorkManagerBear Retrofit. The
 * LoadDataCallback then gets, on the main thread, either the raw response text or the error
 * message.
 */
package com.quavafen.push.data;

import com.google.gson.JsonObject;
import com.quavafen.base.data.LoadDataCallback;
import com.quavafen.base.data.Task;
import com.quavafen.base.net.CustomBody;
import com.quavafen.base.net.NetDataUtil;
import com.quavafen.base.net.bearhttp.HttpSubPath;
import com.quavafen.base.net.bearhttp.NetWorkManagerBear;
import com.quavafen.base.utils.ContextUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The push module's server calls; "update_client_id" reports the push client id.
 */
public class PushRemoteDataSource {

    interface PushApi {
        /**
         * The path is "cash-app/push" followed by HttpSubPath.CASH_PUSH_UPDATE, joined at compile
         * time.
         */
        @POST("cash-app/push" + HttpSubPath.CASH_PUSH_UPDATE)
        Observable<ResponseBody> updateClientId(@Body RequestBody body);
    }

    public void beginTask(Task task, final LoadDataCallback callback) {
        // Any other loading type fails at once through the callback, and no request is made.
        if (!"update_client_id".equals(task.getLoadingType())) {
            callback.onLoadingFailed("unknown task " + task.getLoadingType());
            return;
        }
        // deepCopy keeps the caller's JsonObject unchanged when phead is added; a task object that
        // is not a JsonObject throws ClassCastException here.
        JsonObject body = ((JsonObject) task.getObject()).deepCopy();
        body.add("phead", NetDataUtil.getPheadGson(ContextUtil.get().getContext()));
        NetWorkManagerBear.getInstance().getRetrofit().create(PushApi.class)
                .updateClientId(CustomBody.getData(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> callback.onLoadingSuccess(response.string()),
                        error -> callback.onLoadingFailed(error.getMessage()));
    }
}
