package com.quavafen.web;

import org.json.JSONObject;

/**
 * Web page callbacks.
 */
public class WebCallBackUtils {

    /**
     * The JS that calls a page's callback with the param: "cb" or "cb()" becomes
     * "javascript:cb(param)", a string param quoted as a JS string, no param as "javascript:cb()".
     */
    public static String addParamsToCallBackJs(String callbackJs, Object param) {
        String js = callbackJs.trim();
        if (js.startsWith("javascript:")) {
            js = js.substring("javascript:".length());
        }
        if (js.endsWith("()")) {
            js = js.substring(0, js.length() - 2);
        }
        String arg = param == null ? "" : param instanceof String ? JSONObject.quote((String) param) : String.valueOf(param);
        return "javascript:" + js + "(" + arg + ")";
    }

    /**
     * The message code of a web page's message tag.
     */
    public static int translateWhatFromWeb(String tag) {
        return tag.hashCode();
    }
}
