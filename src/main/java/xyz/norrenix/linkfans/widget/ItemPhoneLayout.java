/*
 * Phone-number input row that inflates widget_phone into itself and hands out its account field
 * for IME options, direct access and trimmed text. Only the two attribute constructors inflate, so
 * the accessors need a view created with attributes, as from XML.
 */
package xyz.norrenix.linkfans.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;

import xyz.norrenix.linkfans.R;

public class ItemPhoneLayout extends RelativeLayout {
    private RelativeLayout mWholeLayout;
    private CustomEditText mAccount;

    public ItemPhoneLayout(Context context) {
        super(context);
    }

    public ItemPhoneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(attrs,context);
    }

    public ItemPhoneLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(attrs,context);
    }

    private void initView(AttributeSet attrs, Context context) {

        TypedArray numberAttr = getContext().obtainStyledAttributes(attrs, R.styleable.ItemView);

        numberAttr.recycle();

        // With a non-null root, inflate attaches the layout's views to this and returns the root,
        // so mWholeLayout is this view itself.
        mWholeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.widget_phone, this);

        mAccount = mWholeLayout.findViewById(R.id.account);

    }

    /**
     * Sets input method options of edit text.
     */
    public void setImeOptions(int imeOptions){
        mAccount.setImeOptions(imeOptions);
    }

    public EditText getAccountView(){
        return mAccount;
    }

    public String getAccountText(){
        // Leading and trailing whitespace is dropped, e.g. " 138 " becomes "138".
        return mAccount.getText().toString().trim();
    }
}
