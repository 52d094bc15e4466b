/*
 * Builds an ACTION_SEND intent, either text for a link or a cached JPEG for a picture, and hands
 * it to share. share sends it straight to the WECHAT package when the platform starts with platWx
 * and that app is installed, and otherwise opens the system chooser.
 */
package com.quavafen.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shares a link or a picture to a platform ("platWx" WeChat friends, "platWxCircle" moments)
 * through the system share sheet, aimed at WeChat when it is installed.
 */
public class UmShareUtils {

    private static final String WECHAT = "com.tencent.mm";

    public static void shareNormal(Activity activity, String url, String title, String content, String imgUrl, String platform) {
        // With empty content the text is the url alone; otherwise it is content and url joined by
        // a space, so "Deal" and "u" give "Deal u".
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(content) ? url : content + " " + url);
        share(activity, intent, platform);
    }

    public static void sharePic(Activity activity, byte[] image, String platform) {
        // Every call writes the same share.jpg, so each picture replaces the last.
        File file = new File(activity.getExternalCacheDir(), "share.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write logs the error and returns without starting any share.
            return;
        }
        // The authority is the package name plus ".fileprovider", which has to match a
        // FileProvider the app declares; the read-grant flag lets the receiving app open the uri.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share(activity, intent, platform);
    }

    private static void share(Activity activity, Intent intent, String platform) {
        // Both platWx and platWxCircle pass the startsWith test; a null platform goes to the
        // chooser.
        if (platform != null && platform.startsWith("platWx") && AppUtils.isAppInstall(activity, WECHAT)) {
            intent.setPackage(WECHAT);
            activity.startActivity(intent);
        } else {
            activity.startActivity(Intent.createChooser(intent, "分享到"));
        }
    }
}
