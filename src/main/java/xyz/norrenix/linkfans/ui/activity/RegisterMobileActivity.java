/*
 * First step of phone-number sign-up: the user types a mobile number, and the next button is
 * enabled only while CommonUtils.isMobileNumber accepts the text. Tapping next opens
 * RegisterPwdActivity for a result, with the trimmed number in EXTRA_MOBILE. A RESULT_OK returned
 * under REQ_REGISTER_PWD closes this page too, so both pages unwind together. The back arrow and
 * the login link simply finish, and the terms line opens WebViewActivity.
 */
package xyz.norrenix.linkfans.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.base.BaseActivity;
import xyz.norrenix.linkfans.utils.CommonUtils;
import xyz.norrenix.linkfans.utils.StringUtils;
import xyz.norrenix.linkfans.widget.ItemPhoneLayout;

/**
 * Description : 手机号注册
 */
public class RegisterMobileActivity extends BaseActivity{

    /**
     * Request code for the password step; onActivityResult matches it to decide whether this page
     * should close as well.
     */
    public static final int REQ_REGISTER_PWD = 100;

    @BindView(R.id.phone_layout)
    ItemPhoneLayout phoneLayout;

    @BindView(R.id.next_btn)
    TextView nextBtn;

    @BindView(R.id.to_login_btn)
    TextView toLoginBtn;

    @BindView(R.id.tc)
    TextView tc;

    @BindView(R.id.leftItem)
    ImageView leftItem;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_register_mobile;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {

        leftItem.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        tc.setOnClickListener(this);
        toLoginBtn.setOnClickListener(this);

        // The watcher is attached before the field is cleared, so setText("") runs
        // afterTextChanged once and the next button's state is computed from the empty field right
        // away.
        phoneLayout.getAccountView().addTextChangedListener(mTextWatcher);
        phoneLayout.getAccountView().setText("");

        // Builds the terms line with StringUtils.changeStrColor, passing the whole sentence, the
        // bracketed title inside it and the text_47A5FF color resource.
        tc.setText(StringUtils.changeStrColor(getApplicationContext(),R.color.text_47A5FF,"“注册”即同意《领粉用户协议》","《领粉用户协议》"));

    }

    @Override
    protected void loadData() {

    }

    /**
     * Dispatches the four listeners set in initViews by view id; the back arrow hides the keyboard
     * before closing, while the login link just finishes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.leftItem: {
                hideKeyboard();
                finish();
                break;
            }
            case R.id.next_btn: {
                toPwdPage();
                break;
            }
            case R.id.to_login_btn:{
                finish();
                break;
            }

            case R.id.tc:{
                tc();
                break;
            }
            default:
                break;
        }
    }

    private void toPwdPage(){
        Bundle bundle = new Bundle();
        // The number is trimmed here even though the watcher checked the untrimmed text;
        // RegisterPwdActivity reads this extra both for code requests and for registration.
        bundle.putString(RegisterPwdActivity.EXTRA_MOBILE,phoneLayout.getAccountText().trim());
        startActivityForResult(RegisterPwdActivity.class, REQ_REGISTER_PWD,bundle);
    }

    private void tc(){
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", "智蜂用户协议");
        bundle.putString("WEB_URL", "https://www.company.example/p/agreement/trade#1");
        startActivity(WebViewActivity.class, bundle);
    }


    /**
     * Re-evaluates the number after every edit, so nextBtn's enabled flag follows whether the
     * current text passes isMobileNumber.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {


            String account = phoneLayout.getAccountText();

            if (CommonUtils.isMobileNumber(account)) {
                nextBtn.setEnabled(true);
            } else {
                nextBtn.setEnabled(false);
            }

        }
    };



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK under REQ_REGISTER_PWD closes this page; the password page's back arrow
        // finishes without setting a result, which leaves the user here to edit the number.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case REQ_REGISTER_PWD:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
