/*
 * Shows a white, centred vertical panel holding a message line and a retry button. setStyle picks
 * one of two fixed messages, and a click on retry calls the OnRetryListener set through
 * setmListener, if there is one.
 */
package com.quavafen.base.widge;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown when a page has no data: a message and a retry button.
 */
public class NoDataView extends LinearLayout {

    public interface OnRetryListener {
        void onReload();
    }

    private final TextView mMessage;
    private OnRetryListener mListener;

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        mMessage = new TextView(context);
        mMessage.setTextColor(Color.DKGRAY);
        addView(mMessage);
        Button retry = new Button(context);
        retry.setText("重试");
        // The listener is read at click time, so it can be set or changed after construction; with
        // none set, a click does nothing.
        retry.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onReload();
            }
        });
        addView(retry);
        setStyle(1);
    }

    /**
     * 1: the page has no data; 2: loading it failed.
     */
    public void setStyle(int style) {
        // Only 2 gives the network-error text; 1 and any other value show the no-data text.
        mMessage.setText(style == 2 ? "网络出错了，请重试" : "暂无数据");
    }

    public void setmListener(OnRetryListener listener) {
        mListener = listener;
    }
}
