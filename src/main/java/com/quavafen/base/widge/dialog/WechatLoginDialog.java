/*
 * A DialogFragment whose AlertDialog has a login button and a cancel button. The login button
 * calls the ClickLoginListener given through setClickLoginListener, and either button closes the
 * dialog.
 */
package com.quavafen.base.widge.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Asks the user to log in with WeChat.
 */
public class WechatLoginDialog extends DialogFragment {

    public interface ClickLoginListener {
        void onSuccess();
    }

    /**
     * When this is null, the login button only closes the dialog.
     */
    private ClickLoginListener mListener;

    public void setClickLoginListener(ClickLoginListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage("请先用微信登录")
                .setPositiveButton("微信登录", (dialog, which) -> {
                    if (mListener != null) {
                        mListener.onSuccess();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
