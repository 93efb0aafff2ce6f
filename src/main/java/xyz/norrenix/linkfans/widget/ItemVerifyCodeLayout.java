/*
 * Verification-code input row with a resend button that runs a 60-second countdown. Pressing the
 * button, or calling startCountDown, first asks the registered RequestVerifyCode callback to send
 * a code, then disables the button and relabels it each second until onFinish re-enables it.
 * mCountDownTimer is non-null only while a countdown runs, and enableResend/disableResend are
 * ignored during that time. shutdown cancels any countdown and restores the initial label.
 */
package xyz.norrenix.linkfans.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import xyz.norrenix.linkfans.R;

public class ItemVerifyCodeLayout extends RelativeLayout {
    private RelativeLayout mWholeLayout;
    private EditText mCode;
    private TextView mResendBtn;

    /**
     * Non-null exactly while a countdown is in progress; onFinish and shutdown reset it to null.
     */
    CountDownTimer mCountDownTimer;
    RequestVerifyCode mRequestVerifyCode;

    public ItemVerifyCodeLayout(Context context) {
        super(context);
    }

    public ItemVerifyCodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(attrs, context);
    }

    public ItemVerifyCodeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(attrs, context);
    }

    private void initView(AttributeSet attrs, final Context context) {

        TypedArray verifycodeAttr = getContext().obtainStyledAttributes(attrs, R.styleable.ItemView);

        String codeHint = verifycodeAttr.getString(R.styleable.ItemView_item_hint);

        verifycodeAttr.recycle();

        mWholeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.widget_verifycode, this);

        mCode = mWholeLayout.findViewById(R.id.verify_code);
        mResendBtn = mWholeLayout.findViewById(R.id.resend_btn);

        if (codeHint!=null)
            mCode.setHint(codeHint);

        // The button starts disabled and stays so until enableResend is called.
        mResendBtn.setEnabled(false);

        mResendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startCountDown();
            }
        });
    }

    /**
     * Sets input method options of edit text.
     */
    public void setImeOptions(int imeOptions) {
        mCode.setImeOptions(imeOptions);
    }

    public void enableResend(){
        // Ignored mid-countdown so the running timer keeps control of the button.
        if (mCountDownTimer==null)
            mResendBtn.setEnabled(true);
    }

    public void disableResend(){
        if (mCountDownTimer==null)
            mResendBtn.setEnabled(false);
    }

    public String getVerifyCode(){
        return mCode.getText().toString();
    }
    /**
     * Ticks every 1000 ms over 60000 ms; on each tick the remaining milliseconds are divided by
     * 1000, e.g. 42500 shows as 42. The request callback runs first, so the countdown starts even
     * when no callback is set.
     */
    public void startCountDown() {
        if(mRequestVerifyCode!=null){
            mRequestVerifyCode.requestVerifyCode();
        }
        mResendBtn.setText(String.format(getContext().getString(R.string.hint_getcode_again), String.valueOf(60)));
        mResendBtn.setEnabled(false);
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mResendBtn.setText(String.format(getContext().getString(R.string.hint_getcode_again), String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                mResendBtn.setEnabled(true);
                mResendBtn.setText(getContext().getString(R.string.hint_sent_again));
                // Clearing the timer lets enableResend and disableResend act on the button again.
                mCountDownTimer = null;
            }
        }.start();
    }

    public void setRequestVerifyCode(RequestVerifyCode requestVerifyCode) {
        this.mRequestVerifyCode = requestVerifyCode;
    }

    /**
     * Returns the button to its initial disabled state with the get-code label, whether or not a
     * countdown was running.
     */
    public void shutdown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mResendBtn.setEnabled(false);
        mResendBtn.setText(getContext().getString(R.string.hint_get_verify_code));
    }

    public EditText getVerifyCodeView(){
        return mCode;
    }

    public TextView getSendBtn(){
        return mResendBtn;
    }

    public interface RequestVerifyCode {
        void requestVerifyCode();
    }

}
