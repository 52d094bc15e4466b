/*
 * Keeps one app-wide registry from integer message codes to Handler callbacks. Registration and
 * delivery lock the same instance, so delivery always sees a whole list. Codes may come from
 * WebCallBackUtils.translateWhatFromWeb, which uses a tag's hashCode.
 */
package com.quavafen.web.callback;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Passes messages from web pages to the callbacks registered for their code.
 */
public class WebCallBackManager {

    private static final WebCallBackManager sInstance = new WebCallBackManager();

    private final Map<Integer, List<Handler.Callback>> mCallbacks = new HashMap<>();

    public static WebCallBackManager getInstance() {
        return sInstance;
    }

    public synchronized void registerCallBack(int what, Handler.Callback callback) {
        List<Handler.Callback> list = mCallbacks.get(what);
        if (list == null) {
            list = new ArrayList<>();
            mCallbacks.put(what, list);
        }
        // Duplicates are kept, so a callback registered twice runs twice for each message.
        list.add(callback);
    }

    public synchronized void notifyCallBack(int what, Message msg) {
        List<Handler.Callback> list = mCallbacks.get(what);
        if (list != null) {
            for (Handler.Callback callback : list) {
                // Callbacks run in registration order while the lock is held. handleMessage's
                // return value is ignored, and an unknown code does nothing.
                callback.handleMessage(msg);
            }
        }
    }
}
