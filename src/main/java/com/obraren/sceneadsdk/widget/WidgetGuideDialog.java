/*
 * A DialogFragment with three buttons. The positive one asks the launcher to pin NewAppWidget
 * through AppWidgetUtils, the neutral one stores the not-show-again flag in WidgetSpUtil, and the
 * negative one only closes the dialog. show sets the fields before showing, and the callback hears
 * every dismissal, whichever button or back press caused it.
 */
package com.obraren.sceneadsdk.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Asks the user to add the 3x1 widget: adding asks the launcher to pin it, "don't show again" is
 * kept.
 */
public class WidgetGuideDialog extends DialogFragment {

    /**
     * Starts with the default texts; replaced only when show gets a non-null builder.
     */
    private Builder mBuilder = new Builder();
    private WidgetApi.CheckCallback mCallback;

    static void show(FragmentManager fragmentManager, Builder builder, WidgetApi.CheckCallback callback) {
        WidgetGuideDialog dialog = new WidgetGuideDialog();
        if (builder != null) {
            dialog.mBuilder = builder;
        }
        dialog.mCallback = callback;
        dialog.show(fragmentManager, "WidgetGuideDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // AlertDialog buttons dismiss the dialog after their click runs, so onDismiss follows
        // every one of the three.
        return new AlertDialog.Builder(requireContext())
                .setTitle(mBuilder.title)
                .setMessage(mBuilder.message)
                .setPositiveButton("添加", (dialog, which) ->
                        AppWidgetUtils.addAppWidgetShortCuts(requireContext(), NewAppWidget.class))
                .setNegativeButton("取消", null)
                .setNeutralButton("不再提示", (dialog, which) ->
                        WidgetSpUtil.getInstance(requireContext()).setNotShowGuideAgain())
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // super runs first, so the fragment is already dismissed when the callback runs.
        super.onDismiss(dialog);
        if (mCallback != null) {
            mCallback.onDismiss(dialog);
        }
    }

    /**
     * The dialog's texts.
     */
    public static class Builder {
        /**
         * Defaults used when the caller sets no title or message.
         */
        private String title = "添加桌面组件";
        private String message = "把组件添加到桌面，打开更方便";

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }
    }
}
