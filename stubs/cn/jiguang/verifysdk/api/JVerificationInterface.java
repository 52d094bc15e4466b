// Stand-in for JVerification (carrier one-click login, a sign-in service not rebuilt): init answers
// that no carrier verification is available here.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {

    private static boolean sDebug;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context, int timeout, RequestCallback<String> callback) {
        callback.onResult(8004, "no carrier verification");
    }

    /** Closes the one-click login page; none is shown here. */
    public static void dismissLoginAuthActivity() {
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }
}
