/*
 * Static helpers that read the current process name, version info and installed apps from the
 * system, keep a static list of activities, post a notification, and read or write web-page flags
 * in the default shared preferences. The list is changed only by addActivity_ and removeActivity_,
 * so isInstanceof sees only activities that were added and not yet removed. getWebLocation stores
 * the location string under "web_location", and it stays there until clearWebLocation empties it.
 */
package com.quavafen.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import androidx.core.app.NotificationCompat;

import com.google.gson.JsonObject;
import com.quavafen.base.bus.LiveDataBus;
import com.quavafen.base.location.LatLng;
import com.quavafen.base.location.LocationControler;

import java.util.ArrayList;
import java.util.List;

/**
 * Process, installed-app and activity-list helpers.
 */
public class AppUtils {

    /**
     * Holds strong references, so each added activity stays in the list until removeActivity_ is
     * called for it.
     */
    private static final List<Activity> sActivities = new ArrayList<>();

    public static String getCurProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null, which is why the loop is guarded.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // Falls back to the package name, which by default is the main process's name, when this
        // pid is not in the list.
        return context.getPackageName();
    }

    public static void addActivity_(Activity activity) {
        sActivities.add(activity);
    }

    public static void removeActivity_(Activity activity) {
        sActivities.remove(activity);
    }

    /**
     * Whether a live activity of this class is in the list.
     */
    public static boolean isInstanceof(Class<? extends Activity> clazz) {
        for (Activity activity : sActivities) {
            // An activity that is finishing counts as gone even though it is still in the list.
            if (clazz.isInstance(activity) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when this app's process is no longer in the foreground.
     */
    public static boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills in the info for the calling process only, so no process list is
        // needed. Any importance other than FOREGROUND, such as visible or service, counts as
        // background.
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static int getAppVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 when the package is not installed.
            return 0;
        }
    }

    public static String getAppVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // "" when the package is not installed.
            return "";
        }
    }

    public static String getCurrentAppVersion(Context context) {
        return getAppVersionName(context, context.getPackageName());
    }

    /** A notification with this icon, title and text. */
    public static void showAppNotify(int icon, Context context, String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.quavafen.whaleunique.whalenotify")
                .setSmallIcon(icon).setContentTitle(title).setContentText(text);
        // On Android 8.0 and later the channel must exist before notify, so it is created here
        // with the same id the builder was given.
        NotifyCompatYc.setONotifyChannel(manager, builder, "com.quavafen.whaleunique.whalenotify", "锦鲤特权通知");
        // title.hashCode() is the notification id, so a later notification with the same title
        // replaces this one; a null title would throw here.
        manager.notify(title.hashCode(), builder.build());
    }

    public static int hasInstallPDD(Context context) {
        return hasInstallApp(context, "com.xunmeng.pinduoduo");
    }

    public static int hasInstallApp(Context context, String packageName) {
        // Turns the boolean into 1 for installed and 0 for not installed.
        return isAppInstall(context, packageName) ? 1 : 0;
    }

    /** The device's last location as {"latitude":..,"longitude":..}, "" when there is none. */
    public static String getLocationInfo() {
        // Asks LocationControler for its last known point; null means there is none yet.
        LatLng latLng = LocationControler.getInstance(ContextUtil.get().getContext()).getLatLng();
        if (latLng == null) {
            return "";
        }
        JsonObject json = new JsonObject();
        // For 30.5 and 120.1 the result is {"latitude":30.5,"longitude":120.1}.
        json.addProperty("latitude", latLng.latitude);
        json.addProperty("longitude", latLng.longitude);
        return json.toString();
    }

    /** The location the web pages use: kept from the first ask until cleared. */
    public static String getWebLocation() {
        PreferencesManager preferences = PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext());
        String location = preferences.getString("web_location", "");
        // An empty stored value, including the "" written when no location was found, makes the
        // next call look the location up again.
        if (location.isEmpty()) {
            location = getLocationInfo();
            // The result is written even when it is empty; that only stores the same empty value
            // again.
            preferences.putString("web_location", location);
        }
        return location;
    }

    public static void clearWebLocation() {
        PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext()).putString("web_location", "");
    }

    /** Whether the user turned on the sign-in reminder. */
    public static boolean isOpenSignNotify() {
        return PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext()).getBoolean("open_sign_notify", false);
    }

    public static void setOpenSignNotify(boolean open) {
        PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext()).putBoolean("open_sign_notify", open);
    }

    /** Asks the app to offer the gender choice (after an activating login). */
    public static void notiGenderDialog() {
        // Posts null as the value, so observers of "show_gender_dialog" react to the event itself
        // and get no payload.
        LiveDataBus.get().with("show_gender_dialog").postValue(null);
    }

    public static int hasInstallAliPay(Context context) {
        return isAppInstall(context, "com.eg.android.AlipayGphone") ? 1 : 0;
    }

    public static int hasInstallTaoBao(Context context) {
        return isAppInstall(context, "com.taobao.taobao") ? 1 : 0;
    }

    public static boolean isAppInstall(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, and that
            // exception is what signals "not installed".
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
