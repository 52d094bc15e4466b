package com.quavafen.whaleunique.data.request;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The main page's server calls.
 */
public interface MainPageService {

    /** The main page's tabs and home guide, as data of {"code":0,"data":...}. */
    @POST("whale-app/main/tabs")
    Observable<ResponseBody> getMainTabs(@Body RequestBody body);

    /** Whether the new user still has the welfare: data.hasOpportunity. */
    @POST("whale-user/welfare/new-user")
    Observable<ResponseBody> getNewUserWelfare(@Body RequestBody body);

    /** The user's membership: data.memberType. */
    @GET("/whale-app/isMember")
    Observable<ResponseBody> isMember(@Header("accessToken") String accessToken);

    /** How many times the user may still use an activity: data.times. */
    @GET("whale-mall/opportunity")
    Observable<ResponseBody> getOpportunity(@Header("accessToken") String accessToken, @Query("type") String type);
}
