package com.quavafen.base.utils;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.quavafen.base.consts.IConst;
import com.quavafen.base.net.bearhttp.HttpSubPath;

/**
 * Jumps to the app's native pages and to its web pages in the web container.
 */
public class NativeJumpUtil {

    /**
     * Opens the main page on the tab with this id (0: the first tab).
     */
    public static void jumpHomePage4Caesar(int tabId) {
        ARouter.getInstance().build(IConst.JumpConsts.JUMP_MAIN).withInt("extraId", tabId).navigation();
    }

    /**
     * Opens the main page on the tab that params ({"tabName": ...}) names, else on the first tab.
     */
    public static void jumpHomePage(String params) {
        String tabName = null;
        try {
            tabName = new org.json.JSONObject(params).optString("tabName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ARouter.getInstance().build(IConst.JumpConsts.JUMP_MAIN).withString("tabName", tabName).navigation();
    }

    /** Opens the login page, telling it where the login started. */
    public static void jumpLoginPageByFrom(String from) {
        ARouter.getInstance().build(IConst.JumpConsts.LOGIN_PAGE).withString("from", from).navigation();
    }

    /**
     * Opens the web login page; from, when given, tells the page where the login started.
     */
    public static void jumpWebLoginPage(String from) {
        String url = HttpSubPath.WebHtmlURl.WEB_LOGIN_URL;
        jumpWebPage(TextUtils.isEmpty(from) ? url : url + "&from=" + from);
    }

    /** The user agreement. */
    public static void jumpProtocalPage() {
        jumpWebPage(HttpSubPath.WebHtmlURl.USERAGREE_URL);
    }

    /** The privacy policy. */
    public static void jumpPrivatePage() {
        jumpWebPage(HttpSubPath.WebHtmlURl.USER_PRIVATE_URL);
    }

    public static void jumpNewUserRedPacket() {
        jumpWebPage(HttpSubPath.WebHtmlURl.WEB_NEW_USER_REDPACKET);
    }

    /**
     * Opens the URL in the web container, which reads it from the action extra.
     */
    public static void jumpWebPage(String url) {
        JsonObject launchParams = new JsonObject();
        launchParams.addProperty("htmlUrl", url);
        JsonObject action = new JsonObject();
        action.addProperty("launch", IConst.JumpConsts.CASAR_WEB_COMMONWEBVIEWACTIVITY);
        action.add("launchParams", launchParams);
        ARouter.getInstance().build(IConst.JumpConsts.CASAR_WEB_COMMONWEBVIEWACTIVITY)
                .withString("action", action.toString()).navigation();
    }
}
