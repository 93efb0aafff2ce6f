package xyz.norrenix.linkfans.utils;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

public class Utils {

    /**
     * The view's text with leading and trailing whitespace dropped.
     */
    public static String getTextViewText(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * Rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getColor(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
