/*
 * Demo content for the 3x1 widget. A lazily created singleton serves as both the view generator
 * and the updater. updateWidget stores a WidgetData and asks NewAppWidget to redraw. That redraw
 * calls bindViews only if this same instance was registered as the generator, so registration and
 * updates should go through one object. Until data arrives, bindViews fills in fixed sample
 * values, and every bind attaches the default click action to the root view.
 */
package com.obraren.sceneadsdk.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import com.obraren.sceneadsdk.R;

/**
 * 3X1组件demo控制器
 * @see IWidgetViewGenerator 用于产生Widget视图, 获取实例 {@link #getGenerator(Context)}
 * @see IWidgetUpdater 用于更新Widget数据, 获取实例 {@link #getWidgetUpdater(Context)}
 */
@Deprecated
public class DemoWidgetViewController extends BaseWidgetView {

    private WidgetData mWidgetData;
    private Context mContext;

    /**
     * Shared by getGenerator and getWidgetUpdater, so both return the same object and the same
     * mWidgetData.
     */
    private static DemoWidgetViewController sInstance;

    public static IWidgetViewGenerator getGenerator(Context context) {
        return getInstance(context);
    }

    public static IWidgetUpdater getWidgetUpdater(Context context) {
        return getInstance(context);
    }

    private static BaseWidgetView getInstance(Context context) {
        if (sInstance ==  null) {
            // The application context is kept instead of the caller's, because the static instance
            // outlives any activity that passes itself in.
            sInstance = new DemoWidgetViewController(context.getApplicationContext());
        }

        return sInstance;
    }

    private DemoWidgetViewController(Context context) {
        mContext = context;
    }

    @Override
    protected void bindViews(RemoteViews remoteViews) {
        // Until updateWidget supplies data, the demo defaults are used. They are kept in
        // mWidgetData so later binds reuse them.
        if (mWidgetData == null) {
            mWidgetData = generateDefaultData();
        }
        
        remoteViews.setTextViewText(R.id.tv_title_1, mWidgetData.part1Title);
        remoteViews.setTextViewText(R.id.tv_title_2, mWidgetData.part2Title);
        
        remoteViews.setImageViewResource(R.id.iv_part_1, mWidgetData.icon1Res);
        remoteViews.setImageViewResource(R.id.iv_part_2, mWidgetData.icon2Res);

        remoteViews.setTextViewText(R.id.tv_temp_1, mWidgetData.temp1);
        remoteViews.setTextViewText(R.id.tv_weather_1, mWidgetData.weather1);

        remoteViews.setTextViewText(R.id.tv_temp_2, mWidgetData.temp2);
        remoteViews.setTextViewText(R.id.tv_weather_2, mWidgetData.weather2);

        remoteViews.setTextViewText(R.id.tv_air, mWidgetData.air);

        // The click target is always the default one, so this widget never opens a caller-chosen
        // activity.
        PendingIntent intent = generateDefaultClickPendingIntent(mContext);
        remoteViews.setOnClickPendingIntent(R.id.fl_root, intent);
    }

    @Override
    public void updateWidget(Object data) {
        // Any object that is not a WidgetData throws ClassCastException here. Null is accepted and
        // makes the next bind fall back to the defaults.
        mWidgetData = (WidgetData) data;
        // This redraws all 3x1 instances at once, not only the one that triggered the change.
        notifyWidgetDataChange(mContext);
    }

    private WidgetData generateDefaultData() {
        // Fixed content shown before the first updateWidget call.
        return new Builder()
                .icon1Res(R.drawable.energy_bottle)
                .icon2Res(R.drawable.icon_magic_logo)
                .part1Title("今天天气")
                .part2Title("明天天气")
                .temp1("60°")
                .temp2("99°")
                .weather1("没熟")
                .weather2("熟了")
                .air("Very Good!")
                .build();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_cus_widget_2;
    }

    /**
     * Holds the values bindViews reads directly. Text fields the builder never set stay null, and
     * icon ids the builder never set stay 0.
     */
    public static class WidgetData {
        private int icon1Res;
        private int icon2Res;

        private String part1Title;
        private String part2Title;
        
        private String temp1;
        private String temp2;

        private String weather1;
        private String weather2;

        private String air;

        /**
         * Values are copied out of the builder, so changing the builder afterwards does not affect
         * this instance.
         */
        private WidgetData(Builder builder) {
            part1Title = builder.part1Title;
            part2Title = builder.part2Title;
            temp1 = builder.temp1;
            temp2 = builder.temp2;
            weather1 = builder.weather1;
            weather2 = builder.weather2;
            air = builder.air;
            icon1Res = builder.icon1Res;
            icon2Res = builder.icon2Res;
        }
    }

    /**
     * Each setter returns the same builder for chaining, and build can be called repeatedly to
     * take independent snapshots.
     */
    public static final class Builder {
        private String part1Title;
        private String part2Title;
        private String temp1;
        private String temp2;
        private String weather1;
        private String weather2;
        private String air;
        private int icon1Res;
        private int icon2Res;

        public Builder() {
        }

        public Builder part1Title(String val) {
            part1Title = val;
            return this;
        }

        public Builder part2Title(String val) {
            part2Title = val;
            return this;
        }

        public Builder temp1(String val) {
            temp1 = val;
            return this;
        }

        public Builder temp2(String val) {
            temp2 = val;
            return this;
        }

        public Builder weather1(String val) {
            weather1 = val;
            return this;
        }

        public Builder weather2(String val) {
            weather2 = val;
            return this;
        }

        public Builder air(String val) {
            air = val;
            return this;
        }

        public Builder icon1Res(int val) {
            icon1Res = val;
            return this;
        }

        public Builder icon2Res(int val) {
            icon2Res = val;
            return this;
        }

        public WidgetData build() {
            return new WidgetData(this);
        }
    }
}
