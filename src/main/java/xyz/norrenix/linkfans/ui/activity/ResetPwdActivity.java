/*
 * Forgotten-password screen: the user enters a mobile number, requests an SMS code and types a new
 * password twice, then ResetPwdPresenter submits the reset and answers through
 * ResetPwdContract.View. One shared watcher keeps the next button and the resend control in step
 * with all four fields. Before showing a wait dialog, submission checks that the passwords match
 * and that the number is a mobile number; resetSuccess and error both hide that dialog. Two error
 * codes get their own dialogs, and one of them can send the user back with RESULT_OK to register.
 */
package xyz.norrenix.linkfans.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.base.BaseActivity;
import xyz.norrenix.linkfans.common.DialogHelper;
import xyz.norrenix.linkfans.http.ErrorCode;
import xyz.norrenix.linkfans.mvp.contract.ResetPwdContract;
import xyz.norrenix.linkfans.mvp.presenter.ResetPwdPresenter;
import xyz.norrenix.linkfans.utils.ActionBarHelper;
import xyz.norrenix.linkfans.utils.CommonUtils;
import xyz.norrenix.linkfans.utils.StringUtils;
import xyz.norrenix.linkfans.widget.ItemPhoneLayout;
import xyz.norrenix.linkfans.widget.ItemPwdLayout;
import xyz.norrenix.linkfans.widget.ItemVerifyCodeLayout;

public class ResetPwdActivity extends BaseActivity implements ResetPwdContract.View {

    @BindView(R.id.phone)
    ItemPhoneLayout phone;

    @BindView(R.id.password_layout)
    ItemPwdLayout passwordLayout;

    @BindView(R.id.verify_code_layout)
    ItemVerifyCodeLayout verifyCodeLayout;

    @BindView(R.id.confirm_password_layout)
    ItemPwdLayout confirmPasswordLayout;

    @BindView(R.id.next_btn)
    TextView nextBtn;

    ResetPwdPresenter resetPwdPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_reset;
    }

    @Override
    protected void initVariables() {
        // The presenter receives the activity itself as its context, and also as its view.
        resetPwdPresenter = new ResetPwdPresenter(this, this);
    }

    @Override
    protected void initViews() {
        new ActionBarHelper(this).setTitle("忘记密码");
        phone = findViewById(R.id.phone);
        nextBtn = findViewById(R.id.next_btn);

        verifyCodeLayout.setRequestVerifyCode(new ItemVerifyCodeLayout.RequestVerifyCode() {
            @Override
            public void requestVerifyCode() {
                getVerfifyCode();
            }
        });


        nextBtn.setOnClickListener(this);
        phone.getAccountView().addTextChangedListener(mTextWatcher);
        passwordLayout.getPasswordView().addTextChangedListener(mTextWatcher);
        // Both password fields get a getPwdFilter(20) filter; setFilters replaces any filters
        // already on the view rather than adding to them.
        passwordLayout.getPasswordView().setFilters(new InputFilter[]{StringUtils.getPwdFilter(20)});
        verifyCodeLayout.getVerifyCodeView().addTextChangedListener(mTextWatcher);
        confirmPasswordLayout.getPasswordView().addTextChangedListener(mTextWatcher);
        confirmPasswordLayout.getPasswordView().setFilters(new InputFilter[]{StringUtils.getPwdFilter(20)});
        // Clearing the number after all watchers are attached runs afterTextChanged once, so the
        // next button starts disabled and the resend control is set from the check on the empty
        // number.
        phone.getAccountView().setText("");
    }

    @Override
    protected void loadData() {
    }

    private void getVerfifyCode() {
        // The number is taken untrimmed from the field; the watcher enables resend only when
        // isMobileNumber accepts this same text.
        String mobile = phone.getAccountText();
        resetPwdPresenter.requestAuthCode(mobile);
    }


    /**
     * Returns true unconditionally, so onClick always reaches next(); the form checks live in
     * next() and in the watcher.
     */
    protected boolean checkForm() {
        return true;
    }

    /**
     * The password match is checked before the number, so a bad number together with mismatched
     * passwords shows only the mismatch toast. A rejected number opens a one-button dialog that
     * clears the number field, which re-runs the watcher and disables the next button.
     */
    protected void next() {

        String password = passwordLayout.getPassword();
        String confirmPassword = confirmPasswordLayout.getPassword();

        if (!password.equals(confirmPassword)) {
            showToast(R.string.confirm_password_error);
            return;
        }

        String account = phone.getAccountText();
        String verifyCode = verifyCodeLayout.getVerifyCode();

        if (CommonUtils.isMobileNumber(account)) {
            showWaitDialog();
            // The wait dialog shown here is hidden again by resetSuccess or error.
            resetPwdPresenter.requestReset(account, password, verifyCode);
        } else {
            String msg = "输入的手机号有误，请重新输入！";
            DialogHelper.getInformationDialog(this, msg, "确定", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    phone.getAccountView().setText("");
                }
            }).show();

        }

    }

    /**
     * Any RESULT_OK from a started activity closes this screen; the request code is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_btn: {
                if (checkForm()) {
                    next();
                }

                break;
            }

            default:
                break;
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            String account = phone.getAccountText();
            String password = passwordLayout.getPassword();
            String confirmPassword = confirmPasswordLayout.getPassword();
            String verifyCode = verifyCodeLayout.getVerifyCode();

            // The button needs all four fields non-empty and both passwords at least 6 characters;
            // matching and number format are left to next(). For example, a filled number, code
            // "1234" and passwords "abcdef" and "abcdeg" enable the button, and next() then
            // rejects the mismatch.
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password) || TextUtils.isEmpty(verifyCode)
                    || password.length() < 6
                    || TextUtils.isEmpty(confirmPassword) || confirmPassword.length() < 6) {
                nextBtn.setEnabled(false);
            } else {
                nextBtn.setEnabled(true);
            }

            // Resend follows only the number check and does not depend on the button, so a valid
            // number lets a code be requested before any password is typed.
            if (CommonUtils.isMobileNumber(account)) {
                verifyCodeLayout.enableResend();
            } else {
                verifyCodeLayout.disableResend();
            }
        }
    };

    /**
     * Dialog for CODE_3010: the positive choice returns RESULT_OK and closes the screen, and the
     * other choice clears the number for re-entry.
     */
    private void handlerCode3010() {
        DialogHelper.getConfirmDialog(this, "手机号还未注册！", "立即注册", "重新输入", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (which == DialogAction.POSITIVE) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    phone.getAccountView().setText("");
                }
            }
        }).show();
    }

    /**
     * For CODE_3022, confirming clears only the code field and keeps the number and both
     * passwords.
     */
    private void handlerCode3022() {
        DialogHelper.getInformationDialog(this, "验证码错误，请重新输入！", "确定", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                verifyCodeLayout.getVerifyCodeView().setText("");
            }
        }).show();
    }

    @Override
    public void resetSuccess() {
        hideWaitDialog();
        finish();
    }

    @Override
    public void sendAuthCodeSuccess() {
        showToast("验证码已经发送到您的手机上");
    }

    /**
     * hideWaitDialog runs first for every code, so the dialog from next() is gone before any error
     * dialog or generic handling; codes other than the two special ones go to handleError.
     */
    @Override
    public void error(int code, String msg) {
        hideWaitDialog();
        if (code == ErrorCode.CODE_3010) {
            handlerCode3010();
        } else if (code == ErrorCode.CODE_3022) {
            handlerCode3022();
        } else {
            handleError(code, msg);
        }

    }


}
