package com.quavafen.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Process, installed-app and activity-list helpers.
 */
public class AppUtils {

    private static final List<Activity> sActivities = new ArrayList<>();

    public static String getCurProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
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
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static int getAppVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getAppVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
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
        NotifyCompatYc.setONotifyChannel(manager, builder, "com.quavafen.whaleunique.whalenotify", "锦鲤特权通知");
        manager.notify(title.hashCode(), builder.build());
    }

    public static int hasInstallAliPay(Context context) {
        return isAppInstall(context, "com.eg.android.AlipayGphone") ? 1 : 0;
    }

    public static int hasInstallTaoBao(Context context) {
        return isAppInstall(context, "com.taobao.taobao") ? 1 : 0;
    }

    public static boolean isAppInstall(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
