/*
 * An ARouter provider that routes mall actions. Type 1 (TYPE_ACCOUNT) opens the app's login page
 * and calls back when a login-success event arrives on LiveDataBus. Other login types, and the
 * page, app and auth calls, go to TaobaoUtils. gotoNewAssociate chains a TaobaoUtils login to a
 * POST that binds the session's nick to the account. Both gotoCompatLogin overloads ignore their
 * extra flags and act exactly like gotoLogin.
 */
package com.quavafen.mall.provider;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.google.gson.JsonObject;
import com.quavafen.base.bean.LoginResult;
import com.quavafen.base.bus.LiveDataBus;
import com.quavafen.base.callback.MallCallback;
import com.quavafen.base.data.LoadDataCallback;
import com.quavafen.base.net.CustomBody;
import com.quavafen.base.net.NetDataUtil;
import com.quavafen.base.net.bearhttp.NetWorkManagerBear;
import com.quavafen.base.utils.NativeJumpUtil;
import com.quavafen.base.consts.IConst;
import com.quavafen.base.provider.IMallService;
import com.quavafen.mall.utils.TaobaoUtils;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The mall provider: Taobao calls go through TaobaoUtils, the app account login opens the login
 * page and answers its callback once the login is kept.
 */
@Route(path = IMallService.PATH)
public class MallServiceImp implements IMallService {

    /**
     * The one type that gotoLogin sends to the app's own login page; every other value goes
     * through TaobaoUtils.
     */
    private static final int TYPE_ACCOUNT = 1;

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isAuth(int type) {
        // The type is not read; the answer comes from the AlibcLogin instance alone.
        return TaobaoUtils.isTaobaoAutho(AlibcLogin.getInstance());
    }

    @Override
    public void gotoLogin(int type, Activity activity, MallCallback callback) {
        if (type == TYPE_ACCOUNT) {
            // The callback is wired only when the activity is a LifecycleOwner, so the observer
            // goes away when the activity is destroyed; otherwise the page opens and the callback
            // is never called.
            if (callback != null && activity instanceof LifecycleOwner) {
                // The kept login (login_success) answers this call once.
                final boolean[] answered = {false};
                // The one-element array is a holder the lambda can change. Later events still
                // reach the observer until the activity is destroyed, but they no longer call the
                // callback.
                LiveDataBus.get().with(IConst.loginType.LOGIN_SUCCESS).observe((LifecycleOwner) activity, result -> {
                    if (!answered[0]) {
                        answered[0] = true;
                        callback.onSuccess();
                    }
                });
            }
            // The page opens whether or not a callback was wired.
            ARouter.getInstance().build(IConst.JumpConsts.LOGIN_PAGE).navigation(activity);
        } else {
            TaobaoUtils.goTaoBaoLogin(activity, callback);
        }
    }

    @Override
    public void gotoCompatLogin(int type, Activity activity, MallCallback callback, boolean compat) {
        gotoLogin(type, activity, callback);
    }

    @Override
    public void gotoCompatLogin(int type, Activity activity, MallCallback callback, boolean compat, boolean bind) {
        gotoLogin(type, activity, callback);
    }

    @Override
    public void gotoMallPage(int type, String url, Activity activity, MallCallback callback) {
        // type and callback are not used, and the callback is never called here.
        TaobaoUtils.openTaoBaoCompatPage(activity, url);
    }

    @Override
    public void openTaoBao(Activity activity) {
        TaobaoUtils.openTaoBao(activity);
    }

    @Override
    public void gotoBindPhone(Activity activity, int from) {
        // Opens the web login page in its bind_phone mode; activity and from are not used.
        NativeJumpUtil.jumpWebLoginPage("bind_phone");
    }

    @Override
    public void gotoNewAssociate(final Activity activity, final LoadDataCallback callback) {
        TaobaoUtils.goTaoBaoLogin(activity, new MallCallback() {
            @Override
            public void onSuccess() {
                JsonObject body = new JsonObject();
                // This runs only after the TaobaoUtils login succeeds, so the AlibcLogin session
                // holds the nick sent to the server; phead is the object NetDataUtil builds for
                // this activity.
                body.addProperty("nick", AlibcLogin.getInstance().getSession().nick);
                body.add("phead", NetDataUtil.getPheadGson(activity));
                // NetWorkManagerBear.answer passes the response to the LoadDataCallback, with
                // LoginResult.class as the result type.
                NetWorkManagerBear.answer(NetWorkManagerBear.getInstance().getRetrofit().create(MallApi.class)
                        .bindTaobao(CustomBody.getData(body)), LoginResult.class, callback);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed login reports only its message; the code is dropped and no request is
                // sent.
                callback.onLoadingFailed(msg);
            }
        });
    }

    /**
     * The Retrofit interface for the bind call; its path is relative to the base URL of
     * NetWorkManagerBear's Retrofit.
     */
    interface MallApi {
        @POST("whale-user/taobao/bind")
        Observable<ResponseBody> bindTaobao(@Body RequestBody body);
    }
}
