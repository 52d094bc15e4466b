/*
 * Configures and starts the scene ad SDK at application start, handing it environment, channel,
 * version and user values plus three callbacks. TestUtil.isTestAddress() drives both the debug
 * flag and the network mode. The stored access token from the account preferences supplies the
 * user identity and, after init, the device id. Through the callbacks the SDK can open the web
 * login page, fetch request headers built from the application's base context, and send
 * notification jump URLs through ARouter; click and show events are ignored.
 */
package com.quavafen.whaleunique.ad;

import android.app.Application;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.base.chanel.ChanelUtils;
import com.quavafen.base.consts.IConst;
import com.quavafen.base.net.NetDataUtil;
import com.quavafen.base.net.bearhttp.PreferenceUtils;
import com.quavafen.base.utils.NativeJumpUtil;
import com.quavafen.base.utils.PreferencesManager;
import com.quavafen.base.utils.TestUtil;
import com.quavafen.whaleunique.R;
import com.quavafen.whaleunique.main.MainActivity;
import com.obraren.sceneadsdk.core.IGetRequestHeaderHandler;
import com.obraren.sceneadsdk.core.SceneAdParams;
import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.sceneadsdk.keeplive.KeepliveManager;

import org.json.JSONObject;

public class SceneAdSdkInitHandle {

    /**
     * The anonymous callbacks capture the application, so headers the SDK asks for later are still
     * built from its base context.
     */
    public static void init(Application application) {

        // 跳转登录模块回调
        SceneAdSdk.IGotoLoginHandler gotoLoginHandler = new SceneAdSdk.IGotoLoginHandler() {
            @Override
            public void gotoLogin() {
                // The null argument is passed straight to the jump helper; what it selects is
                // decided inside NativeJumpUtil.
                NativeJumpUtil.jumpWebLoginPage(null);
            }
        };

        // 提供请求头回调
        IGetRequestHeaderHandler requestHeaderHandler = new IGetRequestHeaderHandler() {
            @Override
            public JSONObject getRequestHeader() {
                // The header JSON is fetched again on every call; nothing is cached here.
                return NetDataUtil.getObrarenPheadJson(application.getBaseContext());
            }
        };

        // 通知事件回调
        KeepliveManager.OnNotificationEventListener onNotificationEventListener = new KeepliveManager.OnNotificationEventListener() {

            @Override
            public void onClick(String sceneInto, String notificationType) {

            }

            @Override
            public void onShow(String sceneInto, String notificationType) {

            }

            @Override
            public void onJump(String url) {
                // The URL is parsed as a route URI and navigated with ARouter's default context.
                ARouter.getInstance()
                        .build(Uri.parse(url))
                        .navigation();
            }
        };

        // A test address gives isDebug true and netMode 0; a live address gives false and 1. For
        // the activity channel, a pay channel of 7 yields "7", while 0 or below falls back to the
        // original channel, so an unset original of -1 yields "-1". With no stored access token,
        // both userIdentify and deviceId receive the empty default.
        SceneAdSdk.init(application, SceneAdParams.builder()
                // 是否是 Debug 模式
                .isDebug(TestUtil.isTestAddress())
                .mainActivityClass(MainActivity.class)
                // 切换环境：0测试 1线上
                .netMode(TestUtil.isTestAddress() ? 0 : 1)
                // 渠道号
                .channel(String.valueOf(ChanelUtils.getChannelID(application.getApplicationContext())))
                // 应用版本名
                .appVersion("1.1.2")
                // 应用版本号
                .appVersionCode(12)
                // 活动渠道：优先支付渠道，否则原始渠道
                .activityChannel(PreferenceUtils.getPayChannel() > 0 ? String.valueOf(PreferenceUtils.getPayChannel()) : String.valueOf(PreferenceUtils.getOriginalChannel()))
                // 应用名称
                .appName(application.getResources().getString(R.string.app_name))
                // 奖励单位名称
                .rewardUnit("锦鲤币")
                // 是否使用本地 Android
                .useLocalAndroid(TestUtil.isDebugMode())
                // 用户标识
                .userIdentify(PreferencesManager
                        .getAccountPrivatePreference(application.getApplicationContext())
                        .getString("access_token", ""))
                // 微信AppId
                .wxAppId("YOUR_WECHAT_APP_ID")
                // 穿山甲AppId
                .csjAppId("YOUR_CSJ_APP_ID")
                // 应用id
                .prdid(String.valueOf(IConst.PRODUCT_ID))
                // 跳转登录模块回调
                .gotoLoginHandler(gotoLoginHandler)
                // 请求头回调
                .requestHeaderHandler(requestHeaderHandler)
                // 快手广告id
                .kuaiShouAppId("YOUR_KUAISHOU_APP_ID")
                // 是否显示通知
                .canShowNotification(false)
                // 是否需要保活
                .needKeeplive(false)
                // 通知事件监听
                .onNotificationEventListener(onNotificationEventListener)
                .build());

        // 设备标识取 access_token
        SceneAdSdk.deviceId(PreferencesManager
                .getAccountPrivatePreference(application.getApplicationContext())
                .getString("access_token", ""));
    }
}
