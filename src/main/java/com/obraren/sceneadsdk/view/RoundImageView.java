package com.obraren.sceneadsdk.view;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * An image clipped to a circle or to rounded corners.
 */
public class RoundImageView extends ImageView {

    private boolean mAutoCircle;
    private int mCorner;

    public RoundImageView(Context context) {
        super(context);
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int radius = mAutoCircle ? Math.min(view.getWidth(), view.getHeight()) / 2 : mCorner;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }

    /** Clips the image to the largest circle it holds. */
    public void setAutoCircle(boolean autoCircle) {
        mAutoCircle = autoCircle;
        invalidateOutline();
    }

    /** Rounds the corners with this radius in pixels. */
    public void setCusCorner(int corner) {
        mCorner = corner;
        invalidateOutline();
    }
}
