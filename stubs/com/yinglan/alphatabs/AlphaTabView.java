/*
 * Stand-in for the AlphaTabs library (com.yinglan.alphatabs), which no registry serves: one tab,
 * a TextView whose label and icon come from its layout; the indicator marks it selected.
 */
package com.yinglan.alphatabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlphaTabView extends TextView {

    public AlphaTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
