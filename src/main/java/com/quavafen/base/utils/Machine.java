/*
 * Static readers for device and app facts: Android ID, IMEI, version, locale, SIM operator, screen
 * density, network type, wlan0 MAC and user agent. Each method queries the system again on every
 * call and caches nothing. A null or failing read becomes "", 0 or "none".
 */
package com.quavafen.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * Device and app facts for the request headers; a value that cannot be read is empty.
 */
public class Machine {

    public static String getAndroidId(Context context) {
        // ANDROID_ID can be null, and callers get "" in that case.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            // getDeviceId needs READ_PHONE_STATE and throws SecurityException without it (and for
            // ordinary apps on Android 10 and later); the catch turns that into "".
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static int buildVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String buildVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Looks up the app's own package, so NameNotFoundException is not expected here.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String language(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Joins the language and country, e.g. "zh_CN"; a locale with no country gives "en_".
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    /**
     * The SIM operator code (MCC+MNC).
     */
    public static String getCnUser(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        return operator == null ? "" : operator;
    }

    public static String getDisplay(Context context) {
        // Returns densityDpi as text, e.g. "440".
        return String.valueOf(context.getResources().getDisplayMetrics().densityDpi);
    }

    /**
     * "wifi", "mobile" or "none".
     */
    @SuppressLint("MissingPermission")
    public static String buildNetworkState(Context context) {
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // No active network and a network not yet connected both count as "none".
            if (info == null || !info.isConnected()) {
                return "none";
            }
            // Any connected type other than Wi-Fi, such as Ethernet, reports "mobile".
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (Exception e) {
            return "none";
        }
    }

    /**
     * The hardware address of wlan0 as aa:bb:..., or "".
     */
    public static String getLocalMacAddressFromIp() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = networkInterface.getHardwareAddress();
                // Only wlan0 counts; every other interface is skipped.
                if ("wlan0".equals(networkInterface.getName()) && mac != null) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        // Formatter prints a negative byte as its two-digit unsigned form, so -1
                        // gives "ff". The colon goes before every byte except the first.
                        sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getUserAgent(Context context) {
        try {
            // getDefaultUserAgent can throw, for example while WebView is missing or being
            // updated, and the JVM's http.agent property is then the fallback.
            return WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            String agent = System.getProperty("http.agent");
            return agent == null ? "" : agent;
        }
    }
}
