/*
 * Phone-and-password login screen. initViews wires click handling and a text watcher that enables
 * the login button, and prefills the phone field from the cache. login checks the number, prefixes
 * it with the country code, blanks cached tokens, shows a wait dialog and hands the request to
 * LoginPresenter. The presenter answers through loginSuccess, which opens MainActivity and closes
 * this screen, or through error, which maps known error codes to dialogs and sends the rest to the
 * base handler. Activity results go to UMShareAPI first, then finish this screen after
 * registration or open registration after a password reset.
 */
package xyz.norrenix.linkfans.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.umeng.socialize.UMShareAPI;

import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.base.BaseActivity;
import xyz.norrenix.linkfans.common.DialogHelper;
import xyz.norrenix.linkfans.common.cache.LocalCache;
import xyz.norrenix.linkfans.http.ErrorCode;
import xyz.norrenix.linkfans.mvp.bean.response.TokenResp;
import xyz.norrenix.linkfans.mvp.bean.response.UserResp;
import xyz.norrenix.linkfans.mvp.contract.LoginContract;
import xyz.norrenix.linkfans.mvp.presenter.LoginPresenter;
import xyz.norrenix.linkfans.utils.CommonUtils;
import xyz.norrenix.linkfans.utils.StringUtils;
import xyz.norrenix.linkfans.widget.ItemPhoneLayout;
import xyz.norrenix.linkfans.widget.ItemPwdLayout;

public class LoginActivity extends BaseActivity implements LoginContract.View {
    public static final String TAG = "Example-LoginActivity";
    /**
     * Request codes checked in onActivityResult; only results started with REQUEST_REGISTER or
     * REQUEST_REST_PWD and returning RESULT_OK lead to any action here.
     */
    public static final int REQUEST_REGISTER = 0x1;
    public static final int REQUEST_REST_PWD = 0x2;
    public static final int REQUEST_THIRD = 0x3;
    @BindView(R.id.login_logo)
    ImageView loginLogo;
    @BindView(R.id.phone_layout)
    ItemPhoneLayout phoneLayout;
    @BindView(R.id.password_layout)
    ItemPwdLayout passwordLayout;
    @BindView(R.id.login_view)
    LinearLayout loginView;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.to_register_btn)
    TextView toRegisterBtn;
    @BindView(R.id.forget_pwd_btn)
    TextView forgetPwdBtn;
    @BindView(R.id.register_hint)
    LinearLayout registerHint;
    @BindView(R.id.third_view)
    LinearLayout thirdView;
    @BindView(R.id.zhifeng)
    TextView zhifeng;
    @BindView(R.id.weixin)
    TextView weixin;
    @BindView(R.id.weibo)
    TextView weibo;

    private UMShareAPI shareAPI;
    private LoginPresenter loginPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initVariables() {
        shareAPI = UMShareAPI.get(this);
        // The presenter gets the application context, not this activity; the activity itself is
        // passed only as the view.
        loginPresenter = new LoginPresenter(getApplicationContext(), this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        loginBtn.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        toRegisterBtn.setOnClickListener(this);
        registerHint.setOnClickListener(this);
        forgetPwdBtn.setOnClickListener(this);
        weixin.setOnClickListener(this);
        weibo.setOnClickListener(this);

        // The text set here is set again below and may be replaced by getLastLogin().
        String localPhoneNum = LocalCache.getDefault().getLastPhoneNum();
        if (!TextUtils.isEmpty(localPhoneNum)) {
            phoneLayout.getAccountView().setText(localPhoneNum);
            phoneLayout.getAccountView().setSelection(localPhoneNum.length());
        }
        phoneLayout.getAccountView().addTextChangedListener(mTextWatcher);
        passwordLayout.getPasswordView().addTextChangedListener(mTextWatcher);
        passwordLayout.getPasswordView().setFilters(new InputFilter[]{StringUtils.getPwdFilter(20)});

        // Setting the text again after both watchers are attached runs afterTextChanged once, so
        // the button starts disabled because the password is still empty. A null localPhoneNum
        // just leaves the field empty.
        phoneLayout.getAccountView().setText(localPhoneNum);
        // Runs last, so a stored user's mobile number overrides the last phone number set above.
        getLastLogin();

    }

    private void getLastLogin() {
        UserResp userResp = LocalCache.getDefault().getUserInfo();
        if (userResp != null) {
            // The stored mobile has the "code-number" form that login builds, e.g. "+86-1234"
            // splits into ["+86", "1234"] and "1234" is shown. With no hyphen the array has one
            // element and the field is left as it was.
            String[] mobiles = userResp.getMobile().split("-");
            if (mobiles.length > 1) {
                String mobileNum = mobiles[1];
                phoneLayout.getAccountView().setText(mobileNum);
                // The account is already filled in, so focus moves on to the password.
                passwordLayout.getPasswordView().requestFocus();
            }
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String account = phoneLayout.getAccountText();
            String password = passwordLayout.getPassword();
            // The button is enabled only with a non-empty account and a password of at least 6
            // characters, e.g. a 5-character password keeps it disabled.
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password) && password.length() >= 6) {
                loginBtn.setEnabled(true);
            } else {
                loginBtn.setEnabled(false);
            }
        }
    };

    private void login() {
        String account = phoneLayout.getAccountText();
        if (CommonUtils.isMobileNumber(account)) {
            // Prefixed so the account matches the "code-number" format that getLastLogin splits
            // apart.
            account = "+86-" + account;
            String password = passwordLayout.getPassword();
            // Blanks the access and refresh token strings on the TokenResp returned by the cache
            // before the new login request is sent.
            clearToken();
            // Hidden again by loginSuccess or handlerError, whichever the presenter calls.
            showWaitDialog();
            loginPresenter.requestLogin(account, password);
        } else {
            DialogHelper.getInformationDialog(this, "输入的手机号有误，请重新输入！", "确定", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // Tapping the dialog button clears the rejected number; since the account
                    // becomes empty, the watcher disables the login button.
                    phoneLayout.getAccountView().setText("");
                }
            }).show();
        }
    }

    private void clearToken() {
        TokenResp tokenResp = LocalCache.getDefault().getToken();
        if (tokenResp != null) {
            tokenResp.setAccessToken("");
            tokenResp.setRefreshToken("");
        }
    }

    private void forgetPwd() {

        startActivityForResult(ResetPwdActivity.class, REQUEST_REST_PWD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the share SDK first, before this screen's own request codes
        // are checked.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_REGISTER) {
                finish();
            } else if (requestCode == REQUEST_REST_PWD) {
                toRegisterUi();
            }
        }
    }

    public void handlerError(int code, String message) {
        // The wait dialog from login is closed before any error dialog appears.
        hideWaitDialog();
        // 3006 offers a password reset (started without a request code, so onActivityResult's
        // reset branch does not run for it) or clears the password. 3005 offers registration or
        // clears both fields. 3022 shows a message only. Any other code goes to the base
        // handleError.
        if (code == ErrorCode.CODE_3006) {
            DialogHelper.getConfirmDialog(this, "密码错误，请重新输入！", "忘记密码？", "重新输入", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    if (which == DialogAction.POSITIVE) {
                        startActivity(ResetPwdActivity.class);
                    } else if (which == DialogAction.NEGATIVE) {
                        passwordLayout.getPasswordView().setText("");
                    }
                }
            }).show();
        } else if (code == ErrorCode.CODE_3005){
            DialogHelper.getConfirmDialog(this, "手机号还未注册！", "立即注册", "我知道了", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    if (which == DialogAction.POSITIVE) {
                        toRegisterUi();
                    } else if (which == DialogAction.NEGATIVE) {
                        phoneLayout.getAccountView().setText("");
                        passwordLayout.getPasswordView().setText("");
                    }
                }
            }).show();
        } else if (code == ErrorCode.CODE_3022){
            DialogHelper.getInformationDialog(this, "验证码错误，请重新输入！", "确定", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                }
            }).show();
        } else
        handleError(code, message);
    }

    private void onTcText() {
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", "智蜂用户协议");
        bundle.putString("WEB_URL", "https://www.company.example/p/agreement/trade#1");
        // Opens WebViewActivity, which receives the page title and address under the keys TITLE
        // and WEB_URL.
        startActivity(WebViewActivity.class, bundle);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                login();
                break;
            case R.id.to_register_btn:
                toRegisterUi();
                break;
            case R.id.forget_pwd_btn:
                forgetPwd();
                break;
            case R.id.register_hint:
                onTcText();
                break;
        }
    }

    private void toRegisterUi() {

        startActivity(RegisterMobileActivity.class);
    }

    @Override
    public void loginSuccess() {
        hideWaitDialog();
        startActivity(MainActivity.class);
        // Finishing here removes the login screen, so going back from MainActivity does not return
        // to it.
        finish();
    }

    @Override
    public void error(int code, String message) {
        // Every error from the presenter takes the same path as handlerError, including the
        // wait-dialog dismissal.
        handlerError(code, message);
    }
}
