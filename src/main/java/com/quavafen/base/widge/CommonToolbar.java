/*
 * Builds a title bar in code: a FrameLayout holding a back Button and a title TextView, both
 * centred vertically, with the title at the start edge until setTitleCenter moves it; the owner
 * sets the back action through setBackButtonOnClickListener.
 */
package com.quavafen.base.widge;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A page's title bar: a back button and the title.
 */
public class CommonToolbar extends FrameLayout {

    private final Button mBack;
    private final TextView mTitle;

    public CommonToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBack = new Button(context);
        mBack.setText("返回");
        addView(mBack, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setTextSize(17);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL | Gravity.START));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitleCenter() {
        ((LayoutParams) mTitle.getLayoutParams()).gravity = Gravity.CENTER;
        mTitle.requestLayout();
    }

    /** Keeps the bar below the status bar when the page draws under it. */
    public void openImmersePaddingMode() {
        // Looks up the system status_bar_height dimension by name; when none is found (id 0) the
        // top padding is 0. The other three sides are always set to 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        setPadding(0, id > 0 ? getResources().getDimensionPixelSize(id) : 0, 0, 0);
    }

    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        mBack.setOnClickListener(listener);
    }
}
