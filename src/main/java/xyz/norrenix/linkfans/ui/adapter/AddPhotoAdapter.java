/*
 * Declares an empty public class with no fields, methods or explicit supertype.
 */
package xyz.norrenix.linkfans.ui.adapter;

public class AddPhotoAdapter {
}
