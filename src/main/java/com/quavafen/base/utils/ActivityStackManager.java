package com.quavafen.base.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the activities the application tracks.
 */
public class ActivityStackManager {

    private static final ActivityStackManager sInstance = new ActivityStackManager();

    private final Stack<Activity> mActivities = new Stack<>();

    public static ActivityStackManager getInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public Activity getTopActivity() {
        return mActivities.isEmpty() ? null : mActivities.peek();
    }

    /**
     * Finishes every tracked activity, which exits the app.
     */
    public void finishAllActivity() {
        while (!mActivities.isEmpty()) {
            mActivities.pop().finish();
        }
    }
}
