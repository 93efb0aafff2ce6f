/*
 * Drives a custom title bar made of three views in the host activity's layout: a left image
 * (R.id.leftItem), a centre text (R.id.centerItem) and a right text (R.id.rightItem). The
 * constructor makes the left image hide the soft keyboard and finish the activity. Every other
 * method looks its view up again, changes one property and returns the helper, so calls can be
 * chained. The helper must be created after the activity's content view contains those ids, or the
 * lookups return null.
 */
package xyz.norrenix.linkfans.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import xyz.norrenix.linkfans.R;

public class ActionBarHelper {

    /**
     * The activity whose views are looked up on every call, and which the default back action
     * finishes.
     */
    private Activity mContext;

    public ActionBarHelper(Activity context) {
        this.mContext = context;
        setBackDefault();
    }

    /**
     * This default handler is replaced by hideBack with a listener, by setLeft and by setLeftIcon
     * with a listener, because a view keeps only its last click listener.
     */
    private  void setBackDefault(){
       ImageView view = mContext.findViewById(R.id.leftItem);
       view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first, while the activity still has its focused view and
                // window.
                hideKeyboard();
                mContext.finish();
            }
        });
    }

    /**
     * Skips the hide when the whole softInputMode value equals SOFT_INPUT_STATE_HIDDEN, or when
     * nothing has focus, because the focused view supplies the window token. HIDE_NOT_ALWAYS
     * leaves a keyboard the user opened explicitly on screen.
     */
    protected void hideKeyboard() {
        if (mContext.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (mContext.getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public ActionBarHelper setTitle(String title){
        TextView textView = mContext.findViewById(R.id.centerItem);
        textView.setText(title);
        return this;
    }


    /**
     * Uses the resource as the centre view's background, behind any title text.
     */
    public ActionBarHelper setTitleIcon(int resId){
        TextView textView = mContext.findViewById(R.id.centerItem);
        textView.setBackgroundResource(resId);
        return this;
    }

    /**
     * Puts the drawable at the right end of the centre text and keeps the text.
     */
    public ActionBarHelper setIcon(int resId){
        TextView textView = mContext.findViewById(R.id.centerItem);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        return this;
    }
    public ActionBarHelper setTitle(int resId){
        TextView textView = mContext.findViewById(R.id.centerItem);
        textView.setText(resId);
        return this;
    }
    public ActionBarHelper setTitleColor(int color){
        TextView textView = mContext.findViewById(R.id.centerItem);
        textView.setTextColor(color);
        return this;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden left slot takes no layout space; the click handler
     * is unchanged.
     */
    public ActionBarHelper hideBack(boolean isHide){
        ImageView view = mContext.findViewById(R.id.leftItem);
        view.setVisibility(isHide? View.GONE: View.VISIBLE);
        return this;
    }

    public ActionBarHelper hideBack(boolean isHide, View.OnClickListener listener){
        ImageView view = mContext.findViewById(R.id.leftItem);
        view.setVisibility(isHide? View.GONE: View.VISIBLE);
        view.setOnClickListener(listener);
        return this;
    }

    public ActionBarHelper setRightIcon(int resID){
         TextView textView = mContext.findViewById(R.id.rightItem);
         textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resID, 0);
         return this;
     }

    public ActionBarHelper setLeft(View.OnClickListener listener){
        ImageView view = mContext.findViewById(R.id.leftItem);
        view.setOnClickListener(listener);
        return this;
    }

    public ActionBarHelper setLeftIcon(int resId, View.OnClickListener listener){
        ImageView view = mContext.findViewById(R.id.leftItem);
        view.setImageResource(resId);
        view.setOnClickListener(listener);
        return this;
    }

    public ActionBarHelper setLeftIcon(int resId){
        ImageView view = mContext.findViewById(R.id.leftItem);
        view.setImageResource(resId);
        return this;
    }

    public ActionBarHelper setRightIcon(int resID, View.OnClickListener listener){
        TextView textView = mContext.findViewById(R.id.rightItem);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resID, 0);
        textView.setOnClickListener(listener);
        return this;
    }

    public ActionBarHelper setRightText(String text, View.OnClickListener listener){
        TextView textView = mContext.findViewById(R.id.rightItem);
        textView.setText(text);
        textView.setOnClickListener(listener);
        return this;
    }
    public ActionBarHelper setRightText(String text){
        TextView textView = mContext.findViewById(R.id.rightItem);
        textView.setText(text);
        return this;
    }
    public ActionBarHelper setRightListener(View.OnClickListener listener){
        TextView textView = mContext.findViewById(R.id.rightItem);
        textView.setOnClickListener(listener);
        return this;
    }

    public ActionBarHelper setRightTextColor(int textColor){
        TextView textView = mContext.findViewById(R.id.rightItem);
        textView.setTextColor(textColor);
        return this;
    }

    /**
     * Despite the name, this only sets whether the right view is enabled; its text is unchanged.
     */
    public ActionBarHelper setRightText(boolean enabled){
        TextView textView = mContext.findViewById(R.id.rightItem);
        textView.setEnabled(enabled);
        return this;
    }

    /**
     * Resolves the string resource through the activity and delegates to the String overload.
     */
    public ActionBarHelper setRightText(int textId, View.OnClickListener listener){
        setRightText(mContext.getString(textId), listener);
        return this;
    }

    /**
     * Visibility applies to the whole right view, so any text on it shows or hides along with the
     * icon.
     */
    public ActionBarHelper showRightIcon() {
        mContext.findViewById(R.id.rightItem).setVisibility(View.VISIBLE);
        return this;
    }

    public ActionBarHelper hideRightIcon() {
        mContext.findViewById(R.id.rightItem).setVisibility(View.GONE);
        return this;
    }
}
