/*
 * Factory methods that configure a MaterialDialog.Builder and return the built dialog without
 * showing it, so callers must call show() themselves. The variants differ only in which of title,
 * content, button labels, content gravity and colour they set. Every variant with buttons routes
 * all presses through onAny. That single callback receives the pressed DialogAction and must
 * branch on it.
 */
package xyz.norrenix.linkfans.common;

import android.content.Context;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import xyz.norrenix.linkfans.R;

public class DialogHelper {

    public static MaterialDialog getWaitDialog(@NonNull Context context, String message) {
        // progress(true, 0) gives an indeterminate spinner with no buttons, so the caller
        // dismisses the dialog when its work ends.
        return new MaterialDialog.Builder(context)
                .content(message)
                .progress(true, 0)
                .build();
    }

    public static MaterialDialog getAlertDialog(@NonNull Context context, String title, String message) {
        // Delegates with a null callback, for callers that only need the message shown.
        return getAlertDialog(context, title, message, null);
    }

    public static MaterialDialog getAlertDialog(@NonNull Context context, String title, String message, MaterialDialog.SingleButtonCallback callback) {
        return new MaterialDialog.Builder(context)
                .content(message)
                .title(title)
                .positiveText("确认")
                .negativeText("取消")
                .onAny(callback)
                .build();
    }

    /**
     * Same as the four-argument variant, but without a title.
     */
    public static MaterialDialog getAlertDialog(@NonNull Context context, String message, MaterialDialog.SingleButtonCallback callback) {
        return new MaterialDialog.Builder(context)
                .content(message)
                .positiveText("确认")
                .negativeText("取消")
                .onAny(callback)
                .build();
    }

    /**
     * Has a fixed positive label and centred text, with no negative button.
     */
    public static MaterialDialog getInformationDialog(@NonNull Context context, String message, MaterialDialog.SingleButtonCallback callback) {
        return new MaterialDialog.Builder(context)
                .content(message)
                .positiveText("确定")
                .contentGravity(GravityEnum.CENTER)
                .onAny(callback)
                .build();
    }

    public static MaterialDialog getInformationDialog(@NonNull Context context, String message, String positiveText, MaterialDialog.SingleButtonCallback callback) {
        return new MaterialDialog.Builder(context)
                .content(message)
                .contentGravity(GravityEnum.CENTER)
                .positiveText(positiveText)
                .onAny(callback)
                .build();
    }

    /**
     * Unlike the other information variants, the content is not centred here and the title uses
     * the text_444444 colour resource.
     */
    public static MaterialDialog getInformationDialog(@NonNull Context context, String title, String message, String positiveText, MaterialDialog.SingleButtonCallback callback) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .titleColorRes(R.color.text_444444)
                .content(message)
                .positiveText(positiveText)
                .onAny(callback)
                .build();
    }

    public static MaterialDialog getConfirmDialog(@NonNull Context context, String title, String message, String positiveText, String negativeText, MaterialDialog.SingleButtonCallback callback) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .onAny(callback)
                .build();
    }

    /**
     * Takes a CharSequence, so styled text such as a Spanned can be passed as the content.
     */
    public static MaterialDialog getConfirmDialog(@NonNull Context context, CharSequence message, String positiveText, String negativeText, MaterialDialog.SingleButtonCallback callback) {
        return new MaterialDialog.Builder(context)
                .content(message)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .onAny(callback)
                .build();
    }

    /**
     * The dialog has no buttons, so tapping a row is its only action. listCallback receives the
     * tapped index and text.
     */
    public static MaterialDialog getListDialog(@NonNull Context context, List<String> items, MaterialDialog.ListCallback listCallback) {
        return new MaterialDialog.Builder(context)
                .items(items)
                .itemsColorRes(R.color.text_333333)
                .itemsCallback(listCallback)
                .build();
    }
}
