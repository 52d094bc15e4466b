/*
 * Template for the 3x1 widget's views: generateWidgetView creates RemoteViews from the subclass's
 * layout and lets the subclass fill them in bindViews. Subclasses push new data by calling
 * notifyWidgetDataChange, which redraws every NewAppWidget instance through its static listener.
 * That redraw only reaches this object's bindViews if this same object was registered as the
 * generator.
 */
package com.obraren.sceneadsdk.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;

/**
 * 3X1组件基类, 用于产生RemoteViews及时更新组件
 * @see NewAppWidget
 * @see NewAppWidget#setIWidgetUpdateListener(NewAppWidget.IWidgetUpdateListener)
 */
public abstract class BaseWidgetView implements IWidgetViewGenerator, IWidgetUpdater {
    
    @LayoutRes
    protected abstract int getLayoutRes();

    @Override
    public RemoteViews generateWidgetView(Context context) {
        return generateRemoteViews(context);
    }

    private RemoteViews generateRemoteViews(Context context) {
        // The layout id is resolved against this context's package, so getLayoutRes must return a
        // layout from the app's own resources.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutRes());
        bindViews(remoteViews);
        return remoteViews;
    }

    protected abstract void bindViews(RemoteViews remoteViews);

    protected void notifyWidgetDataChange(Context context) {
        NewAppWidget.updateAppWidget(context);
    }

    protected PendingIntent generateClickPendingIntent(Context context, String clickActivity) {
        // Both click helpers tag the intent with the same 3x1 action string; EmptyWidget uses its
        // own action.
        return WidgetPendingIntentUtil.generateClickActivityIntent(context, "action_3x1_click", clickActivity);
    }

    protected PendingIntent generateDefaultClickPendingIntent(Context context) {
        return WidgetPendingIntentUtil.generateDefaultClickActivityIntent(context, "action_3x1_click");
    }
}
