/*
 * Wraps the Alibaba Baichuan trade and login SDK to open Taobao pages and handle Taobao
 * authorization, and reports SDK outcomes as "tk_baichuan_sdk" statistics events. init starts the
 * SDK asynchronously and installs the global taoke parameters only after that init succeeds. Each
 * page opener builds an AlibcShowParams (open type, client type, back URL), a new AlibcTaokeParams
 * and an empty extra-parameter map, then passes them to AlibcTrade.openByUrl or openByBizCode with
 * a callback that only logs. Login and logout forward SDK results to an optional MallCallback.
 * Every member is static, and the class keeps no state besides the log tag.
 */
package com.quavafen.mall.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.socks.library.KLog;
import com.quavafen.base.callback.MallCallback;
import com.quavafen.base.net.bearhttp.Statistics;
import com.quavafen.base.utils.AppUtils;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 淘宝工具类
 *
 */
public class TaobaoUtils {

    private static final String TAG = "TaobaoUtils";

    /**
     * 初始化淘宝sdk
     *
     * @param application
     */
    public static void init(Application application) {
        // Initialization is asynchronous, so this method returns before the SDK is ready and the
        // outcome arrives only through the callback below.
        AlibcTradeSDK.asyncInit(application, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                KLog.d(TAG, "百川初始化成功！");
                // The global taoke parameters are installed only inside the success callback, so a
                // failed init leaves them unset by this class.
                AlibcTaokeParams taokeParams = new AlibcTaokeParams("YOUR_TAOKE_PID", "YOUR_TAOKE_PID", "YOUR_TAOKE_PID");
                taokeParams.setPid("YOUR_TAOKE_PID");
                taokeParams.setAdzoneid("YOUR_ADZONE_ID");
                taokeParams.setSubPid("YOUR_TAOKE_PID");
                taokeParams.setUnionId("YOUR_TAOKE_PID");
                AlibcTradeSDK.setTaokeParams(taokeParams);
                // The empty catch exists only because JSONObject.put declares the checked
                // JSONException; if building the statistics event fails, the event is skipped and
                // the init result itself is unaffected.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("tk_event", "onSuccess");
                    jsonObject.put("tk_scene", "初始化");
                    Statistics.getInstance().submit("tk_baichuan_sdk", jsonObject);
                } catch (JSONException e) {
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                KLog.d(TAG, "百川初始化失败！" + code + "," + msg);
                // Failure events reuse the same event name and scene but add the SDK's code and
                // message, so success and failure differ by tk_event and the extra fields.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("tk_event", "onFailure");
                    jsonObject.put("tk_scene", "初始化");
                    jsonObject.put("tk_res_code", code);
                    jsonObject.put("tk_res_msg", msg);
                    Statistics.getInstance().submit("tk_baichuan_sdk", jsonObject);
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * 判断是否安装淘宝
     */
    public static boolean hasInstallTaobao(Context context) {
        // The result depends only on whether the "com.taobao.taobao" package is installed, as
        // reported by AppUtils.
        return AppUtils.isAppInstall(context, "com.taobao.taobao");
    }

    /**
     * 判断是否手机淘宝登录
     */
    public static boolean isTaobaoAutho(AlibcLogin alibcLogin) {
        // A user counts as authorized only when a session exists and its nick is non-empty; a
        // session whose nick is null or empty gives false.
        if (alibcLogin.getSession() != null) {
            return !TextUtils.isEmpty(alibcLogin.getSession().nick);
        }
        return false;
    }

    /**
     * 获取淘宝用户信息
     */
    public static void getUserInfo() {
        AlibcLogin.getInstance().getSession();
    }

    /**
     * 登出淘宝
     */
    public static void goTaoBaoLogout(Activity activity, final MallCallback callback) {
        // The callback may be null; results are forwarded only when one is given, and the SDK's
        // login result, openId and nick are not passed on.
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                // 退出登录成功
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // 退出登录失败
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * 登录淘宝
     */
    public static void goTaoBaoLogin(Activity activity, final MallCallback callback) {
        // Both outcomes go first to the caller's callback and then to statistics with scene
        // "一次授权"; these events use submitQuick, while init uses submit.
        AlibcLoginCallback alibcLoginCallback = new AlibcLoginCallback() {

            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                if (callback != null) {
                    callback.onSuccess();
                }

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("tk_event", "onSuccess");
                    jsonObject.put("tk_scene", "一次授权");
                    jsonObject.put("tk_res_code", loginResult);
                    Statistics.getInstance().submitQuick("tk_baichuan_sdk", jsonObject);
                } catch (JSONException e) {
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (callback != null) {
                    callback.onFailure(code, msg);
                }

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("tk_event", "onFailure");
                    jsonObject.put("tk_scene", "一次授权");
                    jsonObject.put("tk_res_code", code);
                    jsonObject.put("tk_res_msg", msg);
                    Statistics.getInstance().submitQuick("tk_baichuan_sdk", jsonObject);
                } catch (JSONException e) {
                }

                // On failure the user also sees a toast, shown with the context from ContextUtil
                // instead of the passed activity.
                ToastUtils.showSingleToast(ContextUtil.get().getContext()
                        , "登录授权失败，请重试！");
            }
        };
        WeakReference<AlibcLoginCallback> weakReference = new WeakReference<>(alibcLoginCallback);
        // The callback handed to showLogin is the only path by which the login outcome reaches
        // this class.
        AlibcLogin.getInstance().showLogin(weakReference.get());
    }

    /**
     * 打开淘宝指定URL
     *
     * @param url
     */
    public static void openTaoBaoAutoPage(Activity activity, String url, WebView webView, WebViewClient webViewClient,
                                          WebChromeClient webChromeClient) {

        // Auto open type with an empty back URL, unlike openTaoBaoPage, which forces Native and
        // sets a back URL.
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Auto);
        showParams.setBackUrl("");
        showParams.setClientType("taobao");

        // Taoke params start from empty strings with only the pid set, and the extra-parameter map
        // stays empty.
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        taokeParams.setPid("YOUR_TAOKE_PID");

        Map<String, String> exParams = new HashMap<>();

        // The caller's WebView and clients are passed directly to the SDK; both success and
        // failure are only logged, so the caller receives no result.
        AlibcTrade.openByUrl(activity, "", url, webView, webViewClient, webChromeClient, showParams, taokeParams, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult tradeResult) {
                //打开成功
                KLog.i("openTaoBaoAutoPage", "request success");
            }

            @Override
            public void onFailure(int code, String msg) {
                //打开失败
                KLog.e("openTaoBaoAutoPage", "code=" + code + ", msg=" + msg);
            }
        });
    }

    /**
     * 淘宝版本兼容处理方案
     *
     * @param activity
     * @param url
     */
    public static void openTaoBaoCompatPage(Activity activity, String url) {
        // Delegates to openTaoBaoPage with the same arguments and adds no handling of its own.
        openTaoBaoPage(activity, url);
    }

    /**
     * 打开淘宝指定URL
     *
     */
    public static void openTaoBaoPage(Activity activity, String url) {
        //打开页面方式
        AlibcShowParams alibcShowParams = getAlibcShowParams();
        // Starts from the defaults of getAlibcShowParams and changes only the open type, from Auto
        // to Native; client type, back URL and fail mode are set again to the values they already
        // hold.
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("whale://");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);

        //加入淘客参数等
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("YOUR_TAOKE_PID", "YOUR_TAOKE_PID", "YOUR_TAOKE_PID");

        Map<String, String> map = new HashMap<>();
        // A null WebView is passed together with new default clients; on success the SDK result is
        // logged through toString.
        AlibcTrade.openByUrl(
                activity, "", url, null,
                new WebViewClient(), new WebChromeClient(),
                alibcShowParams, alibcTaokeParams, map,
                new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult result) {
                        KLog.d(TAG, "淘宝订单回掉，" + result.toString());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //处理交易失败的回调
                        KLog.e(TAG, "code=" + code + ", msg=" + msg);
                    }
                });

    }

    /**
     * 打开淘宝app
     */
    public static void openTaoBao(Activity activity) {
        // Does nothing when Taobao is not installed; otherwise it starts the launch intent that
        // the package manager gives for that package.
        if (hasInstallTaobao(activity)) {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.taobao.taobao");
            activity.startActivity(intent);
        }
    }

    /**
     * 打开淘宝页面 - 商品详情
     */
    public static void openTaoBaoCodePage(Activity activity, String itemId) {
        // Opens a product detail page for the item id through openByBizCode with biz code
        // "detail"; these show params are built here instead of through getAlibcShowParams, so no
        // native-open fail mode is set.
        AlibcDetailPage alibcDetailPage = new AlibcDetailPage(itemId);
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("whale://");

        //加入淘客参数等
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        alibcTaokeParams.setPid("YOUR_TAOKE_PID");

        Map<String, String> exParams = new HashMap<>();

        AlibcTrade.openByBizCode(activity
                , alibcDetailPage
                , null
                , new WebViewClient()
                , new WebChromeClient()
                , "detail"
                , alibcShowParams
                , alibcTaokeParams
                , exParams
                , new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        AlibcLogger.i(TAG, "open detail page success");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        AlibcLogger.e(TAG, "code=" + code + ", msg=" + msg);
                    }
                });
    }

    /**
     * 打开淘宝购物车
     */

    public static void openTaoBaoCart(Activity activity) {
        // The cart is opened with an AlibcDetailPage that has an empty item id, and biz code
        // "cart" selects the target; success is ignored and only failures are logged.
        AlibcDetailPage alibcBasePage = new AlibcDetailPage("");
        AlibcShowParams alibcShowParams = getAlibcShowParams();

        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("YOUR_TAOKE_PID", "YOUR_TAOKE_PID", "YOUR_TAOKE_PID");
        alibcTaokeParams.setPid("YOUR_TAOKE_PID");
        Map<String, String> exParams = new HashMap<>();
        AlibcTrade.openByBizCode(activity, alibcBasePage, null
                , new WebViewClient()
                , new WebChromeClient()
                , "cart"
                , alibcShowParams
                , alibcTaokeParams
                , exParams
                , new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
            }

            @Override
            public void onFailure(int code, String msg) {
                AlibcLogger.e(TAG, "code=" + code + ", msg=" + msg);
            }
        });

    }

    /**
     * Shared defaults used by openTaoBaoPage and openTaoBaoCart: Auto open type, Taobao client,
     * the app's back URL and the native-open fail mode. Each call returns a new instance, so a
     * caller can change fields without affecting other callers.
     */
    public static AlibcShowParams getAlibcShowParams() {
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("whale://");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);
        return alibcShowParams;
    }

    public static void updateCollectionData(Activity activity, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient, String accessToken) {
    }


}
