/*
 * Adds no behaviour to AppCompatEditText. The two constructors cover creation from code and
 * inflation from XML with attributes.
 */
package xyz.norrenix.linkfans.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The account field of ItemPhoneLayout.
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
