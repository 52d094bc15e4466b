package com.quavafen.account.autoLogin;

import android.content.Context;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.quavafen.base.net.bearhttp.Statistics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-click login through the carrier (JVerification); where the carrier cannot verify, the
 * listener's onFailed sends the caller to the other login pages.
 */
public class JGAutoLoginController {

    public interface LoginListener {
        void onSuccess(String token, boolean loginSuccess);

        void onFailed();

        void onEvent(int event);

        void onLoginSuccess();
    }

    public static void gotoAutoLoginActivity(Context context, String from, LoginListener listener, boolean autoFinish) {
        if (!JVerificationInterface.checkVerifyEnable(context)) {
            listener.onFailed();
        }
    }

    /**
     * An event of the one-click login page.
     */
    public static void setStatistic(String event, String pageTitle, String element, String state) {
        try {
            JSONObject json = new JSONObject();
            json.put("page_title", pageTitle);
            json.put("element", element);
            json.put("state", state);
            Statistics.getInstance().submit(event, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
