/*
 * Switches a tab between two looks. The caller passes the two icon views and the title through
 * initView, then the colours and typefaces through setIconInfo. Each setSelected call shows one
 * icon, hides the other and restyles the title.
 */
package com.quavafen.base.widge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A tab of the main tab bar: its icon and title change when it is selected.
 */
public class TabFrameLayout extends FrameLayout {

    private ImageView mIcon;
    private ImageView mIconSelected;
    private TextView mTitle;
    private String mColor;
    private String mSelectedColor;
    private int mStyle;
    private int mSelectedStyle;

    public TabFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView(ImageView icon, ImageView iconSelected, TextView title) {
        mIcon = icon;
        mIconSelected = iconSelected;
        mTitle = title;
    }

    /**
     * Title colours (#RRGGBB) and styles (Typeface constants) before and after selection.
     */
    public void setIconInfo(String color, String selectedColor, int style, int selectedStyle) {
        mColor = color;
        mSelectedColor = selectedColor;
        mStyle = style;
        mSelectedStyle = selectedStyle;
        // Reapplies the current state at once, so the new colours and styles show without a change
        // of selection.
        setSelected(isSelected());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Until initView runs the views are null, so setSelected only updates the state flag; the
        // three views are set together, so checking mTitle covers all of them.
        if (mTitle == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps both icons' space, so the layout does not shift between
        // states.
        mIcon.setVisibility(selected ? View.INVISIBLE : View.VISIBLE);
        mIconSelected.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        String color = selected ? mSelectedColor : mColor;
        // An empty or unset colour keeps the current text colour; Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (!TextUtils.isEmpty(color)) {
            mTitle.setTextColor(Color.parseColor(color));
        }
        mTitle.setTypeface(Typeface.DEFAULT, selected ? mSelectedStyle : mStyle);
    }
}
