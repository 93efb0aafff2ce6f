package xyz.norrenix.linkfans.utils;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.text.InputFilter;
import android.text.SpannableString;

public class StringUtils {

    /**
     * Caps a password field at maxLength characters.
     */
    public static InputFilter getPwdFilter(int maxLength) {
        return new InputFilter.LengthFilter(maxLength);
    }

    /**
     * The text with the first occurrence of part in the given colour; a part that is not found
     * leaves the text plain.
     */
    public static SpannableString changeStrColor(Context context, @ColorRes int colorRes, String text, String part) {
        SpannableStringHelper helper = new SpannableStringHelper(text);
        int start = text.indexOf(part);
        if (start >= 0) {
            helper.setColor(context, colorRes, start, start + part.length());
        }
        return helper.getSpannableString();
    }
}
