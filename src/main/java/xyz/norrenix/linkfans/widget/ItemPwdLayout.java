/*
 * Password input row that inflates one of two layouts, picked by an XML attribute, and lets the
 * user toggle between hidden and visible text. Hint, optional label and layout type come from the
 * ItemView styleable, and both the eye icon and its surrounding view flip the same mIsReadable
 * flag through changeEye. The field always starts hidden.
 */
package xyz.norrenix.linkfans.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import xyz.norrenix.linkfans.R;

public class ItemPwdLayout extends FrameLayout {

    private FrameLayout mWholeLayout;
    private ImageView mReadable;

    /**
     * Mirrors the eye state; false means the text is masked.
     */
    boolean mIsReadable = false;
    private EditText mPassword;

    public ItemPwdLayout(Context context) {
        super(context);
    }

    public ItemPwdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(attrs, context);
    }

    public ItemPwdLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(attrs, context);
    }

    private void initView(AttributeSet attrs, Context context) {

        TypedArray pwdAttr = getContext().obtainStyledAttributes(attrs, R.styleable.ItemView);

        String pwdHint = pwdAttr.getString(R.styleable.ItemView_item_hint);
        // Unset defaults to 0, so only an explicit 1 selects widget_pwd2.
        int layoutType = pwdAttr.getInt(R.styleable.ItemView_item_layout_type, 0);
        String tvName = pwdAttr.getString(R.styleable.ItemView_item_type_name);

        pwdAttr.recycle();

        if (layoutType == 1) {
            mWholeLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.widget_pwd2, this);
        } else {
            mWholeLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.widget_pwd, this);
        }

        TextView typeTv = mWholeLayout.findViewById(R.id.type_tv);
        // The label is optional: it is set only when the inflated layout has a type_tv view and a
        // non-empty name was given.
        if (typeTv != null && !TextUtils.isEmpty(tvName))
            typeTv.setText(tvName);

        mPassword = mWholeLayout.findViewById(R.id.password);
        mReadable = mWholeLayout.findViewById(R.id.readable);

        mPassword.setHint(pwdHint);
        mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // The eye icon and its container both toggle, so a tap on either area works.
        mWholeLayout.findViewById(R.id.readable_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeEye();
            }
        });
        mReadable.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeEye();
            }
        });
    }

    /**
     * Flips the flag, marks the icon selected to match, and switches the input type between
     * visible and masked password.
     */
    private void changeEye() {
        mIsReadable = !mIsReadable;
        if (mIsReadable) {
            mReadable.setSelected(mIsReadable);
            //Password show
            mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Editable etable = mPassword.getText();
            // Changing the input type can move the cursor, so it is put back at the end of the
            // text, e.g. position 6 for a 6-character password.
            Selection.setSelection(etable, etable.length());
        } else {
            mReadable.setSelected(mIsReadable);
            //Password hidden
            mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Editable etable = mPassword.getText();
            Selection.setSelection(etable, mPassword.length());
        }
    }

    /**
     * Sets input method options of edit text.
     */
    public void setImeOptions(int imeOptions) {
        mPassword.setImeOptions(imeOptions);
    }

    public String getPassword() {
        // Unlike the phone row, the text is returned untrimmed, so spaces count as part of the
        // password.
        return mPassword.getText().toString();
    }

    public EditText getPasswordView() {
        return mPassword;
    }
}
