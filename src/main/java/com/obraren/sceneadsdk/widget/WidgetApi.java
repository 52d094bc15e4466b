/*
 * Entry point for host apps. prepare registers the 3x1 view generator and, on Android 8.0 and
 * later, fetches a remote config unless WidgetSpUtil reports it was already requested today. Two
 * flags in that config gate the guide dialog and the 1x1 empty widget. sState tracks progress: -1
 * means not prepared, 1 means a request is in flight, 2 means ready.
 * checkAndShowGuideConfirmDialog must come after prepare. If the config is still loading, the call
 * is parked in sConfigDoneCallback and replayed on the UI thread when the response arrives.
 */
package com.obraren.sceneadsdk.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.statistics.StatisticsManager;
import com.obraren.sceneadsdk.thread.ThreadUtils;

import org.json.JSONObject;

/**
 * 组件相关的api
 *
 * @see NewAppWidget
 */
public class WidgetApi {

    private static int sState = -1;
    /**
     * Holds only the latest pending dialog request; a second call before the config arrives
     * replaces the first.
     */
    private static Runnable sConfigDoneCallback;

    /**
     * 一、准备操作<br>
     * 在{@link WidgetApi#checkAndShowGuideConfirmDialog} 前一定要调用
     * @param context
     * @param iWidgetViewGenerator 产生widget界面的类 实现IWidgetViewGenerator 接口, view的绑定以及更新请保持在同一个类以免出错
     */
    public static void prepare(Context context, IWidgetViewGenerator iWidgetViewGenerator) {
        sState = 0;
        if (iWidgetViewGenerator != null) {
            // The method reference adapts the generator to NewAppWidget's listener. It is
            // registered before the version check, so the widget still renders on older systems.
            NewAppWidget.setIWidgetUpdateListener(iWidgetViewGenerator::generateWidgetView);
        }

        if (Build.VERSION.SDK_INT < 26) {
            Logger.w(NewAppWidget.TAG, "手机版本小于8.0,不兼容自动添加Widget到桌面 的功能");
            // On older versions the state jumps straight to 2 without a request. The dialog method
            // returns early on those versions anyway.
            sState = 2;
            return;
        }

        WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
        if (!spUtil.hasRequestConfigToday()) {
            sState = 1;
            Logger.i(NewAppWidget.TAG, "开始请求 Widget 配置");
            WidgetNetController controller = new WidgetNetController(context);
            // Both the success and the failure path end in onConfigDone, so the state reaches 2
            // either way once the request answers.
            controller.getWidgetConfig(data -> onConfigDone(context, true, data, null),
                    error -> onConfigDone(context, false, null, error));
        } else {
            Logger.i(NewAppWidget.TAG, "不需求请求Widget配置");
            sState = 2;
        }
    }

    private static void onConfigDone(Context context, boolean success, JSONObject data, VolleyError error) {
        if (success) {
            WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
            spUtil.setConfigSuccess();
            Logger.i(NewAppWidget.TAG, "success " + data);

            // optBoolean yields false for a missing key, so a response without these keys turns
            // both features off.
            boolean pendantBox = data.optBoolean("pendantBox");
            boolean transparentPendant = data.optBoolean("transparentPendant");

            spUtil.setGuideDialogSwitch(pendantBox);
            spUtil.setInvisibleWidgetSwitch(transparentPendant);
        } else {
            // On failure the stored flags are left unchanged, so values from an earlier successful
            // config still apply.
            error.printStackTrace();
        }

        // The state is set before the callback is posted, so a dialog call arriving in between
        // runs directly instead of parking.
        sState = 2;
        if (sConfigDoneCallback != null) {
            // Run on the UI thread because it may show a dialog. It is cleared after running so it
            // fires only once, even when a second prepare's answer posts it again.
            ThreadUtils.runInUIThread(() -> {
                if (sConfigDoneCallback != null) {
                    sConfigDoneCallback.run();
                    sConfigDoneCallback = null;
                }
            });
        }
    }


    /**
     * 二、设置widget界面产生器
     * @see NewAppWidget#setIWidgetUpdateListener(NewAppWidget.IWidgetUpdateListener)
     * @param iWidgetViewGenerator
     */
    public static void setWidgetViewGenerator(IWidgetViewGenerator iWidgetViewGenerator) {
        if (iWidgetViewGenerator != null) {
            NewAppWidget.setIWidgetUpdateListener(iWidgetViewGenerator::generateWidgetView);
        }
    }



    /**
     * 三、 设置空白widget点击跳转Activity
     *
     * @param context
     * @param clickTargetActivityClass 跳转的Activity的类
     */
    public static void setEmptyWidgetClickTarget(Context context, Class<?> clickTargetActivityClass) {
        if (clickTargetActivityClass != null) {
            // A null target is ignored, so a target that was already set cannot be cleared through
            // this method.
            EmptyWidget.setClickTargetActivityClass(context,clickTargetActivityClass);
        }
    }

    /**
     * 四、3X1组件出现的弹窗确认
     *
     * @param context
     * @param fragmentManager
     * @param callback
     */
    public static void checkAndShowGuideConfirmDialog(Context context, FragmentManager fragmentManager, CheckCallback callback) {
        checkAndShowGuideConfirmDialog(context, fragmentManager, callback, null);
    }

    /**
     * 四、3X1组件出现的弹窗确认
     *
     * @param context
     * @param fragmentManager
     * @param callback
     * @param builder 弹窗的Builder, 可为null
     */
    public static void checkAndShowGuideConfirmDialog(Context context,
                                                      FragmentManager fragmentManager,
                                                      CheckCallback callback,
                                                      @Nullable WidgetGuideDialog.Builder builder) {

        // This check comes before the state check, so on older versions the callback gets
        // onSkipShow even if prepare was never called.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.w(NewAppWidget.TAG, "手机版本小于8.0,不兼容自动添加Widget到桌面 的功能");
            if (callback != null) {
                callback.onSkipShow();
            }
            return;
        }

        if (sState == -1){
            throw new IllegalStateException("call WidgetApi.prepare() first");
        } else if (sState != 2){
            // Example: after prepare has started a request (state 1), this call is parked. It runs
            // once onConfigDone sets the state to 2. Until the response arrives, the callback
            // hears nothing.
            sConfigDoneCallback = () -> checkAndShowGuideDialog(context, fragmentManager, callback, builder);
        } else {
            checkAndShowGuideDialog(context, fragmentManager, callback, builder);
        }
    }


    private static void checkAndShowGuideDialog(Context context, FragmentManager fragmentManager, CheckCallback callback, WidgetGuideDialog.Builder builder){
        WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
        boolean hasWidgetAdded = spUtil.hasWidgetAddSuccess();
        boolean guideDialogEnable = spUtil.isGuideDialogEnable();
        boolean notShowGuideAgain = spUtil.isNotShowGuideAgain();
        boolean hasWidgetDialogShowToday = spUtil.hasWidgetDialogShowToday();

        // The dialog shows only when all four conditions pass: the widget is not added, the guide
        // is enabled, the user has not opted out, and it has not been shown today.
        if (!hasWidgetAdded && guideDialogEnable && !notShowGuideAgain && !hasWidgetDialogShowToday){
            // 尚未添加Widget, 则显示添加Widget的dialog
            WidgetGuideDialog.show(fragmentManager, builder, callback);
            StatisticsManager.getIns(context).doWidgetEvent("挂件申请", "3X1");
            // Marking the day after showing makes a second call on the same day take the skip
            // path.
            spUtil.setWidgetDialogShowToday();
        } else {
            // At least one of the four conditions failed to get here, and the first failing one,
            // checked in this order, decides the log line. Every branch calls onSkipShow.
            if (hasWidgetAdded) {
                Logger.i(NewAppWidget.TAG, "widget has in use, will not show again!");
                if (callback != null) {
                    callback.onSkipShow();
                }
            } else if (!guideDialogEnable) {
                Logger.i(NewAppWidget.TAG, "widget guide dialog is not enable!");
                if (callback != null) {
                    callback.onSkipShow();
                }
            } else if (notShowGuideAgain) {
                Logger.i(NewAppWidget.TAG, "widget guide dialog will not show again!");
                if (callback != null) {
                    callback.onSkipShow();
                }
            } else if (hasWidgetDialogShowToday){
                Logger.i(NewAppWidget.TAG, "widget guide dialog has show today!");
                if (callback != null) {
                    callback.onSkipShow();
                }
            }
        }
    }


    /**
     * The skip paths call only onSkipShow. On the show path the callback is handed to
     * WidgetGuideDialog.show as a dismiss listener.
     */
    public interface CheckCallback extends DialogInterface.OnDismissListener {
        /**
         * 不显示弹窗的情况下调用此方法
         */
        void onSkipShow();
        
    }

}
