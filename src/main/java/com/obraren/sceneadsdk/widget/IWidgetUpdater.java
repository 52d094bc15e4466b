package com.obraren.sceneadsdk.widget;

/**
 * Updates a widget with new data.
 * @see DemoWidgetViewController#getWidgetUpdater(android.content.Context)
 */
public interface IWidgetUpdater {

    void updateWidget(Object data);
}
