/*
 * Runs a two-step runtime permission request. getPermissions checks each permission, reports
 * onGranted at once when none is missing, and otherwise asks the system for just the missing ones.
 * The activity's result must then be passed to dealResult, which reports either granted or the
 * denied list. A listener has to be set first.
 */
package com.quavafen.base.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and tells the listener which were denied.
 */
public class PermissionsUtils {

    private PermissionsListener mListener;
    private Activity mActivity;
    private int mRequestCode;

    public PermissionsUtils setPermissionsListener(PermissionsListener listener) {
        mListener = listener;
        return this;
    }

    public PermissionsUtils withActivity(Activity activity) {
        mActivity = activity;
        return this;
    }

    public void getPermissions(Activity activity, int requestCode, String... permissions) {
        mRequestCode = requestCode;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            mListener.onGranted();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    public void dealResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for another request code, or with no listener, are ignored; mRequestCode is 0
        // until getPermissions runs.
        if (requestCode != mRequestCode || mListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // For example, two requested permissions with results GRANTED and DENIED report onDenied
        // with just the second.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            mListener.onGranted();
        } else {
            mListener.onDenied(denied.toArray(new String[0]));
        }
    }
}
