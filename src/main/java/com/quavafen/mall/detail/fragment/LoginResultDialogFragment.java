/*
 * Reads the JSON string stored under the "ExtraData" argument, parses it into a LoginResult with
 * GsonUtil and shows its message in an AlertDialog that has one dismiss button.
 */
package com.quavafen.mall.detail.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.quavafen.base.bean.LoginResult;
import com.quavafen.base.utils.GsonUtil;

/**
 * Tells why a login or binding ("ExtraData": its LoginResult) did not succeed.
 */
public class LoginResultDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        LoginResult result = GsonUtil.fromJson(requireArguments().getString("ExtraData"), LoginResult.class);
        return new AlertDialog.Builder(requireContext())
                .setMessage(result.getMsg())
                .setPositiveButton("知道了", null)
                .create();
    }
}
