/*
 * Second step of sign-up: the user sets a password and enters an SMS code for the number passed in
 * EXTRA_MOBILE. RegisterPresenter carries out the code request and the registration, and reports
 * back through the RegisterContract.View callbacks. The verify-code countdown starts as soon as
 * data loads, and a resend from the code widget asks the presenter for a new code. On success the
 * page opens MainActivity and returns RESULT_OK so the number page closes too; the login link also
 * returns RESULT_OK.
 */
package xyz.norrenix.linkfans.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.base.BaseActivity;
import xyz.norrenix.linkfans.mvp.contract.RegisterContract;
import xyz.norrenix.linkfans.mvp.presenter.RegisterPresenter;
import xyz.norrenix.linkfans.utils.StringUtils;
import xyz.norrenix.linkfans.widget.ItemPwdLayout;
import xyz.norrenix.linkfans.widget.ItemVerifyCodeLayout;

/**
 * Description : 设置密码页面
 */
public class RegisterPwdActivity extends BaseActivity implements RegisterContract.View {

    /**
     * Intent extra key for the number sent from RegisterMobileActivity; it is read from the intent
     * again each time a code is requested or registration is sent.
     */
    public static final String EXTRA_MOBILE = "EXTRA_MOBILE";

    @BindView(R.id.password_layout)
    ItemPwdLayout passwordLayout;

    @BindView(R.id.verify_code_layout)
    ItemVerifyCodeLayout verifyCodeLayout;

    @BindView(R.id.next_btn)
    TextView nextBtn;

    @BindView(R.id.to_login_btn)
    TextView toLoginBtn;

    @BindView(R.id.tc)
    TextView tc;

    @BindView(R.id.leftItem)
    ImageView leftItem;

    RegisterPresenter registerPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register_pwd;
    }

    @Override
    protected void initVariables() {
        // The presenter gets the application context, plus this activity as the view that receives
        // its callbacks.
        registerPresenter = new RegisterPresenter(getApplicationContext(), this);
    }

    @Override
    protected void initViews() {

        leftItem.setOnClickListener(this);
        // The password and code fields share one watcher because the button state depends on both.
        passwordLayout.getPasswordView().addTextChangedListener(mRegisterTextWatcher);
        verifyCodeLayout.getVerifyCodeView().addTextChangedListener(mRegisterTextWatcher);
        verifyCodeLayout.setRequestVerifyCode(new ItemVerifyCodeLayout.RequestVerifyCode() {
            @Override
            public void requestVerifyCode() {
                getVerfifyCode();
            }
        });
        nextBtn.setOnClickListener(this);
        tc.setOnClickListener(this);
        toLoginBtn.setOnClickListener(this);
        tc.setText(StringUtils.changeStrColor(getApplicationContext(),R.color.text_47A5FF,"“注册”即同意《领粉用户协议》","《领粉用户协议》"));
        // Clearing the password after the watcher is attached triggers one evaluation, and with an
        // empty password the next button starts disabled.
        passwordLayout.getPasswordView().setText("");

    }

    private void getVerfifyCode() {
        String mobile = getIntent().getStringExtra(EXTRA_MOBILE);
        registerPresenter.requestAuthCode(mobile);
    }

    @Override
    protected void loadData() {

        // The countdown starts here without calling the presenter; the presenter is asked for a
        // code only when the widget invokes the RequestVerifyCode callback.
        verifyCodeLayout.startCountDown();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.leftItem: {
                hideKeyboard();
                finish();
                break;
            }

            case R.id.next_btn:{
                register();
                break;
            }
            case R.id.to_login_btn:{
                // RESULT_OK makes RegisterMobileActivity finish as well, so both sign-up pages
                // close.
                setResult(RESULT_OK);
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

    private void tc(){
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", "智蜂用户协议");
        bundle.putString("WEB_URL", "https://www.company.example/p/agreement/trade#1");
        startActivity(WebViewActivity.class, bundle);
    }


    private void register() {
        String mobile = getIntent().getStringExtra(EXTRA_MOBILE);
        // The button is enabled only after the watcher's checks pass, so the password has at least
        // six characters and the code is non-empty when this is sent.
        registerPresenter.requestRegister(mobile, passwordLayout.getPassword(), verifyCodeLayout.getVerifyCode());
    }


    private TextWatcher mRegisterTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            String pwd = passwordLayout.getPassword();
            String verifyCode = verifyCodeLayout.getVerifyCode();

            // Enabled only when the password is non-empty and at least 6 characters long and the
            // code is non-empty: "abc123" with code "4821" enables the button, while "abc12"
            // disables it. The single & evaluates both sides but gives the same result here as &&.
            if (TextUtils.isEmpty(pwd) || !(pwd.length() >= 6 & !TextUtils.isEmpty(verifyCode))) {
                nextBtn.setEnabled(false);
            }else{
                nextBtn.setEnabled(true);
            }
        }
    };

    /**
     * MainActivity is started before RESULT_OK is set and this page finishes, so the number page
     * closes on the result and the main screen stays in front.
     */
    @Override
    public void registerSuccess() {
        startActivity(MainActivity.class);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void sendAuthCodeSuccess() {
        showToast("验证码已经发送到您的手机上");
    }

    /**
     * Every error code and message from the presenter is passed to handleError unchanged.
     */
    @Override
    public void error(int code, String msg) {
        handleError(code, msg);

    }
}
