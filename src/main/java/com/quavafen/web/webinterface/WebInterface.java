/*
 * Bridges JavaScript in the com.tencent.smtt WebView to native features such as login, sharing,
 * clipboard, notifications, title-bar styling, mall launches, pop-ups and ad display. Most bridge
 * methods take a JSON string from the page that names one or more callback functions. Each does
 * its native work through ARouter-resolved services, the container or an SDK, then reports back by
 * loading or evaluating a JavaScript string in the WebView. The WebView and container are held
 * weakly. mContext is held strongly until onDestroy clears it and sets isDestroyed, and most
 * methods check for that before doing anything. Page calls may arrive off the main thread, so UI
 * work is posted through ThreadUtils.runInUIThread. Ad state is kept per position in two map
 * pairs: a position must be loaded, which sets its flag, before it can be shown.
 */
package com.quavafen.web.webinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.socks.library.KLog;
import com.quavafen.account.AccountManager;
import com.quavafen.account.autoLogin.JGAutoLoginController;
import com.quavafen.account.data.LoginRemoteDataSource;
import com.quavafen.account.sensorsAnalytics.SensorsAnalyticsUtil;
import com.quavafen.base.bean.Action;
import com.quavafen.base.bean.AppConfigInfo;
import com.quavafen.base.bean.CasarConfigBean;
import com.quavafen.base.bean.CasarLoginResult;
import com.quavafen.base.bean.PopInfo;
import com.quavafen.base.bean.PopUpListInfo;
import com.quavafen.base.bean.ShareBean;
import com.quavafen.base.bus.LiveDataBus;
import com.quavafen.base.callback.MallCallback;
import com.quavafen.base.data.LoadDataCallback;
import com.quavafen.base.data.Task;
import com.quavafen.base.download.DownloadManager;
import com.quavafen.base.location.LatLng;
import com.quavafen.base.location.LocationControler;
import com.quavafen.base.manager.PopManager;
import com.quavafen.base.manager.PopUpManager;
import com.quavafen.base.net.NetDataUtil;
import com.quavafen.base.net.bearhttp.PreferenceUtils;
import com.quavafen.base.net.bearhttp.Statistics;
import com.quavafen.base.provider.IAdverService;
import com.quavafen.base.provider.IMainService;
import com.quavafen.base.provider.IMallService;
import com.quavafen.base.provider.IPushService;
import com.quavafen.base.provider.IWebService;
import com.quavafen.base.statistics.StatisticsUitls;
import com.quavafen.base.utils.ARouterUtils;
import com.quavafen.base.utils.ActivityStackManager;
import com.quavafen.base.utils.AppUtils;
import com.quavafen.base.utils.BitmapTools;
import com.quavafen.base.utils.ClipeBoardUtil;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.GsonUtil;
import com.quavafen.base.utils.NativeJumpUtil;
import com.quavafen.base.utils.NotificationStateUtils;
import com.quavafen.base.utils.PreferencesManager;
import com.quavafen.base.utils.RSABearUtils;
import com.quavafen.base.utils.ScreenShotUtils;
import com.quavafen.base.utils.ThreadUtils;
import com.quavafen.base.utils.ToastUtils;
import com.quavafen.base.utils.UmShareUtils;
import com.quavafen.base.utils.WxAuthLoginHelper;
import com.quavafen.base.widge.dialog.WechatLoginDialog;
import com.quavafen.web.CommonWebViewActivity;
import com.quavafen.web.IBaseWebViewContainer;
import com.quavafen.web.IBearCompactContainer;
import com.quavafen.web.R;
import com.quavafen.web.WebCallBackUtils;
import com.quavafen.web.WebFragment;
import com.quavafen.web.WebViewUtils;
import com.quavafen.web.delegate.MyTabWebDelegate;
import com.quavafen.web.delegate.X5WebViewDelegate;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.obraren.sceneadsdk.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.sceneadsdk.core.AdWorkerParams;
import com.obraren.sceneadsdk.core.IAdListener;
import com.obraren.sceneadsdk.core.SceneAdParams;
import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.sceneadsdk.util.graphics.PxUtils;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebInterface {
    public static final String CALLBACK_JS_ON_RESUME = "javascript:onResume()";
    public static final String CALLBACK_JS_ON_PAUSE = "javascript:onPause()";
    public static final String CALLBACK_JS_ON_BACKPRESSED = "javascript:onBackPressed()";
    /**
     * Share request that openShare reads; shareComment and gotoWechatShare replace it, and it
     * otherwise persists, so a later shareComment with an empty argument shares the previous bean
     * again.
     */
    public ShareBean mShareBean;
    /**
     * Filled by wechatAuthorize from the page's success_callback_js and fail_callback_js keys;
     * optString makes them empty strings, not null, when the keys are missing.
     */
    public String wxAuthSuccCallBack;
    public String wxAuthFailCallBack;
    /**
     * Set by openLocationInfo from the page's "result" key before the container is asked to open
     * its location prompt.
     */
    public String mLocationCallBack;
    public String mStepCallBack;
    /**
     * Only overwritten by gotoPhoneLogin when the page passes a non-empty callback, so an earlier
     * value survives an empty call.
     */
    public String phoneLoginCallBack;

    /**
     * Strong reference cleared by onDestroy; many bridge methods return early when it is null, and
     * several cast it to Activity or AppCompatActivity, which requires the instance to be built
     * with an activity context for those paths.
     */
    private Context mContext;

    /**
     * Weak references so the bridge does not keep the WebView or its container alive; get() can
     * return null at any time, so every use goes through getWebView or getContainer and checks for
     * null.
     */
    protected WeakReference<WebView> webViewReference;
    protected WeakReference<IBaseWebViewContainer> containerReference;

    /**
     * Leaves mFromProduct at 0, so getPheadJsonString replies with getPhead.
     */
    public WebInterface(Context mContext, WebView mWebView, IBaseWebViewContainer container) {
        this.mContext = mContext;
        webViewReference = new WeakReference<>(mWebView);
        containerReference = new WeakReference<>(container);
    }

    /**
     * mFromProduct equal to 1 makes getPheadJsonString reply with getBearPhead; any other value
     * selects getPhead.
     */
    public WebInterface(Context mContext, WebView mWebView, IBaseWebViewContainer container,
                        int mFromProduct) {
        this.mContext = mContext;
        webViewReference = new WeakReference<>(mWebView);
        containerReference = new WeakReference<>(container);
        this.mFromProduct = mFromProduct;
    }

    /**
     * Both references stay null here, so getContainer and getWebView return null and every
     * container- or WebView-dependent method returns without effect.
     */
    public WebInterface(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns null both when no container was supplied and when the referent has been collected;
     * callers must handle both.
     */
    protected IBaseWebViewContainer getContainer() {
        if (containerReference != null) {
            return containerReference.get();
        }
        return null;
    }

    protected WebView getWebView() {
        if (webViewReference != null) {
            return webViewReference.get();
        }
        return null;
    }

    /**
     * Clears the WebView reference and mContext but leaves containerReference as it is; afterwards
     * the mContext null checks make most methods return early, and ad callbacks and posted
     * runnables read isDestroyed.
     */
    public void onDestroy() {
        webViewReference = null;
        mContext = null;
        isDestroyed = true;
    }

    /**
     * Work runs on the UI thread. A null or blank callbackJs is dropped there, and nothing is sent
     * when the WebView is gone. Otherwise WebCallBackUtils.addParamsToCallBackJs attaches param
     * and the result is loaded as a URL through the Sensors Data helper, so no return value
     * reaches native code.
     */
    public void callbackResult(String callbackJs, Object param) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (callbackJs == null || TextUtils.isEmpty(callbackJs.trim())) {
                    return;
                }

                WebView mWebView = getWebView();
                if (mWebView != null) {
                    SensorsDataAutoTrackHelper.loadUrl(mWebView, WebCallBackUtils.addParamsToCallBackJs
                            (callbackJs, param));
                }
            }
        });
    }

    /**
     * Unlike callbackResult, this does not check for a blank callbackJs. paramsStr is attached
     * only when non-empty, so onCallbackJs("cb", "") and onCallbackJs("cb") both evaluate the bare
     * "cb". The script runs through WebViewUtils.evaluateJavascript, which can pass the script's
     * result to valueCallback.
     */
    private void onCallbackJs(final String callbackJs, final String paramsStr,
                              final ValueCallback<String> valueCallback) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                String jsCallback = callbackJs;
                if (paramsStr != null && !paramsStr.isEmpty()) {
                    jsCallback = WebCallBackUtils.addParamsToCallBackJs(callbackJs, paramsStr);
                }

                WebViewUtils.evaluateJavascript(getWebView(), jsCallback, valueCallback);
            }
        });
    }

    /**
     * Convenience overloads; each forwards to the private form with the missing piece set to null.
     */
    public void onCallbackJs(final String callbackJs) {
        onCallbackJs(callbackJs, null, null);
    }

    public void onCallbackJs(final String callbackJs, ValueCallback<String> valueCallback) {
        onCallbackJs(callbackJs, null, valueCallback);
    }

    public void onCallbackJs(final String callbackJs, String paramsStr) {
        onCallbackJs(callbackJs, paramsStr, null);
    }

    /**
     * The container is read on the calling thread, so if it is already gone nothing is posted;
     * close itself runs on the UI thread.
     */
    @JavascriptInterface
    public void finishSelf() {

        final IBaseWebViewContainer container = getContainer();
        if (container == null) return;
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                container.close();
            }
        });

    }

    /**
     * Lets the page tell its container that loading is done, so the container can end its refresh
     * state.
     */
    @JavascriptInterface
    public void loadFinish() {
        final IBaseWebViewContainer container = getContainer();
        if (container == null) return;
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                container.onRefreshComplete();
            }
        });
    }

    /**
     * Forwards the page's choice to the container on the UI thread; nothing happens without a
     * container.
     */
    @JavascriptInterface
    public void enablePullToRefresh(final boolean enable) {
        final IBaseWebViewContainer container = getContainer();
        if (container == null) return;
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                container.enablePullToRefresh(enable);
            }
        });
    }

    /**
     * Both header strings are built, and mFromProduct chooses which one is sent back as the
     * parameter of callbackJs.
     */
    @JavascriptInterface
    public void getPheadJsonString(String callbackJs) {
        String pheadString = getPhead();
        String bearPheadString = getBearPhead();

        if (mFromProduct == 1) {
            onCallbackJs(callbackJs, bearPheadString);
        } else {

            onCallbackJs(callbackJs, pheadString);
        }


    }

    /**
     * Serializes NetDataUtil.getPheadGson for mContext to JSON with GsonUtil; mContext is not
     * checked here, so after onDestroy it is passed as null.
     */
    public String getPhead() {
        return GsonUtil.toJson(NetDataUtil.getPheadGson(mContext));
    }

    /**
     * Serializes the NetDataUtil.getPheadGson result for mContext in the same way as getPhead.
     */
    public String getBearPhead() {
        return GsonUtil.toJson(NetDataUtil.getPheadGson(mContext));

    }

    /**
     * 第二次请求淘宝授权请求
     */
    @JavascriptInterface
    public void secondTaobaoAuth(String jsonString) {
        // Works in two modes. With a non-empty "status" it stores Boolean.valueOf(status), so
        // "true" in any case stores true and every other value stores false. Without a status it
        // replies on callback_js with 1 or 0 from the stored flag. For example, {"status":"TRUE"}
        // stores true, and a later {"callback_js":"cb"} calls cb with 1.
        if (mContext == null) {
            return;
        }
        if (jsonString == null || TextUtils.isEmpty(jsonString.trim())) {
            return;
        }
        JSONObject params = null;
        try {
            params = new JSONObject(jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params == null) return;
        // optString returns an empty string for a missing key, so the null check below always
        // passes and an empty callback is dropped later inside callbackResult.
        final String callbackJs = params.optString("callback_js");
        String status = params.optString("status");

        if (!TextUtils.isEmpty(status)) {
            com.quavafen.base.utils.PreferenceUtils.setSecondTaobaoAuth(mContext, Boolean.valueOf(status));
        } else {
            if (callbackJs != null) {
                int value = com.quavafen.base.utils.PreferenceUtils.isSecondTaobaoAuth(mContext) ? 1 : 0;
                callbackResult(callbackJs, value);
            }
        }
    }

    /**
     * Passes its argument on unchanged, so the page must send the JSON object that taobaoLogin
     * parses, not a bare function name.
     */
    @JavascriptInterface
    public void getMarketingInfo(String taobaoCallbackJs) {
        gotoTaoBaoLogin(taobaoCallbackJs);
    }

    /**
     * hasReward and shareCallbackJs are written by gotoWechatShare. callbackJs receives the whole
     * raw JSON argument of gotoWechatLogin.
     */
    public boolean hasReward = false;
    public String callbackJs = "";
    public String shareCallbackJs = "";


    /**
     * Same JSON contract as taobaoLogin, which does all the work.
     */
    @JavascriptInterface
    public void gotoTaoBaoLogin(String taobaoCallbackJs) {
        taobaoLogin(taobaoCallbackJs);
    }

    /**
     * Only runs when mContext is an Activity, because gotoCompatLogin receives it cast to
     * Activity. The outcome goes to paramCallback as true or false, even when paramCallback is
     * empty, in which case callbackResult drops it.
     */
    @JavascriptInterface
    public void gotoPhoneLogin(final String paramCallback) {
        if (!TextUtils.isEmpty(paramCallback)) {
            phoneLoginCallBack = paramCallback;
        }
        if (mContext instanceof Activity) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    IMallService mallService = (IMallService) ARouter.getInstance()
                            .build("/mall/provider/MallService").navigation();
                    mallService.gotoCompatLogin(1, (Activity) mContext, new MallCallback() {
                        @Override
                        public void onSuccess() {
                            Log.i("Don", "onSuccess: 淘宝登录回调true");
                            callbackResult(paramCallback, true);
                        }

                        @Override
                        public void onFailure(int code, String msgMall) {
                            callbackResult(paramCallback, false);
                            Log.i("Don", "onFailure: 淘宝登录回调false");
                        }
                    }, true, false);
                }
            });

        }


    }

    /**
     * Parses phone and code and runs a "phone_number_login" task through LoginRemoteDataSource. On
     * success it saves the login and reports the data as JSON, and on failure it sends the failure
     * message. getString throws when a key is missing, so a payload without "code" leaves code
     * null and goes to the failure branch with a fixed message instead of a request.
     */
    @JavascriptInterface
    public void loginByPhone(String jsonStr) {
        if (jsonStr == null || TextUtils.isEmpty(jsonStr.trim())) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject == null) return;
        String phone = null;
        String code = null;
        try {
            phone = jsonObject.getString("phone");
            code = jsonObject.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String successCallback = jsonObject.optString("success_callback_js");
        final String failCallback = jsonObject.optString("fail_callback_js");
        if (phone != null && code != null) {
            // The Task carries the phone as its username and the code; the loading type selects
            // the phone-number login call.
            Task task = new Task();
            task.setLoadingType("phone_number_login");
            task.setUsername(phone);
            task.setCode(code);

            LoginRemoteDataSource loginRemoteDataSource = new LoginRemoteDataSource();
            loginRemoteDataSource.beginTask(task, new LoadDataCallback<Object>() {
                @Override
                public void onLoadingSuccess(Object data) {
                    //保存用户数据
                    CasarLoginResult loginResult = (CasarLoginResult) data;
                    // The data is cast to CasarLoginResult, so this path relies on the data source
                    // delivering that type; the access token and result are saved as the new login
                    // with the flag set to true.
                    ARouterUtils.newAccountService().saveNewLoginResult
                            (loginResult.getAccess_token(), "", loginResult, true);
                    // The ad SDK receives the access token as its device id, but only when a token
                    // exists.
                    if(loginResult.getAccess_token() != null){
                        SceneAdSdk.deviceId(loginResult.getAccess_token());
                    }
                    if (successCallback != null) {
                        WebInterface.this
                                .callbackResult(successCallback, GsonUtil.toJson(data));
                    }
                    // Builds the analytics profile. A pay channel of 0 or less becomes "-1", so
                    // getPayChannel() 0 gives "-1" and 12 gives "12". The preference and the ad
                    // SDK's activity channel below receive the raw value, so 0 is stored as 0
                    // there.
                    String accessToken = loginResult.getAccess_token();
                    try {
                        JSONObject profileJo = new JSONObject();
                        profileJo.put("logined", true);
                        //渠道号
                        int payChannel = loginResult.getPayChannel() > 0 ? loginResult
                                .getPayChannel() : -1;
                        //当payChannel ≤ 0 时，代表用户还未确定渠道号
                        profileJo.put("pay_channel", String.valueOf(payChannel));
                        // A missing phone becomes an empty string, so the profile always has a
                        // phone_num key.
                        String phoneNum =
                                loginResult.getPhone() == null ?
                                        "" :
                                        loginResult.getPhone();
                        profileJo.put("phone_num", phoneNum);
                        profileJo.put("vip_type", loginResult.getMemberType());
                        SensorsAnalyticsUtil.updateLoginData(profileJo, accessToken);
                        PreferenceUtils.putPayChannel(loginResult.getPayChannel());

                        //将渠道号在广告SDK中传入
                        SceneAdParams sceneAdParams = SceneAdSdk.getParams();
                        // getParams can return null when the ad SDK is not set up, in which case
                        // only the channel hand-off is skipped.
                        if (sceneAdParams != null) {
                            sceneAdParams.setActivityChannel(String.valueOf(loginResult.getPayChannel()));
                        }
                    } catch (Exception e) {
                    }
                    // Any exception in the profile block is swallowed above, so this refresh still
                    // runs. It submits a "WhaleInit" event with is_refresh true and posts to
                    // "whale_refresh_tab" so observers reload the bottom tabs.
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            //添加上传内容
                            try {
                                JSONObject content = new JSONObject();
                                content.put("is_refresh", true);
                                Statistics.getInstance().submitQuick("WhaleInit", content);
                            } catch (JSONException e) {
                            }
                            LiveDataBus.get().with("whale_refresh_tab").postValue(true);
                        }
                    });
                }

                @Override
                public void onLoadingFailed(String msg) {
                    if (failCallback != null) {
                        WebInterface.this.callbackResult(failCallback, msg);
                    }
                }
            });
        } else {
            if (failCallback != null) {
                // Reached when either field could not be read; the fixed message goes to the
                // failure callback.
                callbackResult(failCallback, "手机号或验证码未空");
            }
        }
    }

    /**
     * Marks the cached user info as a member when one exists and persists the member flag either
     * way. It then sends the same "WhaleInit" refresh event and "whale_refresh_tab" post as
     * loginByPhone, all on the UI thread.
     */
    @JavascriptInterface
    public void saveMember() {

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                CasarLoginResult casarLoginResult = AccountManager.getInstance().getUserInfo();
                if (casarLoginResult != null) {
                    casarLoginResult.setMember(true);
                }
                AccountManager.getInstance().saveMember(true);
                //添加上传内容
                try {
                    JSONObject content = new JSONObject();
                    content.put("is_refresh", true);
                    Statistics.getInstance().submitQuick("WhaleInit", content);
                } catch (JSONException e) {
                }
                //将底部tab刷新
                LiveDataBus.get().with("whale_refresh_tab").postValue(true);
            }
        });
    }

    /**
     * paramsString must be non-null, because contains is called on it inside the posted runnable.
     * Any value containing "splash", for example "from_splash", also opens the home page with
     * index 0 before the auth activity is dismissed.
     */
    @JavascriptInterface
    public void closeLogin(final String paramsString) {

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                //关闭登录页面
                LiveDataBus.get().with("close_login_page").postValue(true);

                if (paramsString.contains("splash")) {
                    NativeJumpUtil.jumpHomePage4Caesar(0);
                }
                JVerificationInterface.dismissLoginAuthActivity();
            }
        });

    }

    /**
     * Same as the one-argument form without the home-page jump.
     */
    @JavascriptInterface
    public void closeLogin() {

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                //关闭登录页面
                LiveDataBus.get().with("close_login_page").postValue(true);
                JVerificationInterface.dismissLoginAuthActivity();
            }
        });

    }

    /**
     * The raw JSON is handed to IMainService.comSkipwithWebview together with the current WebView,
     * which may be null. The catch covers only the posting; exceptions thrown inside run() occur
     * later on the UI thread.
     */
    @JavascriptInterface
    public void launch(final String jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    IMainService mainService = (IMainService) ARouter
                            .getInstance()
                            .build("/main/provider/MainService")
                            .navigation();
                    mainService.comSkipwithWebview(mContext, jsonObject, getWebView());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Passes the URL string unchanged to IMainService.comSkip4Casar on the UI thread.
     */
    @JavascriptInterface
    public void launchRouterUrl(final String urlParam) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IMainService mainService = (IMainService) ARouter
                        .getInstance()
                        .build("/main/provider/MainService")
                        .navigation();
                mainService.comSkip4Casar(mContext, urlParam);
            }
        });

    }

    /**
     * 第三方APP跳转
     *
     * @param params
     */
    @JavascriptInterface
    public void launchApp(final String params) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {

                if (AppUtils.isAppInstall(ContextUtil.get().getContext(), "com.tencent.mm")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://"));
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK, which is added only in that case.
                    if (!(mContext instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    mContext.startActivity(intent);
                }
            }
        }, false);
    }

    /**
     * Replies with the clipboard text on success_callback_js. The text comes through the
     * ClipeBoardUtil callback rather than as a return value, so the reply happens whenever that
     * callback fires. Exceptions while reading are swallowed.
     */
    @JavascriptInterface
    public void getClipeBoardContent(final String jsonStr) {
        if (mContext == null) return;
        if (jsonStr == null || TextUtils.isEmpty(jsonStr.trim())) return;

        JSONObject json = null;
        try {
            json = new JSONObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (json == null) return;

        final String callBackJs = json.optString("success_callback_js");
        try {
            ClipeBoardUtil.getClipeBoardContent(mContext, new ClipeBoardUtil.Function() {
                @Override
                public void invoke(final String message) {
                    // An empty clipboard produces no reply at all, so the page must not wait for
                    // one.
                    if (TextUtils.isEmpty(message)) return;

                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            callbackResult(callBackJs, message);
                            // The clipboard is cleared right after the reply, so the same text is
                            // not delivered a second time.
                            ClipeBoardUtil.clearClipboardText(mContext);
                        }
                    });
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * mContext is checked inside the runnable because onDestroy may run between the page call and
     * the UI post.
     */
    @JavascriptInterface
    public void copyToClipboard(final String content) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) return;
                ClipeBoardUtil.setClipeBoardContent(mContext, content);
            }
        });
    }

    /**
     * Returns the pop-up data stored by gotoPopup or finishSelfWithPopup and then clears it, so
     * each stored value is delivered once. The value is URL-encoded as UTF-8 so the JSON survives
     * inside the javascript string; for example {"a":1} becomes %7B%22a%22%3A1%7D.
     */
    @JavascriptInterface
    public void getWindowsContent(final String callBackJs) {
        if (mContext == null) return;
        String jsonStr = PreferenceUtils.getWindowsH5Data();
        try {
            jsonStr = URLEncoder.encode(jsonStr, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // An empty stored value encodes to an empty string, so nothing is sent and the store is
        // left untouched.
        if (TextUtils.isEmpty(jsonStr)) return;
        final String result = jsonStr;
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                callbackResult(callBackJs, result);
                // Cleared after the reply on the same UI-thread run, so a second call before new
                // data arrives returns nothing.
                PreferenceUtils.putWindowsH5Data("");
            }
        });

    }

    /**
     * Posts null to the "move_pointer" channel; observers only receive the event, with no payload.
     */
    @JavascriptInterface
    public void movePointer() {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                LiveDataBus.get().with("move_pointer").postValue(null);
            }
        });
    }


    private boolean mInterceptBackPress;

    /**
     * Forwards the flag to container.enableOnBackPressed on the UI thread; nothing happens without
     * a container.
     */
    @JavascriptInterface
    public void interceptBackPress(boolean isIntercept) {
        IBaseWebViewContainer container = getContainer();
        if (container == null) {
            return;
        }

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                container.enableOnBackPressed(isIntercept);
            }
        });
    }

    /**
     * Asks the container to show its privacy dialog on the UI thread.
     */
    @JavascriptInterface
    public void openPrivacyDialog() {
        IBaseWebViewContainer container = getContainer();
        if (container == null) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                container.openPrivacyDialog();
            }
        });
    }

    /**
     * Unlike its neighbours, this calls the container directly on the calling thread without
     * posting to the UI thread.
     */
    @JavascriptInterface
    public void enableOnResumeOnPause(boolean isEnable) {
        IBaseWebViewContainer container = getContainer();
        if (container == null) {
            return;
        }
        container.enableOnResumeOnPause(isEnable);
    }


    /**
     * A blank callbackJs stops the download before it starts, even though the callback is only
     * handed to DownloadManager. The start notification uses downloadUrl as both id text and
     * message prefix.
     */
    @JavascriptInterface
    public void downloadFile(String downloadUrl, String callbackJs) {
        if (mContext == null) return;
        if (callbackJs == null || TextUtils.isEmpty(callbackJs.trim())) return;

        DownloadManager downloadManager = DownloadManager.getInstance(mContext);
        downloadManager.startDowaload(downloadUrl, callbackJs, null, false);
        AppUtils.showAppNotify(R.drawable.ic_launcher, mContext, downloadUrl,
                downloadUrl + "开始下载");
        // The Looper check shows the toast directly when already on the main thread and posts it
        // otherwise.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(mContext, "应用安装包已经开始下载，您可以在通知栏点击暂停", Toast.LENGTH_LONG).show();
        } else {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, "应用安装包已经开始下载，您可以在通知栏点击暂停", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * The container is looked up inside the runnable, so a container collected before the post
     * runs is skipped.
     */
    @JavascriptInterface
    public void reloadAll() throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.reload();
                }
            }
        });
    }


    /**
     * Runs container.spiderWeb with the page's "type", which is 0 when missing. Success calls
     * success_callback_js with no argument, and failure passes the container's message as the
     * argument to fail_callback_js. A malformed JSON string is only logged.
     */
    @JavascriptInterface
    public void spiderWeb(String jsonParams) {
        try {
            //解析jsonParams
            final JSONObject jsonObject = new JSONObject(jsonParams);
            final String success = jsonObject.optString("success_callback_js");
            final String fail = jsonObject.optString("fail_callback_js");
            final int type = jsonObject.optInt("type");
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    IBaseWebViewContainer container = getContainer();
                    if (container != null) {
                        container.spiderWeb(type, new MallCallback() {
                            @Override
                            public void onSuccess() {
                                onCallbackJs(success);
                            }

                            @Override
                            public void onFailure(int i, String msgMall) {
                                // The failure message becomes the parameter; an empty message
                                // leaves the call as a bare function name.
                                onCallbackJs(fail, msgMall);
                            }
                        });
                    }

                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Hands the raw string to NativeJumpUtil.jumpHomePage on the calling thread.
     */
    @JavascriptInterface
    public void gotoHomePage(String params) {
        NativeJumpUtil.jumpHomePage(params);
    }

    /**
     * Empty keys are ignored. The container receives key and params on the calling thread with no
     * UI posting, so its sendMessage must tolerate being called off the main thread.
     */
    @JavascriptInterface
    public void sendMessage(String key, String params) {//sendMessage（"message"，message）
        if (key == null || TextUtils.isEmpty(key)) {
            return;
        }
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.sendMessage(key, params);
        }
    }

    /**
     * Registers the page's interest in a message name with the container; null or empty names are
     * ignored.
     */
    @JavascriptInterface
    public void registerMessage(String message) {
        if (message == null || message.isEmpty()) {
            return;
        }
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.registerMessage(message);
        }
    }

    /**
     * Counterpart of registerMessage with the same empty-name rule.
     */
    @JavascriptInterface
    public void unregisterMessage(String message) {
        if (message == null || message.isEmpty()) {
            return;
        }
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.unregisterMessage(message);
        }
    }

    /**
     * Expects a JSON array of objects with style, src, callback and color, and adds one container
     * button per element, each through its own UI post. Each element must be an object: a
     * non-object element throws ClassCastException, which the JSONException catch does not cover.
     * Buttons added before a parse error stay in place.
     */
    @JavascriptInterface
    public void addRightButton(String itemsStr) {
        //从activity容器中获取控件的view

        final IBaseWebViewContainer container = getContainer();

        if (container == null) {
            return;
        }

        try {
            JSONArray items = new JSONArray(itemsStr);
            int length = items.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsObj = (JSONObject) items.get(i);
                final String style = jsObj.optString("style");
                final String src = jsObj.optString("src");
                final String callback = jsObj.optString("callback");
                final String color = jsObj.optString("color");
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // A click evaluates the element's callback with no argument and then
                        // records the click for Sensors Data.
                        container.addRightButton(style, src, color, new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                onCallbackJs(callback);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only containers implementing IBearCompactContainer are served, and only the first array
     * element is used. type, src and textColor go to addBearCompactRightButton; the click calls
     * the "javascript" value through callbackResult with a null parameter.
     */
    @JavascriptInterface
    public void setActionButtons(String items) {
        //从activity容器中获取控件的view

        final IBearCompactContainer finalContainer = getContainer() instanceof IBearCompactContainer ? (IBearCompactContainer) getContainer() : null;

        if (finalContainer == null) {
            return;
        }

        try {
            JSONArray array = new JSONArray(items);
            JSONObject jsObj = array.optJSONObject(0);
            if (jsObj != null) {
                final int type = jsObj.optInt("type"); // "type": 1, // 1 图标，2 图片
                final String src = jsObj.optString("src");
                final String badge = jsObj.optString("badge");
                final boolean tintable = jsObj.optBoolean("tintable", false);
                final String textColor = jsObj.optString("textColor");
                final String callBackjavascript = jsObj.optString("javascript");
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        finalContainer.addBearCompactRightButton(type, src, textColor,
                                new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View v) {
                                        callbackResult(callBackjavascript, null);
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                });
                    }
                });

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads startColor, endColor, text, gravity and gradient, with gradient false when missing,
     * and applies them on the UI thread. Missing strings arrive as empty strings.
     */
    @JavascriptInterface
    public void settitlestyle(String items) {
        IBaseWebViewContainer container = getContainer();
        if (container == null) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(items);
            final String startColor = jsonObject.optString("startColor");
            final String endColor = jsonObject.optString("endColor");
            final String text = jsonObject.optString("text");
            final String gravity = jsonObject.optString("gravity");
            final boolean gradient = jsonObject.optBoolean("gradient");


            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    container.setTitleStyle(startColor, endColor, text, gravity, gradient);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Reads the previous page name from the container synchronously and returns it through
     * callbackResult; nothing is sent without a container.
     */
    @JavascriptInterface
    public void getPrePageName(String callback) {
        IBaseWebViewContainer container = getContainer();
        if (container == null) {
            return;
        }
        String from = container.getPrePage();
        if (callback != null) {
            callbackResult(callback, from);
        }
    }

    /**
     * 设置标题 返回按钮颜色
     *
     * @param titleStyle
     */
    @JavascriptInterface
    public void setTitleBarStyle(String titleStyle) {

        // Serves only IBearCompactContainer containers and ignores an empty argument. Five
        // optional strings, each empty when missing, are passed to setBearCompactTitleStyle on the
        // UI thread.
        final IBearCompactContainer finalContainer = getContainer() instanceof IBearCompactContainer ? (IBearCompactContainer) getContainer() : null;

        if (finalContainer == null) {
            return;
        }

        if (!TextUtils.isEmpty(titleStyle)) {
            try {
                JSONObject jsObj = new JSONObject(titleStyle);
                int style = jsObj.optInt("style", 1);//1-白底黑字，2-黑底白字，3-透明背景，黑底白字
                final String tintString = jsObj.optString("new_actionbar_tint");
                final String titleColorString = jsObj.optString("new_actionbar_title_color");
                final String backgroundString = jsObj.optString("new_actionbar_background");
                final String leftIconString = jsObj.optString("new_actionbar_left_icon");
                final String endTintString = jsObj.optString("end_actionbar_tint");

                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        finalContainer.setBearCompactTitleStyle(tintString, titleColorString,
                                backgroundString, leftIconString, endTintString);
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 刷新APP
     */
    @JavascriptInterface
    public void refreshApp() {

        // Does nothing when no access_token is stored. Otherwise the stored access_token is passed
        // as the userId argument of getUserInfo, and on success the result is saved with the flag
        // false and "freshMember" is posted. Failures are silent.
        String access_token = PreferencesManager
                .getAccountPrivatePreference(ContextUtil
                        .get().getContext()).getString("access_token", "");

        if (!TextUtils.isEmpty(access_token)) {
            String userId = PreferencesManager
                    .getAccountPrivatePreference(ContextUtil.get().getContext()).getString("access_token", "");
            IMainService mainService = (IMainService) ARouter
                    .getInstance()
                    .build("/main/provider/MainService")
                    .navigation();
            mainService.getUserInfo(userId, new LoadDataCallback() {
                @Override
                public void onLoadingSuccess(Object data) {
                    try {
                        CasarLoginResult result = (CasarLoginResult) data;
                        ARouterUtils.newAccountService().saveNewLoginResult(result.getAccess_token(), "", result,
                                false);
                        LiveDataBus.get().with("freshMember").postValue(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoadingFailed(String msg) {

                }
            });
        }
    }

    /**
     * Delegates with a null user id.
     */
    @JavascriptInterface
    public void rateApp() {
        rateApp(null);
    }


    /**
     * 刷新APP
     */
    @JavascriptInterface
    public void rateApp(String userId) {
        // Calls getUserInfo with userId even when it is null, then saves the result with the flag
        // true and posts "freshMember". A cast or save error is only logged, and failures are
        // silent.
        IMainService mainService = (IMainService) ARouter
                .getInstance()
                .build("/main/provider/MainService")
                .navigation();
        mainService.getUserInfo(userId, new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object data) {
                try {
                    CasarLoginResult result = (CasarLoginResult) data;
                    ARouterUtils.newAccountService().saveNewLoginResult(result.getAccess_token(), "", result, true);
                    LiveDataBus.get().with("freshMember").postValue(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadingFailed(String msg) {

            }
        });
    }

    /**
     * Without a stored unionid the method only starts WeChat authorization through
     * WxAuthLoginHelper and returns, so the share is not attempted. With one, a non-empty jsonStr
     * replaces mShareBean before openShare runs.
     */
    @JavascriptInterface
    public void shareComment(String jsonStr) {
        if (TextUtils.isEmpty(ARouterUtils.newAccountService().getUnionid())) {
            WxAuthLoginHelper helper = new WxAuthLoginHelper();
            helper.gotoWeiXin();
            return;
        }
        if (!TextUtils.isEmpty(jsonStr)) {
            mShareBean = GsonUtil.fromJson(jsonStr, ShareBean.class);
        }

        openShare();
    }

    @JavascriptInterface
    public void wechatAuthorize(String jsonStr) {

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            wxAuthSuccCallBack = jsonObject.optString("success_callback_js");
            wxAuthFailCallBack = jsonObject.optString("fail_callback_js");
            if (TextUtils.isEmpty(ARouterUtils.newAccountService().getUnionid())) {
                WechatLoginDialog wechatLoginDialog = new WechatLoginDialog();
                // A WebFragment container supplies its child fragment manager. Otherwise mContext
                // is cast to AppCompatActivity, and a failed cast lands in the catch, so no dialog
                // appears.
                wechatLoginDialog.show(getContainer() instanceof WebFragment
                        ? ((WebFragment) getContainer()).getChildFragmentManager()
                        : ((AppCompatActivity) mContext).getSupportFragmentManager(), "");
                wechatLoginDialog.setClickLoginListener(new WechatLoginDialog.ClickLoginListener() {
                    @Override
                    public void onSuccess() {
                        WxAuthLoginHelper helper = new WxAuthLoginHelper();
                        helper.gotoWeiXin();
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A bean with share style "1" is treated as an image share: imgUrl must hold Base64 image
     * data, which is decoded to bytes. Any other style shares a link with title, content and
     * imgUrl as the thumbnail. Both paths need an Activity context and do nothing otherwise.
     */
    public void openShare() {
        if (mShareBean == null) {
            return;
        }
        if ("1".equals(mShareBean.getShareStyle())) {
            //图片分享
            if (mContext instanceof Activity) {
                byte[] imgBytes = Base64.decode(mShareBean.getImgUrl(), Base64.DEFAULT);
                UmShareUtils.sharePic(((Activity) mContext), imgBytes, mShareBean.getPlatform());
            }
        } else {
            if (mContext instanceof Activity) {
                //分享链接
                UmShareUtils.shareNormal(((Activity) mContext), mShareBean.getUrl(),
                        mShareBean.getTitle(), mShareBean.getContent(), mShareBean.getImgUrl(),
                        mShareBean.getPlatform());
            }
        }
    }

    /**
     * 拉取微信小程序
     *
     * @param paramsStr
     */
    @JavascriptInterface
    public void launchMiniProgram(String paramsStr) {
        // Shows a toast and stops when the com.tencent.mm package is missing. Otherwise sourceId,
        // path and miniType, which is 0 when missing, go to WebViewUtils.launchMiniProgram.
        if (!AppUtils.isAppInstall(ContextUtil.get().getContext(), "com.tencent.mm")) {
            ToastUtils.showSingleToast(ContextUtil.get().getContext(), "你未安装微信！");
            return;
        }
        if (paramsStr == null) return;
        try {
            JSONObject params = new JSONObject(paramsStr);
            WebViewUtils.launchMiniProgram(mContext, params.optString("sourceId"), params.optString
                            ("path"),
                    params.optInt("miniType"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * data is the callback name; it receives "1" when the com.tencent.mm package is installed and
     * "0" otherwise.
     */
    @JavascriptInterface
    public void checkWechatIsExist(String data) {
        boolean isOK = AppUtils.isAppInstall(ContextUtil.get().getContext(),
                "com.tencent.mm");
        onCallbackJs(data, isOK ? "1" : "0");
    }


    /**
     * "androidPath" is used as a package name for getLaunchIntentForPackage. An empty path shows a
     * fixed network toast. A package with no launch intent shows "tip", or a default text when tip
     * is empty.
     */
    @JavascriptInterface
    public void launchThirdApp(String paramsStr) {
        try {
            JSONObject params = new JSONObject(paramsStr);
            String androidPath = params.optString("androidPath");
            String tip = params.optString("tip");

            if (TextUtils.isEmpty(tip)) tip = "未找到安装应用";
            if (TextUtils.isEmpty(androidPath)) {
                ToastUtils.showSingleToast(mContext.getApplicationContext(), "网络不好，稍后重试！");
                return;
            }
            PackageManager pm = mContext.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(androidPath);
            if (intent == null) {
                ToastUtils.showSingleToast(mContext.getApplicationContext(), tip);
            } else {
                if (!(mContext instanceof Activity)) {
                    // setFlags replaces any flags the launch intent already had with just
                    // FLAG_ACTIVITY_NEW_TASK, which a non-Activity context needs to start an
                    // activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replies "1" or "0" on the callback named by data. The "task_center_open_system_inform"
     * statistic is recorded only when notifications are enabled.
     */
    @JavascriptInterface
    public void notifyStatus(String data) {
        boolean isOpen = NotificationStateUtils.isNotificationEnabled();
        if (isOpen) {
            onCallbackJs(data, "1");
            StatisticsUitls.tongJiView("task_center_open_system_inform", null, -1, null, null);
        } else {
            onCallbackJs(data, "0");
        }
    }


    /**
     * mContext is passed without a null check, even after onDestroy.
     */
    @JavascriptInterface
    public void openNotify() {
        NotificationStateUtils.openDetailSettingIntent(mContext);
    }


    /**
     * 保存通知的csl_message_info,用于当push通知被打开时保存打点信息
     *
     * @param message
     */
    @JavascriptInterface
    public void saveNotifyMessageInfo(String message) {
        // Stores the raw message through the push provider so it is available when a push
        // notification is later opened.
        IPushService pushService = (IPushService) ARouter.getInstance()
                .build("/push/provider/PushProviderService").navigation();
        pushService.saveMessageInfo(message);
    }


    /**
     * type 0 clears the stored web location and type 1 returns it on the callback named by "key";
     * other types are ignored. optInt gives 0 for a missing type, so {"key":"cb"} without a type
     * clears the location instead of reading it.
     */
    @JavascriptInterface
    public void webPosition(String jsonparam) {
        try {
            JSONObject params = new JSONObject(jsonparam);
            int type = params.optInt("type");

            if (type == 0) {  //clear
                AppUtils.clearWebLocation();
            } else if (type == 1) { //get

                String callKey = params.optString("key");
                String location = AppUtils.getWebLocation();
                onCallbackJs(callKey, location);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Only an Activity context is served; the raw params string goes to the advertise task
     * service.
     */
    @JavascriptInterface
    public void launchTask(String paramsStr) {
        if (mContext instanceof Activity) {
            IAdverService mAdverService = (IAdverService) ARouter.getInstance().build
                    ("/advertise/provider/AdvertiseTaskService").navigation();
            mAdverService.launchTask(((Activity) mContext), paramsStr);
        }
    }


    /**
     * Forwards the raw string to the advertise task service without any checks.
     */
    @JavascriptInterface
    public void openJinDouToast(String paramsStr) {
        IAdverService mAdverService = (IAdverService) ARouter.getInstance().build
                ("/advertise/provider/AdvertiseTaskService").navigation();
        mAdverService.openJinDouToast(paramsStr);
    }

    /**
     * Only openType "1" turns the sign-in reminder on and records the open event; any other value,
     * including a missing key, turns it off and records the close event.
     */
    @JavascriptInterface
    public void openSignNotify(String paramsStr) {
        try {
            JSONObject params = new JSONObject(paramsStr);
            if ("1".equals(params.optString("openType"))) {
                StatisticsUitls.tongJiView("task_center_open_sign_in_inform", null, -1, null, null);
                AppUtils.setOpenSignNotify(true);
            } else {
                StatisticsUitls.tongJiView("task_center_close_sign_in_inform", null, -1, null,
                        null);
                AppUtils.setOpenSignNotify(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Replies "1" or "0" from the stored sign-in reminder flag on the callback named by data.
     */
    @JavascriptInterface
    public void signNotifyStatus(String data) {
        onCallbackJs(data, AppUtils.isOpenSignNotify() ? "1" : "0");
    }

    @JavascriptInterface
    public void launchComment(String markName) {

        IMainService mainService = (IMainService) ARouter
                .getInstance()
                .build("/main/provider/MainService")
                .navigation();
        if (mContext instanceof AppCompatActivity) {
        }

    }


    /**
     * Saves the raw user info string and then posts the same string on "secondAuth", both on the
     * UI thread, so observers see data that has already been saved.
     */
    @JavascriptInterface
    public void saveUserInfo(final String userInfos) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                ARouterUtils.newAccountService().saveLoginResult(userInfos);
                LiveDataBus.get().with("secondAuth").postValue(userInfos);
            }
        });

    }

    /**
     * Only non-empty info is acted on: it is saved as a login with the flag true, the gender
     * dialog is triggered, and then finishSelf closes this page.
     */
    @JavascriptInterface
    public void setActivateLogin(String info) {
        if (!TextUtils.isEmpty(info)) {
            ARouterUtils.newAccountService().saveLoginResult(info, true);
            AppUtils.notiGenderDialog();
            finishSelf();
        }
    }

    /**
     * Submits task current_task_id, which is 0 when missing, with its value string. Success
     * returns the service data as JSON on success_callback_js; failure calls fail_callback_js
     * without the message.
     */
    @JavascriptInterface
    public void addGoldCoin(String params) {
        if (TextUtils.isEmpty(params)) return;
        try {
            JSONObject jsonObject = new JSONObject(params);
            String value = jsonObject.optString("value");
            int current_task_id = jsonObject.optInt("current_task_id");
            final String success_callback_js = jsonObject.optString("success_callback_js");
            final String fail_callback_js = jsonObject.optString("fail_callback_js");
            IAdverService mAdverService = (IAdverService) ARouter.getInstance().build
                    ("/advertise/provider/AdvertiseTaskService").navigation();
            mAdverService.submitTask(current_task_id, value, new LoadDataCallback() {
                @Override
                public void onLoadingSuccess(Object data) {
                    onCallbackJs(success_callback_js, GsonUtil.toJson(data));
                }

                @Override
                public void onLoadingFailed(String msg) {
                    onCallbackJs(fail_callback_js);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The whole params string goes to container.addFeedAdLayout on the UI thread; empty params or
     * a missing container stop it first.
     */
    @JavascriptInterface
    public void openAdDialog(final String params) {
        if (TextUtils.isEmpty(params)) return;
        final IBaseWebViewContainer container = getContainer();
        if (container == null) return;

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                container.addFeedAdLayout(params);
            }
        });

    }


    /**
     * Plays a reward video from "ad_config_list" when mContext is an Activity and reports "1" on
     * success or "0" on failure to callback_js. After the launch the runnable passes itself to
     * ThreadUtils.removeFromUIThread.
     */
    @JavascriptInterface
    public void openAdVideo(String params) {
        if (TextUtils.isEmpty(params)) return;
        try {
            JSONObject jsonObject = new JSONObject(params);
            String ad_config_list = jsonObject.optString("ad_config_list");
            final String callback_js = jsonObject.optString("callback_js");
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (mContext instanceof Activity) {
                        IAdverService mAdverService = (IAdverService) ARouter.getInstance().build
                                ("/advertise/provider/AdvertiseTaskService").navigation();
                        mAdverService.openAdRewardVideo(((Activity) mContext), ad_config_list, new
                                LoadDataCallback() {
                                    @Override
                                    public void onLoadingSuccess(Object data) {
                                        onCallbackJs(callback_js, "1");
                                    }

                                    @Override
                                    public void onLoadingFailed(String msg) {
                                        onCallbackJs(callback_js, "0");
                                    }
                                });
                    }
                    ThreadUtils.removeFromUIThread(this);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取定位信息
     *
     * @param params
     */
    @JavascriptInterface
    public void getLocationInfo(String params) {
        // The "result" key names the callback, which receives the string from
        // AppUtils.getLocationInfo unchanged.
        if (TextUtils.isEmpty(params)) return;
        try {
            JSONObject jsonObject = new JSONObject(params);
            String callBack = jsonObject.optString("result");
            String json = AppUtils.getLocationInfo();
            onCallbackJs(callBack, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Chooses the header source in getPheadJsonString: 1 selects getBearPhead and anything else
     * getPhead.
     */
    private int mFromProduct = 0;

    /**
     * The callback name is saved to mLocationCallBack before the container check, so it stays set
     * even when the container is gone and no prompt opens.
     */
    @JavascriptInterface
    public void openLocationInfo(String params) {
        if (TextUtils.isEmpty(params)) return;
        try {
            JSONObject jsonObject = new JSONObject(params);
            mLocationCallBack = jsonObject.optString("result");
            final IBaseWebViewContainer container = getContainer();
            if (container == null) return;

            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    container.openLocationNotiy();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 数据加密
     */
    @JavascriptInterface
    public void dataEncrypt(String jsonStr) {
        // RSA-encrypts "data" with RSABearUtils.publicEncrypt and the embedded public key, and
        // replies on success_callback_js. A bad key or algorithm is logged, and an empty result
        // sends nothing, so the page gets no reply in that case.
        if (mContext == null) return;
        if (jsonStr == null || TextUtils.isEmpty(jsonStr.trim())) return;

        JSONObject json = null;
        try {
            json = new JSONObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (json == null) return;

        final String callBackJs = json.optString("success_callback_js");
        String data = json.optString("data");
        String encodeData = null;
        try {
            encodeData = RSABearUtils.publicEncrypt(data,
                    RSABearUtils.getPublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtqrDTEC5tsnkaIDppLeCb6s5YF+Ly6tDZc6XYaySd8rauny/ih3u4b7u3/8BW7ZbajvpVGtlZZQYu3bUloupUPaFjb8n9tcN07fbPpionJ1/8q5OtxpIJHZzQqjKN8RY/8vWSZMjEtnUHwX6xZz/v4yjYnH7I648XKehd8+sVcn6+vuCjm8l1ngV7zSupRBLvog/OK+8htWC8SmEXf6jHx+dke48Z8B92Ry2TpMHUBJQKArbg+VhgzCxKH8CS6oaA4XDS+dgLLz+tBhRJYlRqgxWuM3W/fwB3tJB92S46IUTe/b356OZaL9LW8z9RxD+NflHUszeK95SOCr0EuiP5wIDAQAB")
            );

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }

        // Leaves encodeData null after a caught failure, which ends the call here without a
        // callback.
        if (TextUtils.isEmpty(encodeData)) return;
        final String result = encodeData;
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                callbackResult(callBackJs, result);
            }
        });
    }

    /**
     * 数据解密
     */
    @JavascriptInterface
    public void dataDecrypt(String jsonStr) {
        // Uses the same embedded key string as dataEncrypt but calls RSABearUtils.publicDecrypt on
        // "data". A caught failure or an empty result sends nothing back.
        if (mContext == null) return;
        if (jsonStr == null || TextUtils.isEmpty(jsonStr.trim())) return;

        JSONObject json = null;
        try {
            json = new JSONObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (json == null) return;

        final String callBackJs = json.optString("success_callback_js");
        String data = json.optString("data");
        String decodeData = null;
        try {
            decodeData = RSABearUtils.publicDecrypt(data,
                    RSABearUtils.getPublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtqrDTEC5tsnkaIDppLeCb6s5YF+Ly6tDZc6XYaySd8rauny/ih3u4b7u3/8BW7ZbajvpVGtlZZQYu3bUloupUPaFjb8n9tcN07fbPpionJ1/8q5OtxpIJHZzQqjKN8RY/8vWSZMjEtnUHwX6xZz/v4yjYnH7I648XKehd8+sVcn6+vuCjm8l1ngV7zSupRBLvog/OK+8htWC8SmEXf6jHx+dke48Z8B92Ry2TpMHUBJQKArbg+VhgzCxKH8CS6oaA4XDS+dgLLz+tBhRJYlRqgxWuM3W/fwB3tJB92S46IUTe/b356OZaL9LW8z9RxD+NflHUszeK95SOCr0EuiP5wIDAQAB")
            );

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }


        if (TextUtils.isEmpty(decodeData)) return;
        final String result = decodeData;
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                callbackResult(callBackJs, result);
            }
        });
    }

    /**
     * 微信登录接口
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void gotoWechatLogin(String jsonStr) {
        // Stores the raw JSON into callbackJs and shows the login dialog on a fragment manager
        // chosen by container type, in the order WebFragment, CommonWebViewActivity,
        // MyTabWebDelegate, X5WebViewDelegate. With none of these the dialog is not shown but the
        // listener is still attached.
        if (mContext == null) return;

        callbackJs = jsonStr;
        WechatLoginDialog wechatLoginDialog = new WechatLoginDialog();
        // getContainer is called afresh for each check, so each branch reads the weak reference
        // again.
        if (getContainer() instanceof WebFragment) {
            wechatLoginDialog.show((((WebFragment) getContainer()).getChildFragmentManager()), "");

        } else if (getContainer() instanceof CommonWebViewActivity) {
            wechatLoginDialog.show(((CommonWebViewActivity) getContainer()).getSupportFragmentManager(),
                    "");
        } else if (getContainer() instanceof MyTabWebDelegate) {
            wechatLoginDialog.show(((AppCompatActivity) ((MyTabWebDelegate) getContainer()).getActivity())
                    .getSupportFragmentManager(), "");
        }else if (getContainer() instanceof X5WebViewDelegate) {
            wechatLoginDialog.show(((AppCompatActivity) ((X5WebViewDelegate) getContainer()).getActivity())
                    .getSupportFragmentManager(), "");
        }
        wechatLoginDialog.setClickLoginListener(new WechatLoginDialog.ClickLoginListener() {
            @Override
            public void onSuccess() {
                WxAuthLoginHelper helper = new WxAuthLoginHelper();
                helper.gotoWeiXin();
            }
        });


    }

    /**
     * 微信分享接口
     *
     * @param jsonStr
     */
    @JavascriptInterface
    public void gotoWechatShare(String jsonStr) {
        // Builds a ShareBean from the page's share fields, stores it in mShareBean and shares at
        // once. hasReward and shareCallbackJs are saved on this instance. A missing "hasReward"
        // gives false.
        if (mContext == null) return;
        if (jsonStr == null || TextUtils.isEmpty(jsonStr.trim())) return;


        JSONObject json = null;

        try {
            json = new JSONObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (json == null) return;

        final String shareImage = json.optString("shareImage");
        final String shareContent = json.optString("shareContent");
        final String shareTitle = json.optString("shareTitle");
        final String shareLink = json.optString("shareLink");
        final String shareChannel = json.optString("shareChannel");
        final String shareBase64 = json.optString("shareBase64");
        hasReward = json.optBoolean("hasReward");
        shareCallbackJs = json.optString("shareCallbackJs");
        ShareBean shareBean = new ShareBean();

        shareBean.setContent(shareContent);
        shareBean.setTitle(shareTitle);
        shareBean.setUrl(shareLink);
        // "WECHAT_FRIEND" maps to "platWx" and "WECHAT_TIMELINE" to "platWxCircle"; any other
        // channel leaves the platform unset.
        if ("WECHAT_FRIEND".equals(shareChannel)) {
            shareBean.setPlatform("platWx");

        } else if ("WECHAT_TIMELINE".equals(shareChannel)) {
            shareBean.setPlatform("platWxCircle");
        }

        // A non-empty shareBase64 gives share style "1" with the Base64 text in imgUrl, which
        // openShare decodes as image bytes. Otherwise the style is "0" and shareImage is used as
        // the link thumbnail.
        if (shareBase64 != null && !TextUtils.isEmpty(shareBase64)) {
            shareBean.setShareStyle("1");
            shareBean.setImgUrl(shareBase64);
        } else {
            shareBean.setShareStyle("0");
            shareBean.setImgUrl(shareImage);
        }

        mShareBean = shareBean;
        openShare();
    }

    /**
     * 截图接口
     *
     * @param jsonStr
     */

    @JavascriptInterface
    public void takeScreenShot(String jsonStr) {
        // Captures the rectangle at startX, startY of size screenshot_width by screenshot_height,
        // where each missing value is 0, and returns it as Base64 on base64_callback_js. mContext
        // is cast to AppCompatActivity, so other context types throw ClassCastException.
        if (mContext == null) return;
        if (jsonStr == null || TextUtils.isEmpty(jsonStr.trim())) return;

        JSONObject json = null;
        try {
            json = new JSONObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (json == null) return;

        int x = json.optInt("startX");
        int y = json.optInt("startY");
        int width = json.optInt("screenshot_width");
        int height = json.optInt("screenshot_height");
        String callBackJs = json.optString("base64_callback_js");

        //调用获取截图工具方法
        AppCompatActivity activity = (AppCompatActivity) mContext;
        Bitmap bitmap = ScreenShotUtils.takeScreenShot(activity, x, y, width, height);
        byte[] bitmapBuff = BitmapTools.bitmapToByteArray(bitmap);
        // Base64.DEFAULT inserts line breaks into long output, so the page receives the image text
        // with embedded newlines.
        final String result = Base64.encodeToString(bitmapBuff, Base64.DEFAULT);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                callbackResult(callBackJs, result);
            }
        });
    }

    /**
     * 判断push通知(系统开关)是否开启
     *
     * @param callBackJs
     */
    @JavascriptInterface
    public void checkAppNotify(final String callBackJs) {
        if (mContext == null) return;
        // Reads the app-level system notification switch through NotificationManagerCompat on the
        // calling thread; the boolean is sent back on the UI thread.
        final boolean isOpened = NotificationManagerCompat.from(mContext).areNotificationsEnabled();

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                callbackResult(callBackJs, isOpened);

                //开启系统通知权限
                if (isOpened) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            com.quavafen.base.utils.PreferenceUtils.getIsOpenNotification();
                        }
                    });
                }

            }
        });
    }

    /**
     * 跳转到通知设置页面
     */
    @JavascriptInterface
    public void gotoAppNotifyPage() {
        // Opens the app's notification settings. The extra keys for older releases are added
        // alongside the standard ones. Any exception falls back to the app details screen for this
        // package.
        if (mContext == null) return;
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, mContext.getApplicationInfo().uid);
                    //for Android 5-7
                    intent.putExtra("app_package", mContext.getPackageName());
                    intent.putExtra("app_uid", mContext.getApplicationInfo().uid);
                    // NEW_TASK is added on both paths because mContext may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    // 出现异常则跳转到应用设置界面
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }

            }
        });

    }

    /**
     * Shows the message with whatever mContext holds and on the calling thread.
     */
    @JavascriptInterface
    public void toast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 上报打点
     *
     * @param eventId
     * @param postdata
     */

    @JavascriptInterface
    public void takeLog2Queue(final String eventId, final String postdata) {
        // Logs the pair and submits the raw eventId and postdata to Statistics on the UI thread.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {

                KLog.d("CJY", "takeLog2Queue ：" + eventId + "," + postdata);
                Statistics.getInstance().submit(eventId, postdata);
            }
        });
    }

    /**
     * 上报打点
     *
     * @param eventId
     * @param postdata
     */
    @JavascriptInterface
    public void first(final String eventId, final String postdata) {
        // Same submission as takeLog2Queue without the log line.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                Statistics.getInstance().submit(eventId, postdata);
            }
        });
    }

    /**
     * 判断是否已登录淘宝
     */
    @JavascriptInterface
    public void isLoginTaobao(String callback_js) {
        // Replies 1 when the mall service reports isAuth(2) and 0 otherwise; the service is
        // resolved on each call.
        IMallService mMallService = (IMallService) ARouter.getInstance().build
                ("/mall/provider/MallService").navigation();
        int isLogined = mMallService.isAuth(2) ? 1 : 0;//1已登录，0未登录
        if (callback_js != null) {
            callbackResult(callback_js, isLogined);
        }
    }


    /**
     * type "1" with a non-empty url opens the authorization page through the web service; any
     * other type runs the mall login with code 3 and answers 1 or 0 on callback_js. Both paths
     * cast mContext to Activity. A type "1" payload without a url does nothing.
     */
    @JavascriptInterface
    public void taobaoLogin(String jsonStr) {
        if (mContext == null) return;
        if (jsonStr == null || TextUtils.isEmpty(jsonStr.trim())) return;

        JSONObject json = null;
        try {
            json = new JSONObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (json == null) return;
        final String callback = json.optString("callback_js");
        final String type = json.optString("type");
        final String url = json.optString("url");
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // optString never returns null, so a missing "type" reaches the else branch as an
                // empty string.
                if (type != null) {
                    if ("1".equals(type)) {
                        if (url != null && !TextUtils.isEmpty(url)) {
                            IWebService mwebService = (IWebService) ARouter.getInstance().build
                                    ("/web/provider/WebService").navigation();
                            mwebService.launchTBAutoActivity(((Activity) mContext), url, false);
                        }
                    } else {
                        IMallService mMallService = (IMallService) ARouter.getInstance().build
                                ("/mall/provider/MallService").navigation();
                        mMallService.gotoLogin(3,
                                ((Activity) mContext), new MallCallback() {

                                    @Override
                                    public void onSuccess() {
                                        if (callback != null) {
                                            callbackResult(callback, 1);
                                        }
                                    }

                                    @Override
                                    public void onFailure(int code, String msgMall) {
                                        if (callback != null) {
                                            callbackResult(callback, 0);
                                        }
                                    }
                                });
                    }

                }
            }
        });
    }


    /**
     * A non-empty url opens the mall page with code 2 and a null callback; otherwise the mall
     * service opens its app directly. Both cast mContext to Activity, and the first builds the
     * route from a Uri rather than a String.
     */
    @JavascriptInterface
    public void gotoTaobao(final String url) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (url != null && !TextUtils.isEmpty(url)) {

                    IMallService mMallService = (IMallService) ARouter.getInstance().build
                            (Uri.parse("/mall/provider/MallService")).navigation();
                    mMallService.gotoMallPage(2, url,
                            ((Activity) mContext), null);
                } else {
                    IMallService mMallService = (IMallService) ARouter.getInstance().build
                            ("/mall/provider/MallService").navigation();
                    mMallService.openTaoBao((Activity) mContext);
                }
            }
        });
    }

    /**
     * Same as passing a null url, which takes the open-app branch.
     */
    @JavascriptInterface
    public void gotoTaobao() {
        Log.i("Don", "gotoTaobao: ");

        gotoTaobao(null);
    }


    /**
     * Opens a third-party mall page chosen by "sourcePlatform": "JD" opens schemaUrl through the
     * Kepler service and "PDD" starts schemaUrl as a VIEW intent. Both fall back to
     * CommonWebViewActivity with the "action" object when the app is unavailable, and any other
     * platform does nothing.
     */
    @JavascriptInterface
    public void gotoThirdMall(String jsonStr) {
        if (mContext == null) return;
        if (jsonStr == null || TextUtils.isEmpty(jsonStr.trim())) return;

        JSONObject json = null;
        try {
            json = new JSONObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (json == null) return;

        final String sourcePlatform = json.optString("sourcePlatform");
        final String schemaUrl = json.optString("schemaUrl");
        final String actionJson = json.optString("action");
        final String params = json.optString("params");
        // The "action" JSON is parsed once up front so either fallback can pass it, re-serialized,
        // to the web page.
        final Action action = GsonUtil.fromJson(actionJson, Action.class);

        switch (sourcePlatform) {
            case "JD":
                KeplerAttachParameter keplerParams = null;
                if (params != null) {
                    try {
                        keplerParams = new KeplerAttachParameter();
                        JSONObject paramsJson = new JSONObject(params);
                        // Every key in "params" is copied as a string, so {"a":1,"b":"x"} becomes
                        // attach parameters a="1" and b="x". A parse error is only logged, and the
                        // parameters collected so far are still used.
                        Iterator<String> sIterator = paramsJson.keys();
                        while (sIterator.hasNext()) {
                            String k = sIterator.next();
                            keplerParams.putKeplerAttachParameter(k, paramsJson.get(k).toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                KeplerApiManager.getWebViewService().openAppWebViewPage(mContext, schemaUrl,
                        keplerParams, new OpenAppAction() {
                            @Override
                            public void onStatus(int i, String s) {
                                //3打开京东失败
                                if (i == 3) {
                                    // Kepler status 3 triggers the install toast and the web
                                    // fallback; every status is logged.
                                    Toast.makeText(mContext, "请先安装京东app！", Toast.LENGTH_SHORT).show();
                                    ARouter.getInstance().build("/web/CommonWebViewActivity")
                                            .withString("action", GsonUtil.toJson(action))
                                            .navigation();
                                }
                                Log.d("CJY", "打开京东app状态：" + i);
                            }

                        });
                break;
            case "PDD":
                // Only a return value of 1 counts as installed; anything else opens the fallback
                // page. The intent is started without NEW_TASK, so this branch relies on mContext
                // being an Activity.
                if (AppUtils.hasInstallPDD(mContext) == 1) { //已经安装
                    if (schemaUrl != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemaUrl));
                        mContext.startActivity(intent);
                    }
                } else {  //没有安装,独立H5页面打开
                    ARouter.getInstance().build("/web/CommonWebViewActivity")
                            .withString("action", GsonUtil.toJson(action)).navigation();
                }

                break;
            default:
                break;
        }
    }


    /**
     * 查看APP是否安装
     *
     * @param params jsonString,{"packageName":"","callback_js":""}
     */
    @JavascriptInterface
    public void hasInstallApp(String params) {

        // Replies on callback_js with the integer from AppUtils.hasInstallApp, or 0 when the check
        // is not run. optString makes both fields empty strings, so an empty packageName is still
        // passed to the check.
        if (mContext == null) return;
        if (params == null || TextUtils.isEmpty(params.trim())) return;

        JSONObject json = null;
        try {
            json = new JSONObject(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (json == null) return;
        String packageName = json.optString("packageName");
        String callbackJs = json.optString("callback_js");


        int isInstall = 0;
        if (packageName != null) {
            isInstall = AppUtils.hasInstallApp(mContext, packageName);
        }

        if (callbackJs != null) {
            callbackResult(callbackJs, isInstall);
        }
    }

    /**
     * 直接退出app
     */
    @JavascriptInterface
    public void exitApp() {
        // Finishes every activity tracked by ActivityStackManager on the UI thread.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                ActivityStackManager.getInstance().finishAllActivity();
            }
        });
    }


    /**
     * Set by onDestroy and read by ad listeners and posted ad runnables, which stop when it is
     * true.
     */
    public boolean isDestroyed;

    /**
     * 接收pop数据
     *
     * @param params 数据是:[{"id":1，”code“:"任务中心广告提醒"},{"id":1，”code“:"任务中心广告提醒"}]
     */
    @JavascriptInterface
    public void showPopInfoList(String params) {
        // Builds one PopInfo per array element from id, code and the "action" object, and passes
        // the whole list to PopManager in one call. A JSONException on any element drops the whole
        // list, since the hand-off comes after the loop.
        if (mContext == null) return;
        if (params == null || TextUtils.isEmpty(params.trim())) return;
        try {
            JSONArray jsonArray = new JSONArray(params);
            List<PopInfo> popInfoList = new ArrayList<>();

            for (int i = 0, size = jsonArray.length(); i < size; i++) {
                JSONObject popJson = (JSONObject) jsonArray.get(i);
                int id = popJson.optInt("id");
                String code = popJson.optString("code");
                String actionJson = popJson.optString("action");
                // A missing "action" key yields an empty string for Gson, so the resulting Action
                // may be null.
                Action action = GsonUtil.fromJson(actionJson, Action.class);

                PopInfo popInfo = new PopInfo();
                popInfo.setId(id);
                popInfo.setCode(code);
                popInfo.setAction(action);
                popInfoList.add(popInfo);
            }
            PopManager.getInstance().addPopInfos(popInfoList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭弹窗，params为空或为finishSelf时关闭当前web页面
     */
    @JavascriptInterface
    public void closePop(String params) {
        // A null argument or "finishSelf" closes the page first. Every call then posts "pop_close"
        // with a delay argument of 200, so listeners hear about the close after the page has
        // started finishing.
        if (params == null || params.equals("finishSelf")) {
            finishSelf();

        }

        ThreadUtils.runInUIThreadDelay(new Runnable() {
            @Override
            public void run() {
                LiveDataBus.get().with("pop_close").postValue(null);
            }
        }, 200);
    }


    /**
     * Looks up the pop-up by id and stores it as JSON for getWindowsContent to deliver later. It
     * then opens its page in a translucent web view. The data is stored even when the page is
     * empty and nothing opens.
     */
    @JavascriptInterface
    public void gotoPopup(final String id) {
        if (mContext == null) {
            return;
        }

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                //通过id获取对应已设置好的popup数据结构
                PopUpListInfo listInfo = PopUpManager.getInstance().getPopupListInfo(id);
                if (listInfo != null) {
                    String page = listInfo.getPage();

                    PreferenceUtils.putWindowsH5Data(GsonUtil.toJson(listInfo));

                    if (TextUtils.isEmpty(page)) {
                        return;
                    }
                    ARouterUtils.launchTranslucentWeb(page);
                }
            }
        });
    }

    /**
     * Any CommonWebViewActivity on the stack is finished first, on the calling thread. The pop-up
     * is then looked up, stored and opened exactly as in gotoPopup.
     */
    @JavascriptInterface
    public void finishSelfWithPopup(final String id) {
        if (mContext == null) {
            return;
        }

        if (ActivityStackManager.getInstance().checkActivity(CommonWebViewActivity.class)) {
            ActivityStackManager.getInstance().finishActivity(CommonWebViewActivity.class);
        }

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                //通过id获取对应已设置好的popup数据结构
                PopUpListInfo listInfo = PopUpManager.getInstance().getPopupListInfo(id);
                if (listInfo != null) {
                    String page = listInfo.getPage();

                    PreferenceUtils.putWindowsH5Data(GsonUtil.toJson(listInfo));

                    if (TextUtils.isEmpty(page)) {
                        return;
                    }
                    ARouterUtils.launchTranslucentWeb(page);
                }

            }
        });
    }


    /**
     * "packageName" is used as the key into the Casar user configuration map, and whatever it maps
     * to, including null, is sent on callback_js. No reply is sent when no configuration is
     * loaded.
     */
    @JavascriptInterface
    public void getABTest(String jsonStr) {
        if (mContext == null) return;
        if (jsonStr == null || TextUtils.isEmpty(jsonStr.trim())) return;

        JSONObject json = null;
        try {
            json = new JSONObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (json == null) return;

        String packageName = json.optString("packageName");
        String callbackJs = json.optString("callback_js");

        CasarConfigBean configBean = AppConfigInfo.getIntance().getCasarConfig();
        if (configBean != null) {
            // getUserConfiguration is dereferenced without a check, so a config bean without that
            // map throws here.
            Object result = configBean.getUserConfiguration().get(packageName);
            if (callbackJs != null) {
                callbackResult(callbackJs, result);
            }
        }
    }


    /**
     * h5跳转独立登录页并在登录后进行回调处理
     */
    @JavascriptInterface
    public void gotoAutoLogin(String jsonStr) {
        // Opens the auto-login screen for the page's "from". On success with a token and autoLogin
        // true, the container gets the message "isLoginSuccess" with "1". An empty token or
        // autoLogin false opens the web login page, and a failure opens the login page chosen by
        // from.
        if (mContext == null) return;
        if (jsonStr == null || TextUtils.isEmpty(jsonStr.trim())) return;

        JSONObject json = null;
        try {
            json = new JSONObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (json == null) return;

        final String from = json.optString("from");

        JGAutoLoginController.gotoAutoLoginActivity(mContext.getApplicationContext(), from, new JGAutoLoginController.LoginListener() {
            @Override
            public void onSuccess(String token, boolean autoLogin) {

                //token为空或autoLogin为false时跳转web登录页
                if (TextUtils.isEmpty(token) || !autoLogin) {
                    // from comes from optString and is never null, so the check below only skips
                    // the message when the page sent a JSON null value.
                    NativeJumpUtil.jumpWebLoginPage(from);
                } else {

                    //登录成功后通知h5执行回调
                    if (from != null) {
                        IBaseWebViewContainer container = getContainer();
                        if (container != null) {
                            container.sendMessage("isLoginSuccess", "1");
                        }
                    }
                }
            }

            @Override
            public void onLoginSuccess() {

            }

            @Override
            public void onFailed() {
                NativeJumpUtil.jumpLoginPageByFrom(from);
            }

            @Override
            public void onEvent(int eventId) {
                String name = "";
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    name = container.getWebviewTitle();
                }
                // Event ids map to statistics: 2 is a page view, 6 a checkbox click and 8 a
                // login-button click, all tagged with the container's title. Other ids are
                // ignored.
                if (eventId == 2) {   // 页面展示事件
                    JGAutoLoginController.setStatistic("page_view", name, null, null);
                } else if (eventId == 6) {  // checkbox 点击事件
                    JGAutoLoginController.setStatistic("bj_click", name, "勾选协议", null);
                } else if (eventId == 8) {  // 登录按钮点击事件
                    JGAutoLoginController.setStatistic("bj_click", name, "一键登录", "已勾选");
                }
            }
        }, false);
    }


    /**
     * h5跳转独立登录页
     */
    @JavascriptInterface
    public void gotoAutoLogin() {
        // Same flow with a null from, except that failure also opens the web login page. mContext
        // is not checked here, so calling after onDestroy throws.
        JGAutoLoginController.gotoAutoLoginActivity(mContext.getApplicationContext(), null, new JGAutoLoginController.LoginListener() {
            @Override
            public void onSuccess(String token, boolean autoLogin) {

                //token为空或autoLogin为false时跳转web登录页
                if (TextUtils.isEmpty(token) || !autoLogin) {
                    NativeJumpUtil.jumpWebLoginPage(null);
                } else {

                    //登录成功后通知h5执行回调
                    IBaseWebViewContainer container = getContainer();
                    if (container != null) {
                        container.sendMessage("isLoginSuccess", "1");
                    }
                }
            }

            @Override
            public void onLoginSuccess() {

            }

            @Override
            public void onFailed() {

                NativeJumpUtil.jumpWebLoginPage(null);
            }

            @Override
            public void onEvent(int eventId) {
                String name = "";
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    name = container.getWebviewTitle();
                }
                if (eventId == 2) {   // 页面展示事件
                    JGAutoLoginController.setStatistic("page_view", name, null, null);
                } else if (eventId == 6) {  // checkbox 点击事件
                    JGAutoLoginController.setStatistic("bj_click", name, "勾选协议", null);
                } else if (eventId == 8) {  // 登录按钮点击事件
                    JGAutoLoginController.setStatistic("bj_click", name, "一键登录", "已勾选");
                }
            }
        }, false);
    }


    /**
     * 调用广告sdk
     */
    HashMap<String, AdWorker> mAdWorkers = new HashMap<>();

    /**
     * mAdWorkers and mAdLoaded are keyed by ad position. loadAdSdk resets the flag to false on
     * every load and onAdLoaded sets it to true. showAd requires a worker and a true flag.
     */
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();

    /**
     * Creates or reuses one AdWorker per position and starts a load. Progress is reported on
     * callback_js as {"position":..., "status":n}, where 1 means loaded, 2 failed, 4 shown, 5 show
     * failed, 6 closed, 7 video finished, 8 stimulate success and 9 reward finished. mContext is
     * cast to Activity.
     */
    @JavascriptInterface
    public void loadAdSdk(final String jsonStr) throws JSONException {
        if (mContext == null) return;
        if (jsonStr == null || TextUtils.isEmpty(jsonStr.trim())) return;

        JSONObject json = null;
        try {
            json = new JSONObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (json == null || mAdWorkers == null) return;
        final String position = json.optString("position");
        final String callback = json.optString("callback_js");
        final JSONObject result = new JSONObject();
        result.put("position", position);

        // A reused worker keeps the listener from its first creation, so later calls for the same
        // position still report through the first call's callback and result object.
        AdWorker worker = mAdWorkers.get(position);
        // Reset before loading so showAd refuses the position until this load succeeds.
        mAdLoaded.put(position, false);

        if (worker == null) {
            worker = new AdWorker((Activity) mContext, position, null, new IAdListener() {
                // 广告加载完成
                @Override
                public void onAdLoaded() {
                    mAdLoaded.put(position, true);
                    try {
                        result.put("status", 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (callback != null) {
                        callbackResult(callback, result.toString());
                    }
                }

                // 广告加载失败
                @Override
                public void onAdFailed(String msg) {
                    try {
                        result.put("status", 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (callback != null) {
                        callbackResult(callback, result.toString());
                    }
                }

                // 广告被点击
                @Override
                public void onAdClicked() {
                    try {
                        result.put("status", 3);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView mWebView = getWebView();
                    if (mWebView != null) {
                        // A click does not go through callback_js: it calls the page's global
                        // sdkAdListener with the result JSON, for example
                        // sdkAdListener({"position":"p1","status":3}).
                        SensorsDataAutoTrackHelper.loadUrl(mWebView, "javascript:sdkAdListener("
                                + result
                                .toString() + ")");

                    }
                }

                // 广告展示
                @Override
                public void onAdShowed() {
                    try {
                        result.put("status", 4);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (callback != null) {
                        callbackResult(callback, result.toString());
                    }
                }

                // 广告展示失败
                @Override
                public void onAdShowFailed() {
                    try {
                        result.put("status", 5);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (callback != null) {
                        callbackResult(callback, result.toString());
                    }
                }

                // 广告关闭
                @Override
                public void onAdClosed() {
                    try {
                        result.put("status", 6);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (callback != null) {
                        callbackResult(callback, result.toString());
                    }
                }

                // 激励视频播放完时调用
                @Override
                public void onVideoFinish() {
                    try {
                        result.put("status", 7);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (callback != null) {
                        callbackResult(callback, result.toString());
                    }
                }

                // 跳过视频
                @Override
                public void onSkippedVideo() {
                }

                // 激励成功
                @Override
                public void onStimulateSuccess() {
                    try {
                        result.put("status", 8);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (callback != null) {
                        callbackResult(callback, result.toString());
                    }
                }

                // 激励完成
                @Override
                public void onRewardFinish() {
                    try {
                        result.put("status", 9);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (callback != null) {
                        callbackResult(callback, result.toString());
                    }
                }
            });
            // Cached only when newly created, so a position keeps one worker for the life of this
            // instance.
            mAdWorkers.put(position, worker);
        }
        worker.load();
    }

    /**
     * 调用广告sdk显示广告
     */
    @JavascriptInterface
    public void showAd(final String jsonStr) throws JSONException {
        // Shows the position's ad only when a worker exists and its loaded flag is true. The
        // worker check comes first, so an unknown position never unboxes a missing flag. The show
        // runs on the SDK's UI thread helper and is skipped if the bridge was destroyed meanwhile.
        if (mContext == null) return;
        if (jsonStr == null || TextUtils.isEmpty(jsonStr.trim())) return;

        JSONObject json = null;
        try {
            json = new JSONObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (json == null || mAdWorkers == null) return;
        final String position = json.optString("position");
        final AdWorker adWorker = mAdWorkers.get(position);
        if (adWorker != null && mAdLoaded.get(position)) {

            com.obraren.sceneadsdk.thread.ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed) return;
                    adWorker.show();
                }
            }, false);

        }
    }


    /**
     * 加载广告视图
     */
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();

    /**
     * mAdWorkersForNative and mAdLoadedForNative follow the same per-position rules as the
     * full-screen maps but serve embedded banner ads, which loadAdView places into the container's
     * banner area.
     */
    private HashMap<String, Boolean> mAdLoadedForNative = new HashMap<>();

    /**
     * Loads an embedded ad for "position" with a width given in dp and reports on callback_js: 1
     * when loaded, 9 with its measured width and height in dp, 2 on failure, 3 on click, 4 when
     * shown, 5 when showing fails and 6 when closed. Unlike loadAdSdk, each call installs a new
     * listener, so the latest callback wins.
     */
    @JavascriptInterface
    public void loadAdView(final String jsonStr) throws JSONException {
        if (mContext == null) return;
        if (jsonStr == null || TextUtils.isEmpty(jsonStr.trim())) return;

        JSONObject json = null;
        try {
            json = new JSONObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (json == null) return;

        final String position = json.optString("position");
        // The page width in dp becomes pixels; a missing width gives 0, which later means
        // match-parent.
        final int width = PxUtils.dip2px((float) json.optDouble("width"));
        final String callback = json.optString("callback_js");
        final JSONObject result = new JSONObject();
        result.put("position", position);
        AdWorker worker = mAdWorkersForNative.get(position);
        mAdLoadedForNative.put(position, false);
        if (worker == null) {
            // A new FrameLayout becomes the SDK's banner container for this position; it is
            // attached to the page's banner area only after the first successful load.
            FrameLayout bannerContainer = new FrameLayout(mContext);
            if (width > 0) {
                bannerContainer.setLeft(0);
                bannerContainer.setRight(width);
            }
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(bannerContainer);

            worker = new AdWorker((Activity) mContext, position, params);
            mAdWorkersForNative.put(position, worker);
        }
        worker.setAdListener(new SimpleAdListener() {
            public void onAdLoaded() {
                if (isDestroyed) return;
                mAdLoadedForNative.put(position, true);
                try {
                    result.put("status", 1);
                } catch (JSONException e) {
                }
                if (callback != null) {
                    callbackResult(callback, result.toString());
                }

                // The worker is read back from the map rather than captured, so a replaced worker
                // for the same position is the one shown.
                final AdWorker finalWorker = mAdWorkersForNative.get(position);
                if (finalWorker != null) {
                    final AdWorkerParams workerParams = finalWorker.getParams();
                    final IBaseWebViewContainer container = getContainer();
                    if (container == null) return;

                    final ViewGroup bannerContainer;
                    bannerContainer = container.getBannerContainer();
                    if (bannerContainer == null) return;

                    if (workerParams != null) {
                        final ViewGroup paramsBannerContainer;
                        paramsBannerContainer = workerParams.getBannerContainer();
                        if (paramsBannerContainer == null) return;

                        // The SDK container is added to the page's banner area only once, at the
                        // page width with wrap-content height; later loads reuse the attached
                        // view.
                        if (paramsBannerContainer.getParent() == null) {

                            bannerContainer.addView(paramsBannerContainer, width,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        // Old ad views are removed before show so a reload does not stack a second
                        // ad into the same container.
                        paramsBannerContainer.removeAllViews();
                        ViewGroup.LayoutParams layoutParams = paramsBannerContainer.getLayoutParams();
                        // A positive width is applied in pixels, and 0 or less falls back to
                        // MATCH_PARENT.
                        layoutParams.width = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
                        paramsBannerContainer.setLayoutParams(layoutParams);
                        // The ad is shown but the container is then made invisible, not gone, so
                        // it still takes part in layout and gets a real size while staying hidden
                        // until showAdView.
                        finalWorker.show();

                        //把广告div改成不显示
                        paramsBannerContainer.setVisibility(View.INVISIBLE);

                        // Posting waits for the next layout pass, so getHeight returns the
                        // laid-out height. For example, a 300 dp width and a 250 px height on a
                        // 2.0 density would report width 300 and height 125.
                        paramsBannerContainer.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    result.put("status", 9);
                                    result.put("width", PxUtils.px2dip(width));
                                    int height = paramsBannerContainer.getHeight();
                                    result.put("height", PxUtils.px2dip(height));
                                    Log.i("CJY", "bannerContainer " + bannerContainer.getLeft() +
                                            "," + bannerContainer.getTop());
                                    Log.i("CJY", "bannerContainer size" + bannerContainer.getWidth() +
                                            "," + bannerContainer.getHeight());
                                    if (callback != null) {
                                        callbackResult(callback, result.toString());
                                    }
                                } catch (JSONException e) {
                                }
                            }
                        });
                    }
                }

            }

            public void onAdFailed(String str) {
                if (isDestroyed) return;
                try {
                    result.put("status", 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callbackResult(callback, result.toString());
                }
            }

            public void onAdClicked() {
                try {
                    result.put("status", 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callbackResult(callback, result.toString());
                }
            }

            public void onAdShowed() {
                try {
                    result.put("status", 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callbackResult(callback, result.toString());
                }
            }

            public void onAdShowFailed() {
                try {
                    result.put("status", 5);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callbackResult(callback, result.toString());
                }
            }

            public void onAdClosed() {
                try {
                    result.put("status", 6);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callbackResult(callback, result.toString());
                }
            }
        });
        worker.load();
    }

    /**
     * 显示广告视图
     */
    @JavascriptInterface
    public void showAdView(String paramsString) throws JSONException {
        // Moves the page's banner area to x, y, given in dp, and makes the loaded ad visible. It
        // only acts when the position has a worker and a true native loaded flag. Those are set
        // together by loadAdView, so a known worker always has a flag.
        if (mContext == null) return;
        boolean isValid = paramsString != null && !TextUtils.isEmpty(paramsString.trim());
        if (!isValid) return;


        JSONObject json = null;
        try {
            json = new JSONObject(paramsString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (json == null) return;

        // Page coordinates in dp are converted to pixels; missing values give 0.
        int x = PxUtils.dip2px(json.optInt("x"));
        int y = PxUtils.dip2px(json.optInt("y"));
        final String position = json.optString("position");
        final AdWorker adWorker = mAdWorkersForNative.get(position);

        // The worker check short-circuits before the flag is unboxed, so an unknown position is
        // ignored rather than throwing.
        if (adWorker != null && mAdLoadedForNative.get(position)) {

            com.obraren.sceneadsdk.thread.ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed) return;
                    AdWorkerParams params = adWorker.getParams();

                    IBaseWebViewContainer container = getContainer();
                    if (container == null) return;
                    ViewGroup bannerContainer = container.getBannerContainer();
                    if (bannerContainer == null) return;
                    //设置webview adlayout的位置
                    bannerContainer.animate().setDuration(0).x(x).y(y).start();

                    //设置广告sdk容器bannerContainer内广告的位置
                    if (params != null) {
                        // The SDK container is reset to 0,0 inside the banner area so the page's
                        // x, y alone decide where the ad appears.
                        ViewGroup adContainer = params.getBannerContainer();
                        if (adContainer == null) return;

                        // A zero-duration animation sets the final position at once, with no
                        // visible movement.
                        adContainer.animate().setDuration(0).x(0).y(0).start();//设置广告
                        adContainer.setVisibility(View.VISIBLE);
                    }
                }
            }, false);

        }
    }

    /**
     * 隐藏显示广告视图
     *
     * @throws JSONException
     */
    @JavascriptInterface
    public void hideAdView(final String paramsString) throws JSONException {
        // Hides the banner for "position" by setting its SDK container to GONE, which frees its
        // layout space. Parsing happens inside the UI runnable, and the runnable does nothing once
        // the bridge is destroyed.
        if (mContext == null) return;
        if (paramsString == null || TextUtils.isEmpty(paramsString.trim())) return;

        com.obraren.sceneadsdk.thread.ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed || mAdWorkersForNative == null) return;

                JSONObject json = null;
                try {
                    json = new JSONObject(paramsString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (json == null) return;
                final String position = json.optString("position");

                AdWorker mNativeBannerAdWorker = mAdWorkersForNative.get(position);
                if (mNativeBannerAdWorker != null) {
                    ViewGroup mAdContainerView = mNativeBannerAdWorker.getParams()
                            .getBannerContainer();
                    // getParams is dereferenced without a check, so a worker without params throws
                    // here; a null container is just skipped.
                    if (mAdContainerView != null) mAdContainerView.setVisibility(View.GONE);
                }
            }
        }, false);
    }

    //,{"Referer":"k_t://web?state=normal&url=<信息流h5>&webid=live_list_tts_0"}
    @JavascriptInterface
    public void setReferer(String params) {
        // "Referer" wins over "referer" when both are present. The current URL is then reloaded
        // with the collected header map, which is empty when neither key exists. A malformed JSON
        // string is ignored silently.
        if (params == null) return;
        try {
            JSONObject json = new JSONObject(params);
            Map<String, String> requestHeaders = new HashMap<>();
            if (json.has("Referer")) {
                requestHeaders.put("Referer", json.getString("Referer"));
            } else if (json.has("referer")) {
                requestHeaders.put("referer", json.getString("referer"));
            }
            // The page is loaded again with the header.
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    WebView mWebView = getWebView();
                    if (mWebView != null) {
                        // The URL is read at run time on the UI thread, so a navigation between
                        // the page call and this post reloads the newer URL.
                        SensorsDataAutoTrackHelper.loadUrl(mWebView, mWebView.getUrl(), requestHeaders);
                    }
                }
            });
        } catch (JSONException e) {

        }
    }


    /**
     * 暴露给SDK的方法，获取定位
     *
     * @param resCallback
     */
    @JavascriptInterface
    public void thirdAPPLocation(String param, final String resCallback) {
        // param is not read. Longitude and latitude come from LocationControler, and resCallback
        // is called as resCallback(lng, lat), for example cb(120.1,30.2). A null resCallback sends
        // nothing, and any exception, such as a null LatLng, is only logged.
        try {
            JSONObject mjsonLocation = new JSONObject();
            final LatLng latLng = LocationControler.getInstance(ContextUtil.get().getContext())
                    .getLatLng();

            mjsonLocation.put("lng", latLng.longitude);
            mjsonLocation.put("lat", latLng.latitude);
            if (resCallback != null) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        String callbackJs = resCallback + "(" + latLng.longitude + ","
                                + latLng.latitude + ")";
                        WebViewUtils.evaluateJavascript(getWebView(), callbackJs,new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开地图位置页
     */
    @JavascriptInterface
    public void launchNav(String paramsJson) {
        // Both toLng and toLat are required: getDouble throws for a missing key, and the catch
        // then skips the page. The URL puts latitude before longitude, so toLat 30.2 and toLng
        // 120.1 give location=30.2,120.1 with gcj02 coordinates, opened in a translucent web page
        // on the UI thread.
        try {
            JSONObject jsonObject = new JSONObject(paramsJson);
            double toLng = jsonObject.getDouble("toLng");
            double toLat = jsonObject.getDouble("toLat");
            final String url = "http://api.map.baidu" +
                    ".com/geocoder?location=" + toLat + "," + toLng + "&coord_type=gcj02&output=html" +
                    "&key=YOUR_BAIDU_MAP_KEY";
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    ARouterUtils.launchTranslucentWeb2(url);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
