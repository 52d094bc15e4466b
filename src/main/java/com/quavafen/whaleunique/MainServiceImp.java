/*
 * Router service of the main module. It sends a URL either to the web page screen or to a router
 * path, fetches user info over HTTP, and turns an action JSON into a route that carries the JSON
 * along.
 */
package com.quavafen.whaleunique;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.base.bean.Action;
import com.quavafen.base.bean.CasarLoginResult;
import com.quavafen.base.data.LoadDataCallback;
import com.quavafen.base.net.bearhttp.NetWorkManagerBear;
import com.quavafen.base.utils.NativeJumpUtil;
import com.quavafen.base.provider.IMainService;
import com.quavafen.base.utils.GsonUtil;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * The main module's provider.
 */
@Route(path = IMainService.PATH)
public class MainServiceImp implements IMainService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void comSkip4Casar(Context context, String url) {
        if (url == null) {
            return;
        }
        // Any URL starting with "http", https included, opens as a web page; anything else, such
        // as "/main/page", is treated as a router path.
        if (url.startsWith("http")) {
            NativeJumpUtil.jumpWebPage(url);
        } else {
            ARouter.getInstance().build(Uri.parse(url)).navigation(context);
        }
    }

    @Override
    public void getUserInfo(String accessToken, final LoadDataCallback callback) {
        // A Retrofit proxy is built on every call, and the response goes to
        // NetWorkManagerBear.answer with CasarLoginResult as its target type.
        NetWorkManagerBear.answer(NetWorkManagerBear.getInstance().getRetrofit().create(UserApi.class)
                .userInfo(accessToken), CasarLoginResult.class, callback);
    }

    interface UserApi {
        /**
         * The relative path resolves against the Retrofit base URL, and the token is sent as an
         * accessToken header.
         */
        @GET("whale-user/user/info")
        Observable<ResponseBody> userInfo(@Header("accessToken") String accessToken);
    }

    @Override
    public void comSkipwithWebview(Context context, String actionJson, WebView webView) {
        Action action = GsonUtil.fromJson(actionJson, Action.class);
        if (action != null && action.getLaunch() != null) {
            // The whole JSON is passed along as the "action" extra, which CommonWebViewActivity
            // parses for its page URL; a null action or launch does nothing.
            ARouter.getInstance().build(Uri.parse(action.getLaunch())).withString("action", actionJson)
                    .navigation(context);
        }
    }
}
