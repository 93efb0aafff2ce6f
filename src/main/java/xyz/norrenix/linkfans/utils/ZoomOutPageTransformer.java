package xyz.norrenix.linkfans.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    /**
     * This field is static, so each constructor call sets it for every instance. The most recently
     * built transformer decides the scale for all of them.
     */
    private static float MIN_SCALE = 1.0f;
    private static final float MIN_ALPHA = 0.7f;

    public ZoomOutPageTransformer(boolean isZoomEnable) {
        if (isZoomEnable)
            MIN_SCALE = 0.85f;
        else
            MIN_SCALE = 1f;
    }

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        float vertMargin = pageHeight * (1 - MIN_SCALE) / 2;
        float horzMargin = pageWidth * (1 - MIN_SCALE) / 2;
        // This is the default for off-screen pages. The [-1, 1] branch overrides it.
        view.setScaleX(MIN_SCALE);
        view.setScaleY(MIN_SCALE);

        // Off-screen pages keep MIN_SCALE and MIN_ALPHA, the same values a page has at position -1
        // or 1. Nothing jumps when a page scrolls into that range.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(MIN_ALPHA);
            view.setTranslationX(horzMargin - vertMargin / 2);
        } else if (position <= 1) { // [-1, 1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // Only pages within 1 - MIN_SCALE of the centre grow. With 0.85, scaleFactor stays
            // 0.85 for any |position| >= 0.15. At position 0.1 it is 0.9, and alpha is 0.7 + (0.05
            // / 0.15) * 0.3 = 0.8.
            vertMargin = pageHeight * (1 - scaleFactor) / 2;
            horzMargin = pageWidth * (1 - scaleFactor) / 2;
            // Pages on the left move right and pages on the right move left, pulling each shrunken
            // page toward the centre.
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Fade the page relative to its size; without zoom (MIN_SCALE 1, where the fraction
            // would be 0 / 0) the page keeps its full size and stays opaque.
            view.setAlpha(MIN_SCALE == 1f ? 1f : MIN_ALPHA
                    + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)
                    * (1 - MIN_ALPHA));

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(MIN_ALPHA);
            view.setTranslationX(-horzMargin + vertMargin / 2);
        }
    }
}
