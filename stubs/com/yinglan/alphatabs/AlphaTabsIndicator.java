/*
 * Stand-in for the AlphaTabs library (com.yinglan.alphatabs), which no registry serves: a row of
 * AlphaTabViews joined to a ViewPager. A tap on a tab shows its page; the shown page's tab is
 * marked selected.
 */
package com.yinglan.alphatabs;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs here only switch their selected state once a page is chosen, unlike AlphaTabs, whose tab
 * icons and text fade between tabs as the pager is swiped.
 */
public class AlphaTabsIndicator extends LinearLayout {

    private final List<AlphaTabView> tabs = new ArrayList<>();
    private OnTabChangedListner onTabChangedListner;

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(final ViewPager viewPager) {
        tabs.clear();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AlphaTabView) {
                final int position = tabs.size();
                AlphaTabView tab = (AlphaTabView) getChildAt(i);
                tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(position, false);
                    }
                });
                tabs.add(tab);
            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                if (onTabChangedListner != null) {
                    onTabChangedListner.onTabSelected(position);
                }
            }
        });
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == position);
        }
    }

    public void setOnTabChangedListner(OnTabChangedListner listener) {
        this.onTabChangedListner = listener;
    }
}
