/*
 * Sets up the bear services' Retrofit with an interceptor that rewrites and signs each JSON
 * request body. answer turns a raw response into LoadDataCallback results. init must run before
 * getRetrofit returns a client; answer works on any Observable of ResponseBody.
 */
package com.quavafen.base.net.bearhttp;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.base.data.LoadDataCallback;
import com.quavafen.base.net.CustomBody;
import com.quavafen.base.net.NetWorkManager;
import com.quavafen.base.utils.AscSortJsonUtils;
import com.quavafen.base.utils.GsonUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Retrofit;

/**
 * The bear services' Retrofit on the same base URL as NetWorkManager. A JSON body is sent as its
 * key-sorted text with that text's signature in the "sign" header (CustomBody.getSign).
 */
public class NetWorkManagerBear {

    private static final NetWorkManagerBear sInstance = new NetWorkManagerBear();

    private Retrofit mRetrofit;

    public static NetWorkManagerBear getInstance() {
        return sInstance;
    }

    public void init() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            RequestBody body = request.body();
            // Requests without a body, or with a declared length of 0, pass through unsigned; an
            // unknown length (-1) still goes on to be signed.
            if (body == null || body.contentLength() == 0) {
                return chain.proceed(request);
            }
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            // The body is read out and parsed with fastjson so it can be written again with sorted
            // keys; the same parsed object feeds both the new body and CustomBody.getSign.
            JSONObject json = JSONObject.parseObject(buffer.readUtf8());
            RequestBody sorted = RequestBody.create(body.contentType(), AscSortJsonUtils.sortJson(json));
            return chain.proceed(request.newBuilder()
                    .header("sign", CustomBody.getSign(json))
                    .method(request.method(), sorted)
                    .build());
        }).build();
        mRetrofit = NetWorkManager.newRetrofit(client);
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    /**
     * Hands a {"code":0,"data":...} answer to the callback on the main thread: its data (made a
     * dataType when one is given), else its msg.
     */
    public static void answer(Observable<ResponseBody> request, final Class<?> dataType, final LoadDataCallback callback) {
        request.map(response -> new org.json.JSONObject(response.string()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    // A missing code reads as -1 and so fails. For example, {"code":5,"msg":"x"}
                    // gives onLoadingFailed("x"), and a missing msg gives an empty string.
                    if (answer.optInt("code", -1) != 0) {
                        callback.onLoadingFailed(answer.optString("msg"));
                    } else if (dataType == null) {
                        callback.onLoadingSuccess(answer.opt("data"));
                    } else {
                        // If data is absent or not an object, getJSONObject throws inside the
                        // consumer, and RxJava routes that to the error handler, so the callback
                        // gets onLoadingFailed.
                        callback.onLoadingSuccess(GsonUtil.fromJson(answer.getJSONObject("data").toString(), dataType));
                    }
                }, e -> callback.onLoadingFailed(e.getMessage()));
    }
}
