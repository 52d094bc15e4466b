package com.obraren.sceneadsdk.widget;

import android.content.Context;
import android.widget.RemoteViews;

/**
 * 组件布局产生器
 * @see NewAppWidget
 */
public interface IWidgetViewGenerator {

    /**
     * 显示Widget组件View产生器
     *
     * @param context Context
     * @return RemoteViews
     */
    RemoteViews generateWidgetView(Context context);
}
