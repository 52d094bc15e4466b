/*
 * Provider for the 3x1 widget. Every redraw goes through updateAppWidgetReal, which gets its
 * RemoteViews from a static listener (set through WidgetApi) or falls back to a bare layout. It
 * then applies them to one instance id or, with NULL_ID, to all instances. Enabling the first
 * instance marks the widget as added, records a statistic and may request the 1x1 empty widget.
 * Disabling the last instance clears that mark.
 */
package com.obraren.sceneadsdk.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

/**
 * 3X1组件, 用于显示长方形组件
 */
public class NewAppWidget extends AppWidgetProvider {
    public static final String TAG = NewAppWidget.class.getSimpleName();
    /**
     * Sentinel passed by the context-only overload to mean all instances; any other value is
     * treated as a real instance id.
     */
    public static final int NULL_ID = -999;

    /**
     * Only the most recently set listener is used; setting a new one replaces it.
     */
    private static IWidgetUpdateListener sWidgetUpdateListener;

    public static void setIWidgetUpdateListener(IWidgetUpdateListener listener) {
        sWidgetUpdateListener = listener;
    }

    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        updateAppWidgetReal(context, appWidgetManager, appWidgetId);
    }

    static void updateAppWidget(Context context) {
        // appWidgetId 传入NULL_ID, 则更新所有的widget
        updateAppWidgetReal(context, null, NULL_ID);
    }


    private static void updateAppWidgetReal(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {

        if (appWidgetManager == null) {
            // The context-only overload passes null, so the manager is looked up here.
            appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        }

        RemoteViews remoteViews;
        // The listener runs once per redraw; an onUpdate with three ids builds three separate
        // RemoteViews.
        if (sWidgetUpdateListener != null) {
            // 只需实现UI部分的绑定, 如果不调用setIWidgetUpdateListener,则显示为空布局
            remoteViews = sWidgetUpdateListener.onWidgetUpdate(context);
        } else {
            Logger.w(TAG, "sWidgetUpdateListener is null ");
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);
        }

        Logger.i(TAG, "updateAppWidget " + appWidgetId);

        if (appWidgetId != NULL_ID) {
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        } else {
            appWidgetManager.updateAppWidget(new ComponentName(context, NewAppWidget.class), remoteViews);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        LogUtils.logi(TAG, "onUpdate ");
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        LogUtils.logi(TAG, "onEnabled");
        WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
        spUtil.setWidgetAddSuccess();
        StatisticsManager.getIns(context).doWidgetEvent("挂件展示", "3X1");

        // Runs only when the first instance is placed, so the 1x1 request is made at most once per
        // enable.
        checkAndShowEmptyWidget(context);
    }

    private void checkAndShowEmptyWidget(Context context) {
        WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
        // Both flags must be true; WidgetApi.onConfigDone writes them from the remote config. If
        // the shortcut request throws, the exception is only printed, and the request event is
        // still recorded.
        if (spUtil.isGuideDialogEnable() && spUtil.isInvisibleWidgetEnable()) {
            // 加载空白组件1x1
            try {
                AppWidgetUtils.addAppWidgetShortCuts(context, EmptyWidget.class);
            } catch (Exception ex){
                ex.printStackTrace();
            }
            StatisticsManager.getIns(context).doWidgetEvent("挂件申请", "1X1");
        } else if (!spUtil.isGuideDialogEnable()) {
            Logger.w(TAG, "不添加1x1 的空widget, 因为 !spUtil.isGuideDialogEnable()");
        } else if (!spUtil.isInvisibleWidgetEnable()) {
            Logger.w(TAG, "不添加1x1 的空widget, 因为 !spUtil.isInvisibleWidgetEnable()");
        }
    }



    @Override
    public void onDisabled(Context context) {
        LogUtils.logi(TAG, "onDisabled");
        WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
        // Clearing the added mark lets WidgetApi's guide dialog become eligible again.
        spUtil.setWidgetClear();
    }

    /**
     * 实现这个接口, onWidgetUpdate方法中构建RemoteViews 并返回
     */
    public interface IWidgetUpdateListener {
        /**
         * Called on every redraw of any 3x1 instance.
         */
        RemoteViews onWidgetUpdate(Context context);
    }
}
