/*
 * Provider for a 1x1 widget whose only content is a layout with a click action on its root. The
 * click target is held in a static field. Setting it redraws every instance at once, and later
 * system updates reuse it. While it is unset, clicks fall back to a default target. Enabling the
 * first instance records two statistics events.
 */
package com.obraren.sceneadsdk.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

/**
 * 1X1 空白组件
 */
public class EmptyWidget extends AppWidgetProvider {

    /**
     * Static, so it lasts only as long as the process. After a restart it is null until set again,
     * and clicks then use the default target.
     */
    private static Class<?> sClickTargetActivityClass;

    static void setClickTargetActivityClass(Context context,Class<?> clickActivityClass){
        sClickTargetActivityClass=clickActivityClass;
        updateAppWidget(context);
    }
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {

        RemoteViews remoteViews=new RemoteViews(context.getPackageName(),R.layout.empty_widget);
        setOnClick(context,remoteViews);
        appWidgetManager.updateAppWidget(appWidgetId,remoteViews);
    }

    /**
     * Redraws every instance through the provider's ComponentName. The id-based overload is used
     * by onUpdate for one instance at a time.
     */
    static void updateAppWidget(Context context) {
        AppWidgetManager appWidgetManager=AppWidgetManager.getInstance(context.getApplicationContext());
        RemoteViews remoteViews=new RemoteViews(context.getPackageName(),R.layout.empty_widget);
        setOnClick(context,remoteViews);
        appWidgetManager.updateAppWidget(new ComponentName(context,EmptyWidget.class),remoteViews);
    }
  

    private static void setOnClick(Context context, RemoteViews remoteViews) {
        PendingIntent pendingIntent;
        if (sClickTargetActivityClass!=null){
            // The target activity is passed by class name, not as a Class object.
            pendingIntent=WidgetPendingIntentUtil.generateClickActivityIntent(context,
                    "action_1x1_click", sClickTargetActivityClass.getCanonicalName());

        }else {
            pendingIntent=WidgetPendingIntentUtil.generateDefaultClickActivityIntent(context,"action_1x1_click");
        }
        remoteViews.setOnClickPendingIntent(R.id.root,pendingIntent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // The system calls onEnabled when the first instance is placed, so both events are
        // recorded once per enable and not once per instance.
        super.onEnabled(context);
        StatisticsManager.getIns(context).doWidgetEvent("挂件申请成功", "1X1");
        StatisticsManager.getIns(context).doWidgetEvent("挂件展示", "1X1");
    }
}
