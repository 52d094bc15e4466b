/*
 * Serves as the patchable application delegate: it attaches the base context, installs multidex
 * and the patch loader, and then in onCreate starts crash reporting, routing, analytics, location,
 * the ad SDK, networking and further SDKs in a fixed order. Several steps run only when the
 * current process name equals the package name, so other processes skip them. A lifecycle callback
 * counts started pages and records how the last one stopped. On the next resume it decides whether
 * to relaunch SplashActivity, sharing NEED_SHOW_SEARCH_DIALOG and STOP_TIME statically.
 * getResources pins the font scale to its default.
 */
package com.quavafen.whaleunique.application;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.multidex.MultiDex;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bun.miitmdid.core.JLibrary;
import com.kepler.jd.login.KeplerApiManager;
import com.quavafen.account.sensorsAnalytics.SensorsAnalyticsUtil;
import com.quavafen.account.utils.LoginMsgHandler;
import com.quavafen.base.broadcast.GeneralReceiver;
import com.quavafen.base.chanel.ChanelUtils;
import com.quavafen.base.location.LocationControler;
import com.quavafen.base.net.NetWorkManager;
import com.quavafen.base.net.bearhttp.LaunchraChuanShanJiaController;
import com.quavafen.base.net.bearhttp.NetWorkManagerBear;
import com.quavafen.base.net.bearhttp.PreferenceUtils;
import com.quavafen.base.utils.ActivityStackManager;
import com.quavafen.base.utils.AlarmManagerUtils;
import com.quavafen.base.utils.AppUtils;
import com.quavafen.base.utils.ClipeBoardUtil;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.TestUtil;
import com.quavafen.base.utils.ThreadUtils;
import com.quavafen.mall.utils.TaobaoUtils;
import com.quavafen.performance.PerformanceUtil;
import com.quavafen.push.AlarmReceiver;
import com.quavafen.statistics.StatisticsUtil;
import com.quavafen.web.WebManager;
import com.quavafen.whaleunique.SplashActivity;
import com.quavafen.whaleunique.ad.SceneAdSdkInitHandle;
import com.quavafen.whaleunique.login.LoginActivity;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * TinkerPatchApplication
 *
 */
@Keep
public class MyApplicationLike extends DefaultApplicationLike {

    /**
     * The package name, taken as the main process name and compared with mCurProcessName to gate
     * main-process-only setup.
     */
    private String mMainProcessName;
    /**
     * Name of the process running this instance; set in onCreate before any initialiser that
     * compares it.
     */
    private String mCurProcessName;
    /**
     * 判断应用是后台运行还是前台运行
     */
    private int activityNumber = 0;
    /**
     * 页面停止时应用未进入后台则置为true，下次resume时检查是否跳转闪屏页
     */
    private boolean mStoppedInForeground;
    /**
     * 所有页面都已停止时置为true
     */
    private boolean mCoverFlag = false;

    /**
     * Set to true each time a resume relaunches the splash page; this class never reads or clears
     * it.
     */
    public static boolean NEED_SHOW_SEARCH_DIALOG;

    /**
     * 本次app运行过程中任意页面onStop的时间戳
     */
    public static long STOP_TIME;

    public MyApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both process names must be known before the initialisers below, since many of them
        // compare the two.
        mMainProcessName = getApplication().getPackageName();
        mCurProcessName = AppUtils.getCurProcessName(getApplication().getApplicationContext());

        //初始异常捕获框架
        initBugly();

        //初始化跳转工具
        initARouter();

        //初始化友盟统计
        initUMeng();

        //初始化地理位置
        initLocation();

        // 初始SceneAdSdk
        SceneAdSdkInitHandle.init(getApplication());

        //初始化 retrofit2
        initRetrofit2();

        //初始化淘宝
        initTaoBao();

        //初始化X5内核
        initX5();

        //性能检测工具
        initPerformanceTools();

        initLifecycleCallbacks();

        // Channel setup needs the network managers, which initRetrofit2 has already created above.
        initBear(); //初始化熊出没

        LoginMsgHandler.getMsgHandler().init(getApplication());
        //初始化MainHandler
        ThreadUtils.initMainHandler();

        // 设备信息SDK
        JLibrary.InitEntry(getApplication());

        // Analytics are initialised only in the main process, with debug logging following
        // TestUtil.isDebugMode().
        if (mMainProcessName.equals(mCurProcessName)) {
            //初始化神策采集数据
            SensorsAnalyticsUtil.initSensorData(getApplication(), TestUtil.isDebugMode());
        }

        //初始化京东sdk
        initJD();

        //初始化广播接收者，receiver全都在这里添加
        initReceiver();

        //初始化jverification
        initJVerification();
    }

    /**
     * 初始化一键认证sdk
     */
    private void initJVerification() {
        JVerificationInterface.setDebugMode(TestUtil.isDebugMode());
        // The reflective call runs only when the manufacturer string contains "oppo", in any case,
        // and turns off the SDK's wifi switch control.
        if (Build.MANUFACTURER.toLowerCase().contains("oppo")) {
            try {
                Method method = JVerificationInterface.class
                        .getDeclaredMethod("setControlWifiSwitch", boolean.class);
                method.setAccessible(true);
                // The method is static, so passing the Class object as the receiver is ignored.
                // Any Throwable, such as the method being absent, is printed and init continues.
                method.invoke(JVerificationInterface.class, false);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Initialisation uses a 5000 ms timeout, and the callback discards its code and result.
        JVerificationInterface.init(getApplication(), 5000, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String result) {
            }
        });
    }

    private void initJD() {
        if (mMainProcessName.equals(mCurProcessName)) {
            // Asynchronous SDK init, in the main process only.
            KeplerApiManager.asyncInitSdk(getApplication(), "YOUR_KEPLER_APP_KEY",
                    "YOUR_KEPLER_APP_SECRET", null);
        }
    }

    private void initReceiver() {
        if (mMainProcessName.equals(mCurProcessName)) {
            mGeneralReceiver = new GeneralReceiver();
            IntentFilter filter = new IntentFilter();
            // This is the same action string the first alarm below fires, so this receiver is the
            // one filtered for it.
            filter.addAction("ACTION_AUTO_STA_SERVICE");
            getApplication().registerReceiver(mGeneralReceiver, filter);

            // 初始化AlarmReceiver
            mAlarmReceiver = new AlarmReceiver();
            IntentFilter alarmFilter = new IntentFilter();
            alarmFilter.addAction("alarm_action");
            // Both receivers stay registered for the life of the process. Like the alarms, they
            // exist only in the main process, so the fields stay null elsewhere.
            getApplication().registerReceiver(mAlarmReceiver, alarmFilter);

            //5s的时候启动唤醒
            AlarmManagerUtils.getInstance(ContextUtil.get().getContext()).startWorkAlarmManager(
                    "ACTION_AUTO_STA_SERVICE", 5000);

            //启动奖励闹钟，间隔60s
            AlarmManagerUtils.getInstance(ContextUtil.get().getContext()).startWorkAlarmManager(
                    "COM_SHUIXIN_BEARSPORTS_ACTION_ALARM_REWARD", 60000);
        }
    }

    private void initBear() {

        if (mMainProcessName.equals(mCurProcessName)) {

            // An original channel of -1 means none has been recorded yet. Only then is the
            // clipboard checked for a channel payload.
            if (PreferenceUtils.getOriginalChannel() == -1) {
                try {
                    /**
                     * jsonString:{
                     *    "whale_channel_key":"渠道key",
                     *     "whale_channel_time":"渠道时间"(可选)
                     * }
                     */
                    ClipeBoardUtil.getClipeBoardContent(getApplication(), new ClipeBoardUtil.Function() {
                        @Override
                        public void invoke(String text) {

                            String channelKey = null;
                            String channelTimeStr = null;
                            // For text {"whale_channel_key":"12",...}, channel 12 is stored, the
                            // clipboard is cleared and initFirst("12", time) runs. Text without
                            // the key goes to initFirst(null, null).
                            if (!TextUtils.isEmpty(text) && text.contains("whale_channel_key")) {
                                try {
                                    JSONObject jsonObject = new JSONObject(text);
                                    channelKey = jsonObject.optString("whale_channel_key");
                                    channelTimeStr = jsonObject.optString("whale_channel_time");
                                    PreferenceUtils.putOriginalChannel(Integer.parseInt(channelKey));
                                    //处理完毕后删除剪贴板
                                    ClipeBoardUtil.clearClipboardText(ContextUtil.get().getContext());
                                } catch (Exception e) {
                                    // The catch passes whatever was read before the failure. A
                                    // missing key makes optString give "", so parseInt("") throws
                                    // and initFirst("", "") runs without storing or clearing
                                    // anything. The return stops a second initFirst call.
                                    initFirst(channelKey, channelTimeStr);
                                    return;
                                }
                            }
                            initFirst(channelKey, channelTimeStr);
                        }
                    });
                } catch (Exception e) {
                    // Even if reading the clipboard throws, the access request is still sent, with
                    // no channel data.
                    initFirst(null, null);
                }

            } else {
                // With the channel already known, the active report's results are ignored and the
                // config fetch starts at once, without waiting for it.
                LaunchraChuanShanJiaController.getInstance()
                        .requestActiveEvery(new LaunchraChuanShanJiaController.LaunchraChuanShanJiaListener() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {

                            }

                            @Override
                            public void onFailed(String msg) {

                            }
                        });


                LaunchraChuanShanJiaController.getInstance()
                        .getCasarConfig();
            }

        }


    }

    /**
     * 启动请求用接口
     *
     * @param channelKey
     * @param channelTimeStr
     */
    private void initFirst(String channelKey, String channelTimeStr) {
        // The config is fetched on both success and failure, so on this path it always follows the
        // access request's completion.
        LaunchraChuanShanJiaController.getInstance()
                .requestAccessInfo(channelKey, channelTimeStr, new LaunchraChuanShanJiaController.LaunchraChuanShanJiaListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        LaunchraChuanShanJiaController.getInstance().getCasarConfig();
                    }

                    @Override
                    public void onFailed(String msg) {
                        LaunchraChuanShanJiaController.getInstance().getCasarConfig();

                    }
                });
    }

    private void initPerformanceTools() {
        PerformanceUtil.init(getApplication());
    }

    /**
     * 初始化异常捕获框架
     */
    private void initBugly() {
        Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", TestUtil.isDebugMode());
    }

    /**
     * 初始化ARouter 跳转路由功能
     */
    private void initARouter() {
        ARouter.init(getApplication());
        ARouter.openDebug();
        ARouter.openLog();
    }

    /**
     * 初始化友盟统计与分享
     */
    private void initUMeng() {
        // The channel ID is sent as a decimal string; the empty fourth argument is passed as is.
        StatisticsUtil.UmengStatisticInit(getApplication(), "YOUR_UMENG_APP_KEY", String.valueOf(ChanelUtils.getChannelID(getApplication().getApplicationContext())), "", TestUtil.isDebugMode());
        //友盟分享
        UMShareAPI.get(getApplication());
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
    }

    /**
     * 初始化x5内核
     */
    private void initX5() {

        if (mMainProcessName.equals(mCurProcessName)) {
            try {
                // Any exception from web kernel init is printed and swallowed, so onCreate carries
                // on with the remaining steps.
                WebManager.initX5(getApplication());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化地理定位
     */
    private void initLocation() {
        LocationControler.getInstance(getApplication());
    }

    /**
     * 初始化retrofit2
     */
    private void initRetrofit2() {
        //singleton_app
        NetWorkManager.getInstance().init();

        //熊出没
        NetWorkManagerBear.getInstance().init();
    }

    /**
     * 初始化淘宝
     */
    private void initTaoBao() {
        TaobaoUtils.init(getApplication());
    }

    /**
     * 页面回调
     */
    private void initLifecycleCallbacks() {
        registerActivityLifecycleCallback(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                Log.i("CJY", "onActivityCreated: " + activity.getLocalClassName());
                // Only this class name is tracked in the two activity stacks. getLocalClassName
                // returns the full name for activities outside the app package, hence the full
                // string compared case-insensitively.
                if (activity.getLocalClassName().equalsIgnoreCase("com.cmic.sso.sdk.activity.LoginAuthActivity")) {
                    AppUtils.addActivity_(activity);
                    ActivityStackManager.getInstance().addActivity(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Incremented on each start and decremented on each stop, so the count is the
                // number of started pages.
                activityNumber += 1;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // mStoppedInForeground means the last stop came without the app going to
                // background. If the resumed page is, or a live instance is, splash or login,
                // splash relaunches only when every page had stopped. Otherwise it always
                // relaunches.
                if (mStoppedInForeground) {
                    // The flag is cleared first, so only this one resume acts on the recorded
                    // stop.
                    mStoppedInForeground = false;
                    boolean isSplash = activity instanceof SplashActivity ||
                            AppUtils.isInstanceof(SplashActivity.class);
                    boolean isLogin = activity instanceof LoginActivity
                            || AppUtils.isInstanceof(LoginActivity.class);
                    if (isSplash || isLogin) {
                        if (mCoverFlag) {
                            NEED_SHOW_SEARCH_DIALOG = true;
                            Intent intent = new Intent(activity, SplashActivity.class);
                            // STOP_TIME is still 0 only when no page has stopped in this run,
                            // giving "icon"; after any stop it gives "other".
                            intent.putExtra("jumpType", STOP_TIME <= 0 ? "icon" : "other");//跳转标识，区别冷启动和热启动
                            activity.startActivity(intent);
                        }
                    } else {
                        NEED_SHOW_SEARCH_DIALOG = true;
                        Intent intent = new Intent(activity, SplashActivity.class);
                        intent.putExtra("jumpType", STOP_TIME <= 0 ? "icon" : "other");//跳转标识，区别冷启动和热启动
                        activity.startActivity(intent);
                    }
                } else {
                    // Without it, splash relaunches only when all pages had stopped, and the
                    // jump type is always "other".
                    if (mCoverFlag) {
                        NEED_SHOW_SEARCH_DIALOG = true;
                        Intent intent = new Intent(activity, SplashActivity.class);
                        intent.putExtra("jumpType", "other");//跳转标识，区别冷启动和热启动
                        activity.startActivity(intent);
                    }
                }
                // The cover flag is cleared on every resume, so a later relaunch needs every page
                // to stop again.
                mCoverFlag = false;
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityNumber -= 1;
                // For a single visible page going to the home screen, the count goes from 1 to 0
                // and the cover flag is set.
                if (activityNumber == 0) {
                    mCoverFlag = true;
                }
                // Only a stop that AppUtils does not report as backgrounding marks
                // mStoppedInForeground; a backgrounding stop leaves the flag as it was.
                if (AppUtils.isApplicationBroughtToBackground(activity)) {
                } else {
                    mStoppedInForeground = true;
                }
                // The timestamp is updated on every stop, not only when the app leaves the
                // foreground.
                STOP_TIME = System.currentTimeMillis();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.i("CJY", "onActivityDestroyed: " + activity.getLocalClassName());
                if (activity.getLocalClassName().equalsIgnoreCase("com.cmic.sso.sdk.activity.LoginAuthActivity")) {
                    AppUtils.removeActivity_(activity);
                    // Removal mirrors the add in onActivityCreated, so the stacks hold that
                    // activity only while it exists.
                    ActivityStackManager.getInstance().removeActivity(activity);
                }
            }
        });
    }

    private void initUdesk() {
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // ContextUtil gets the application before multidex and patch install. onCreate later uses
        // ContextUtil.get().getContext() in initReceiver and initBear.
        ContextUtil.get().initContext(getApplication());
        MultiDex.install(base);
        Beta.installTinker(this);
    }

    /**
     * Holds the general receiver created in initReceiver.
     */
    private GeneralReceiver mGeneralReceiver;

    /**
     * Holds the alarm receiver created in initReceiver.
     */
    private AlarmReceiver mAlarmReceiver;

    @TargetApi(14)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        // The delegate is not itself the Application, so callbacks are registered on
        // getApplication().
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    @Override
    public Resources getResources(Resources resources) {
        // 固定字体缩放为默认值
        Configuration c = resources.getConfiguration();
        DisplayMetrics d = resources.getDisplayMetrics();
        // If the scale is already 1, the resources are returned unchanged. For a scale such as
        // 1.15, the configuration object is set to 1 in place.
        if (c.fontScale != 1f) {// 非默认值
            c.fontScale = 1f;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                // On API 25 and later, new resources come from a configuration context.
                // scaledDensity becomes density times 1, so a density of 3 gives 3, written to the
                // incoming resources' metrics. Earlier versions update the incoming resources in
                // place.
                Context con = getApplication().createConfigurationContext(c);
                resources = con.getResources();
                d.scaledDensity = d.density * c.fontScale;
            } else {
                resources.updateConfiguration(c, d);
            }
        }
        return resources;
    }

}
