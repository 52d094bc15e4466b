package com.quavafen.web;

import android.view.View;
import android.view.ViewGroup;

import com.quavafen.base.callback.MallCallback;

/**
 * What a web page's container does for the JS bridge.
 */
public interface IBaseWebViewContainer {

    void close();

    void onRefreshComplete();

    void enablePullToRefresh(boolean enable);

    /** While on, a back press goes to the page (onBackPressed()) instead of closing it. */
    void enableOnBackPressed(boolean intercept);

    void openPrivacyDialog();

    /** While on, the page hears onResume()/onPause(). */
    void enableOnResumeOnPause(boolean enable);

    void reload();

    /** Sends a message to every open page that registered its key. */
    void sendMessage(String key, String params);

    void registerMessage(String key);

    void unregisterMessage(String key);

    void addRightButton(String style, String src, String color, View.OnClickListener listener);

    void setTitleStyle(String startColor, String endColor, String text, String gravity, boolean gradient);

    /** The name of the page that opened this one. */
    String getPrePage();

    /** Shows a feed ad over the page (params: its position and place). */
    void addFeedAdLayout(String params);

    /** Asks the user to turn on location. */
    void openLocationNotiy();

    String getWebviewTitle();

    ViewGroup getBannerContainer();

    /** Loads the page of the given type in the background and answers once it was read. */
    void spiderWeb(int type, MallCallback callback);
}
