package xyz.norrenix.linkfans.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * Converts dp to pixels through Utils.dp2px, which rounds to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        return Utils.dp2px(context, dpValue);
    }
}
