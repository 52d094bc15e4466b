/*
 * Lists the two genders, and the tapped item's index, 0 or 1, is sent as the gender through the
 * account service that ARouter finds. Success reports the gender to the listener on the UI thread,
 * and failure shows a toast. In both cases the dialog has already closed on the tap.
 */
package com.quavafen.whaleunique.my.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.base.bean.ChangeUserInfo;
import com.quavafen.base.callback.MallCallback;
import com.quavafen.base.provider.IAccountService;
import com.quavafen.base.utils.ThreadUtils;
import com.quavafen.base.utils.ToastUtils;

/**
 * Chooses the user's gender (0 man, 1 woman) and sends it to the server; the listener hears the
 * gender once the server took it.
 */
public class GenderDialogFragment extends DialogFragment {

    public interface OnDismissListener {
        void onDismiss(int id);
    }

    private OnDismissListener mListener;
    /** Whether the dialog was opened from the settings. */
    private boolean mSetComIn;

    public void setListener(OnDismissListener listener) {
        mListener = listener;
    }

    public void setSetComIn(boolean setComIn) {
        mSetComIn = setComIn;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setItems(new String[]{"男", "女"}, (dialog, which) -> save(which))
                .create();
    }

    private void save(final int gender) {
        ChangeUserInfo change = new ChangeUserInfo();
        change.setGender(gender);
        // Taken from the application while the fragment is still attached, because the failure
        // toast comes after the dialog is gone, when requireContext would throw.
        final android.content.Context context = requireContext().getApplicationContext();
        ARouter.getInstance().navigation(IAccountService.class).updateUserInfo(change, new MallCallback() {
            @Override
            public void onSuccess() {
                // The listener must be set by this point; nothing checks it for null.
                ThreadUtils.runInUIThread(() -> mListener.onDismiss(gender));
            }

            @Override
            public void onFailure(int code, String msg) {
                ThreadUtils.runInUIThread(() -> ToastUtils.showSingleToast(context, "修改失败，稍后再试！"));
            }
        });
    }
}
