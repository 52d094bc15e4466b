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

    /** Whether an activity of this class is tracked. */
    public boolean checkActivity(Class<? extends Activity> clazz) {
        for (Activity activity : mActivities) {
            if (clazz.isInstance(activity)) {
                return true;
            }
        }
        return false;
    }

    /** Finishes the tracked activities of this class. */
    public void finishActivity(Class<? extends Activity> clazz) {
        for (Activity activity : new java.util.ArrayList<>(mActivities)) {
            if (clazz.isInstance(activity)) {
                mActivities.remove(activity);
                activity.finish();
            }
        }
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
