/*
 * Wraps one SpannableString built from the given text and lets callers lay foreground-color and
 * absolute-size spans over character ranges, then read the styled result back. Every span uses
 * SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted right at a range's start or end is not styled.
 */
package xyz.norrenix.linkfans.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpannableStringHelper {
    private SpannableString spannableString;

    public SpannableStringHelper(String content) {
        spannableString = new SpannableString(content);
    }

    public SpannableString getSpannableString() {
        return spannableString;
    }

    public void setColor(Context context, int color, int start, int end) {
        spannableString.setSpan(new ForegroundColorSpan(Utils.getColor(context, color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Color.parseColor accepts strings such as "#FF0000" and throws IllegalArgumentException on
     * unknown ones.
     */
    public void setColor(String color, int start, int end) {
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setTextSize(int size, int start, int end) {
        // The true flag makes size count as dip, so 16 stays the same physical size across screen
        // densities.
        spannableString.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
