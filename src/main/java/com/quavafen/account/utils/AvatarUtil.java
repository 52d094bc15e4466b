/*
 * Gets a new head image for the caller. checkPermissions asks for camera and storage, and once
 * they are granted photoType starts the camera or the photo picker. The caller passes its activity
 * results to onActivityResult, which turns either answer into the path of one cache file and gives
 * it to the receiver. Both sources write the same file, so each image replaces the one before.
 */
package com.quavafen.account.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.quavafen.base.permissions.PermissionsListener;
import com.quavafen.base.permissions.PermissionsUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets a new head image from the camera (photoType 0) or the photos (1) and hands its file on.
 */
public class AvatarUtil {

    public interface IReceivedChangedImg {
        void onReceivedChangedImg(String photoPath);
    }

    /**
     * The permission request and the camera start share this request code.
     */
    private static final int REQ_CAMERA = 701;
    private static final int REQ_PHOTO = 702;

    public int photoType;
    private final Activity mActivity;
    private final PermissionsUtils mPermissionsUtils = new PermissionsUtils();
    private IReceivedChangedImg mReceiver;

    public AvatarUtil(Activity activity) {
        mActivity = activity;
    }

    public void setiReceivedChangedImg(IReceivedChangedImg receiver) {
        mReceiver = receiver;
    }

    public PermissionsUtils getPermissionsUtils() {
        return mPermissionsUtils;
    }

    private File photoFile() {
        // A fixed name in the external cache directory, used for both the camera shot and the
        // copied photo.
        return new File(mActivity.getExternalCacheDir(), "head_image.jpg");
    }

    /** Asks for the camera and storage, then goes on with photoType. */
    public void checkPermissions() {
        mPermissionsUtils.setPermissionsListener(new PermissionsListener() {
            @Override
            public void onGranted() {
                photoType();
            }

            // A denial ends the flow silently: nothing opens and the receiver is not called.
            @Override
            public void onDenied(String[] deniedPermissions) {
            }
        }).withActivity(mActivity).getPermissions(mActivity, REQ_CAMERA,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Opens the camera or the photos, as photoType says. */
    public void photoType() {
        if (photoType == 0) {
            // The authority must match a FileProvider declared as the package name plus
            // ".fileprovider". The camera writes to this URI, so the result intent's data is not
            // read.
            Uri output = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", photoFile());
            mActivity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQ_CAMERA);
        } else {
            // Any photoType other than 0 opens the picker.
            mActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQ_PHOTO);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result, or no receiver, ends here and no file is touched.
        if (resultCode != Activity.RESULT_OK || mReceiver == null) {
            return;
        }
        if (requestCode == REQ_CAMERA) {
            // The camera already wrote the file through EXTRA_OUTPUT, so only its path is passed
            // on.
            mReceiver.onReceivedChangedImg(photoFile().getPath());
        } else if (requestCode == REQ_PHOTO && data != null && data.getData() != null) {
            File file = photoFile();
            // The picked content URI is copied into the cache file so that the receiver always
            // gets a plain file path. Any failure is printed and the receiver is not called.
            try (InputStream in = mActivity.getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                mReceiver.onReceivedChangedImg(file.getPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
