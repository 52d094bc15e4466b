/*
 * Declares the Retrofit endpoints this package calls. Each method's annotation holds a relative
 * path, and its RxJava Observable sends the request only when subscribed. Paths are either
 * literals or a service prefix joined to a HttpSubPath constant. That joining works because those
 * constants are compile-time strings, which annotations accept. POST methods pass their prebuilt
 * RequestBody through unchanged. Every method but getCasarConfig returns the raw ResponseBody,
 * which callers must parse themselves.
 */
package com.quavafen.base.net.bearhttp;

import com.quavafen.base.bean.CasarConfigBean;
import com.quavafen.base.net.CustomResponse2;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiService4Bear {

    @POST("whale-user/activation/activate/every")
    Observable<ResponseBody> requestActiveEvery(@Body RequestBody requestBody);


    /**
     * Resolves to "whale-statistics/log", the same path submit4Caesar writes as a literal.
     */
    @POST("whale-statistics" + HttpSubPath.LOG)
    Observable<ResponseBody> submit(@Body RequestBody requestBody);

    @POST("cash-app" + HttpSubPath.IS_FORCE_LOGIN)
    Observable<ResponseBody> forceLogin(@Body RequestBody requestBody);

    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * part of the base URL, unlike the relative paths around it.
     */
    @GET("/whale-app/isMember")
    Observable<ResponseBody> IsMember();

    //看新手指导开关是否开启
    @POST("cash-app" + HttpSubPath.USER_GUIDE)
    Observable<ResponseBody> requestNewGuide(@Body RequestBody requestBody);

    @POST("cash-app" + HttpSubPath.DAY_SIGN)
    Observable<ResponseBody> requestDayRegister(@Body RequestBody requestBody);

    @POST("cash-app" + HttpSubPath.NOTICE_PERMANENT)
    Observable<ResponseBody> requestResidentNotifyinfo(@Body RequestBody requestBody);

    @POST("cash-app" + HttpSubPath.NEWBI_BONUS)
    Observable<ResponseBody> requestNewGuideBonus(@Body RequestBody requestBody);

    /**
     * EXPORTATIONS_ALL ends in a slash, so exportid becomes the last path segment: "banner" gives
     * "cash-app/exportations/banner". getExportationByName builds the same template.
     */
    @POST("cash-app" + HttpSubPath.EXPORTATIONS_ALL + "{exportid}")
    Observable<ResponseBody> requestExport(@Body RequestBody requestBody, @Path("exportid") String exportid);

    @POST("cash-app" + HttpSubPath.EXPORTATIONS_ALL + "{goupName}")
    Observable<ResponseBody> getExportationByName(@Body RequestBody body, @Path("goupName") String goupName);

    @POST("cash-app" + HttpSubPath.EXPORTATIONS_CHART_FLOAT)
    Observable<ResponseBody> getExportationMainChartFloat(@Body RequestBody body);

    @POST("cash-app" + HttpSubPath.EXPORTATIONS_MAIN_EGG)
    Observable<ResponseBody> getExportationMainEgg(@Body RequestBody body);

    /**
     * Combines to "cash-app/version/check-update".
     */
    @POST("cash-app" + HttpSubPath.CHECK_UPDATE)
    Observable<ResponseBody> checkUpdate(@Body RequestBody requestBody);

    @POST("whale-statistics/log")
    Observable<ResponseBody> submit4Caesar(@Body RequestBody requestBody);
    @POST("whale-mall/clipboard/hit")
    Observable<ResponseBody> clickBoardHit(@Body RequestBody requestBody);

    @POST("whale-user/activation/activate")
    Observable<ResponseBody> requestAccessInfo(@Body RequestBody requestBody);


    @POST("cash-app/config/url")
    Observable<ResponseBody> requestHtmlUrl(@Body RequestBody requestBody);

    @POST("cash-app/ad/active")
    Observable<ResponseBody> requestSplashInfo(@Body RequestBody requestBody);
    /**
     * Root-relative like IsMember, and a GET, so it sends no body.
     */
    @GET("/whale-app/pop-up")
    Observable<ResponseBody> getPopUpData();

    /**
     * Unlike its neighbours, this returns a typed body, so the Retrofit instance needs a converter
     * that can build CustomResponse2 from the response. A raw ResponseBody needs none.
     */
    @GET("whale-app/configuration")
    Observable<CustomResponse2<CasarConfigBean>> getCasarConfig();
    @POST("cash-app/switch/is-screen-lock-open")
    Observable<ResponseBody> requestSwitchLock(@Body RequestBody requestBody);

    @POST("cash-app/switch/is-channel-blocked")
    Observable<ResponseBody> requestChannelBlocked(@Body RequestBody requestBody);

    //活跃向导页拉去广告信息
    @POST( "cash-app/ad/get" + "/{spaceId}")
    Observable<ResponseBody> getVideoInfo(@Body RequestBody body,@Path("spaceId") String spaceId);

    //发奖
    @POST("cash-app/bonus/callback")
    Observable<ResponseBody> rewardCallBack(@Body RequestBody body);
    //广告跳转
    @POST("whale-advertisement/task/callback")
    Observable<ResponseBody> getVideoCallBack(@Body RequestBody body);

    //领取奖励
    @POST("whale-advertisement/task/bonus")
    Observable<ResponseBody> getBonusInfo(@Body RequestBody body);
    //是否领取单个子任务奖励
    @POST("whale-advertisement/task/check")
    Observable<ResponseBody> getTaskCheck(@Body RequestBody body);

    @POST("whale-user/auth/wechat/bind")
    Observable<ResponseBody> loginByWechatId(@Body RequestBody body);

    @POST("cash-app/bonus")
    Observable<ResponseBody> welfareCenterAdInfo(@Body RequestBody body);

    @POST("cash-app/bonus/check")
    Observable<ResponseBody> welfareCenterAdInfoCheck(@Body RequestBody body);

    @POST("whale-user/auth/wechat/bound")
    Observable<ResponseBody> isWechatBind(@Body RequestBody body);
    /**
     * The int is written into the path as text, so an adId of 42 requests
     * "whale-advertisement/ad/42".
     */
    @GET("whale-advertisement/ad/{adid}")
    Observable<ResponseBody> getAdCode(@Path("adid") int adId);

}
