/*
 * Renders a native ad into a banner container. render prefers the ad's own prebuilt view. When
 * there is none, it shows the first image URL in an ImageView that generateImageView builds to
 * match the constructor options: auto-circle, a custom corner radius, or a plain view. The three
 * shorter constructors all reach the full one, whose defaults are no circle and a corner of -1.
 */
package com.obraren.sceneadsdk.ad.view.banner_render;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obraren.sceneadsdk.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.imageLoader.ImageOptionUtils;
import com.obraren.sceneadsdk.util.ViewUtils;
import com.obraren.sceneadsdk.view.RoundImageView;

import java.util.List;

public class AdvancedBannerRender extends BaseBannerRender {

    /**
     * Every rendered view is added here; a null container makes render do nothing.
     */
    protected ViewGroup bannerContainer;

    /**
     * When true this takes precedence over any corner radius.
     */
    private boolean mUseCircleImageView;
    //-1表示不支持自定义圆角
    private int mCusRoundCorner;

    public AdvancedBannerRender(ViewGroup bannerContainer) {
        this(bannerContainer, false);
    }

    /**
     *
     * @param bannerContainer 容器
     * @param useCircleImageView 使用圆形图, 只对图片类型有效
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircleImageView) {
        // A corner of -1 means no custom rounding.
        this(bannerContainer, useCircleImageView, -1);
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, int cusRoundCorner) {
        // Only a radius above 0 has any effect; see generateImageView.
        this(bannerContainer, false, cusRoundCorner);
    }

    /**
     *
     * @param cusRoundCorner = -1表示不支持自定义圆角
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircleImageView, int cusRoundCorner) {
        this.bannerContainer = bannerContainer;
        mUseCircleImageView = useCircleImageView;
        mCusRoundCorner = cusRoundCorner;
    }



    @Override
    public void render(NativeAd<?> nativeAd) {
        if (bannerContainer == null) {
            return;
        }

        // A non-null view from the ad is used as is, and the image list is then ignored.
        View advancedView = nativeAd.getAdvancedView();

        if (advancedView != null) {
            // A View may have only one parent, and addView throws if it already has one, so it is
            // detached first.
            ViewUtils.removeParent(advancedView);
            bannerContainer.addView(advancedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            List<String> imageUrlList = nativeAd.getImageUrlList();

            // An empty or null list adds nothing, and the container stays as it was.
            if (imageUrlList != null && imageUrlList.size() > 0) {
                ImageView imageView = generateImageView();
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Only the first URL is shown: with a list of three images, index 0 is loaded and
                // the rest are not used.
                ImageLoader.getInstance().displayImage(imageUrlList.get(0), imageView, ImageOptionUtils.getDefaultOption());

                bannerContainer.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    private ImageView generateImageView() {
        // Choice order: circle first, then a corner above 0, and otherwise a plain ImageView, so a
        // corner of 0 or -1 both give square edges.
        ImageView imageView;
        if (mUseCircleImageView) {
            imageView =  new RoundImageView(bannerContainer.getContext());
            ((RoundImageView) imageView).setAutoCircle(true);
        } else {
            if (mCusRoundCorner > 0) {
                imageView =  new RoundImageView(bannerContainer.getContext());
                ((RoundImageView) imageView).setCusCorner(mCusRoundCorner);
            } else {
                imageView = new ImageView(bannerContainer.getContext());
            }
        }
        return imageView;
    }
}
