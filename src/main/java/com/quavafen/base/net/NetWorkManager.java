/*
 * Builds the backend Retrofit with Gson conversion and RxJava2 call adapters. NetWorkManagerBear
 * also uses newRetrofit, with its own client, so both share one base URL. init must run before
 * getRetrofit, which otherwise returns null.
 */
package com.quavafen.base.net;

import com.quavafen.base.consts.IConst;
import com.quavafen.base.utils.TestUtil;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit, on the backend host; the "whale.backend" system property, when set, points
 * it (and NetWorkManagerBear) at another base URL.
 */
public class NetWorkManager {

    private static final NetWorkManager sInstance = new NetWorkManager();

    private Retrofit mRetrofit;

    public static NetWorkManager getInstance() {
        return sInstance;
    }

    public static String getBaseUrl() {
        // A set "whale.backend" property wins; otherwise TestUtil decides between the development
        // and production URLs.
        return System.getProperty("whale.backend", TestUtil.isTestAddress() ? IConst.DEV_URL : IConst.PRO_URL);
    }

    public static Retrofit newRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public void init() {
        mRetrofit = newRetrofit(new OkHttpClient());
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }
}
