/*
 * Stand-in for the AlphaTabs library (com.yinglan.alphatabs), which no registry serves.
 */
package com.yinglan.alphatabs;

public interface OnTabChangedListner {
    void onTabSelected(int tabNum);
}
