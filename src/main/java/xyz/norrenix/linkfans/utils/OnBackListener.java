/*
 * A callback type with one method that takes and returns nothing.
 */
package xyz.norrenix.linkfans.utils;

public interface OnBackListener {
    public void onBack();
}
