/*
 * Horizontal tab bar that builds one weighted item view per name in tabNames and reports taps
 * through TabCall. Callers set the names, optionally an item layout and the callback, then call
 * notifyChange to rebuild the items. A tap both notifies the callback and highlights the tapped
 * tab via setSelectedView, which marks each item's tab_line and tab_name selected or not.
 */
package xyz.norrenix.linkfans.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import xyz.norrenix.linkfans.R;

public class WechatTabLayout extends LinearLayout {
    private String[] tabNames;
    private LinearLayout mWholeLayout;
    private TabCall tabCall;
    /**
     * A value of 0 means unset, and getItemLayout then falls back to item_wechat_tab.
     */
    int itemLayout;

    public WechatTabLayout(Context context) {
        super(context);
    }

    public WechatTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(attrs, context);
    }

    public WechatTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(attrs, context);
    }

    private void initView(AttributeSet attrs, Context context) {

        // The inflated views attach to this, and inflate returns the root, so mWholeLayout is this
        // view.
        mWholeLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.widget_tab_layout, this);

    }

    public String[] getTabNames() {
        return tabNames;
    }

    public void setTabNames(String[] tabNames) {
        this.tabNames = tabNames;
    }

    /**
     * Rebuilds every tab from tabNames; setTabNames must be called first, since a null array
     * throws after the old items are removed. Each child is removed, including whatever
     * widget_tab_layout added.
     */
    public void notifyChange() {
        mWholeLayout.removeAllViews();
        if (tabNames == null) {
            throw new NullPointerException("tab data is null");
        } else {
            for (int i = 0; i < tabNames.length; i++) {
                String tabName = tabNames[i];
                // Inflated without a parent, so layout params are set by hand below.
                FrameLayout item = (FrameLayout) LayoutInflater.from(getContext()).inflate(getItemLayout(), null);
                LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Weight 1 on each item shares the spare width equally, e.g. three tabs each get a
                // third of the extra space.
                layoutParams.weight = 1;
                item.setLayoutParams(layoutParams);
                TextView name = item.findViewById(R.id.tab_name);
                name.setText(tabName);
                // The tag stores the index as text and is parsed back to an int on click.
                item.setTag(String.valueOf(i));
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a callback, taps do nothing, not even change the highlight.
                        if (tabCall != null) {
                            int position =  Integer.parseInt(String.valueOf(v.getTag()));
                            tabCall.item(position);
                            setSelectedView(position);
                        }
                    }
                });
                mWholeLayout.addView(item);
            }
        }
    }

    public int getItemLayout() {
        return itemLayout == 0 ? R.layout.item_wechat_tab : itemLayout;
    }

    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    /**
     * Every child must have tab_line and tab_name views; a position outside 0..count-1 leaves all
     * tabs unselected.
     */
    public void setSelectedView(int position) {
        int count = mWholeLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View item = mWholeLayout.getChildAt(i);
            View line = item.findViewById(R.id.tab_line);
            TextView tabName = item.findViewById(R.id.tab_name);
            if (position == i) {
                line.setSelected(true);
                tabName.setSelected(true);
            } else {
                line.setSelected(false);
                tabName.setSelected(false);
            }
        }
    }

    public TabCall getTabCall() {
        return tabCall;
    }

    public void setTabCall(TabCall tabCall) {
        this.tabCall = tabCall;
    }

    /**
     * 动态更改title
     *
     * @param position tab 的位置
     * @param title    要改动的值
     */
    public void setTabTitle(int position, String title) {
        // The position must name an existing item, since getChildAt returns null otherwise.
        View item = mWholeLayout.getChildAt(position);
        View line = item.findViewById(R.id.tab_line);
        TextView tabName = item.findViewById(R.id.tab_name);
        tabName.setText(title);

    }

    public interface TabCall {
        void item(int position);
    }
}
