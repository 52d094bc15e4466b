package com.quavafen.web;

/**
 * Web page callbacks.
 */
public class WebCallBackUtils {

    /**
     * The message code of a web page's message tag.
     */
    public static int translateWhatFromWeb(String tag) {
        return tag.hashCode();
    }
}
