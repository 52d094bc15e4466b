/*
 * Shows a plain AlertDialog with a confirm button and a cancel button, each reporting to the
 * listener; the builder's buttons also dismiss the dialog.
 */
package com.quavafen.whaleunique.my.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Asks whether to log out.
 */
public class ExitDialogFragment extends DialogFragment {

    public interface OnDismissListener {
        void onConfirm();

        void onCancel();
    }

    private OnDismissListener mListener;

    /**
     * Must be set before a button is tapped, since both handlers call the listener without a null
     * check.
     */
    public void setListener(OnDismissListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage("确定退出登录吗？")
                .setPositiveButton("退出", (dialog, which) -> mListener.onConfirm())
                .setNegativeButton("取消", (dialog, which) -> mListener.onCancel())
                .create();
    }
}
