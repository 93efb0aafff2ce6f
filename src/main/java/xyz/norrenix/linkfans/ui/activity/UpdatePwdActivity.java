/*
 * Change-password form with three password fields (old, new, confirm) and a submit button. One
 * shared text watcher keeps the button disabled until the fields look usable. When the button is
 * pressed, next() checks the input, then sends the old and new passwords with the cached access
 * token through the presenter. The wait dialog shown for the request is closed in updateSuccess(),
 * which also closes the screen. On failure, error() passes the code and message to the base class
 * handler.
 */
package xyz.norrenix.linkfans.ui.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.base.BaseActivity;
import xyz.norrenix.linkfans.common.cache.LocalCache;
import xyz.norrenix.linkfans.mvp.contract.UpdatePwdContract;
import xyz.norrenix.linkfans.mvp.presenter.UpdatePwdPresenter;
import xyz.norrenix.linkfans.utils.ActionBarHelper;
import xyz.norrenix.linkfans.utils.StringUtils;
import xyz.norrenix.linkfans.utils.Utils;
import xyz.norrenix.linkfans.widget.ItemPwdLayout;

public class UpdatePwdActivity extends BaseActivity implements UpdatePwdContract.View {

    @BindView(R.id.old_pwd)
    ItemPwdLayout oldPwd;
    @BindView(R.id.new_pwd)
    ItemPwdLayout newPwd;
    @BindView(R.id.new_pwd_confirm)
    ItemPwdLayout newPwdConfirm;
    @BindView(R.id.next_btn)
    TextView nextBtn;

    private UpdatePwdPresenter updatePwdPresenter;

    /**
     * Shared by all three fields, so it re-reads all three texts whenever any one changes.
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

            String oldPassword = Utils.getTextViewText(oldPwd.getPasswordView());
            String newPassword = Utils.getTextViewText(newPwd.getPasswordView());
            String confirmPassword = Utils.getTextViewText(newPwdConfirm.getPasswordView());

            // Enables the button only when all three fields are non-empty and both the old and new
            // passwords are at least 6 characters long; the confirmation's length is not checked
            // here. For example, old "abc123", new "abcdef" and confirm "x" enables it.
            if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword) || !(oldPassword.length()>=6&newPassword.length()>=6)) {
                nextBtn.setEnabled(false);
            } else {
                nextBtn.setEnabled(true);
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initVariables() {
        updatePwdPresenter = new UpdatePwdPresenter(this, this);
    }


    @Override
    protected void initViews() {
        new ActionBarHelper(this).setTitle("修改登录密码");

        nextBtn.setOnClickListener(this);

        oldPwd.getPasswordView().addTextChangedListener(mTextWatcher);
        // Each field gets its own filter array built by StringUtils.getPwdFilter(20), next to the
        // shared watcher.
        oldPwd.getPasswordView().setFilters(new InputFilter[]{StringUtils.getPwdFilter(20)});
        newPwd.getPasswordView().addTextChangedListener(mTextWatcher);
        newPwd.getPasswordView().setFilters(new InputFilter[]{StringUtils.getPwdFilter(20)});
        newPwdConfirm.getPasswordView().addTextChangedListener(mTextWatcher);
        newPwdConfirm.getPasswordView().setFilters(new InputFilter[]{StringUtils.getPwdFilter(20)});

        // Setting the text runs the watcher once at start, so the button begins disabled while
        // every field is empty.
        oldPwd.getPasswordView().setText("");
    }

    @Override
    protected void loadData() {

    }

    protected boolean checkForm() {
        return true;
    }

    /**
     * Runs the checks in order and shows a toast for the first one that fails, then stops. Only
     * when all pass does it show the wait dialog and send the request.
     */
    protected void next() {
        String oldPassword = Utils.getTextViewText(oldPwd.getPasswordView());
        String newPassword = Utils.getTextViewText(newPwd.getPasswordView());
        String confirmPassword = Utils.getTextViewText(newPwdConfirm.getPasswordView());

        if (TextUtils.isEmpty(oldPassword)) {
            showToast("请输入您的旧密码");
        } else if (TextUtils.isEmpty(newPassword)) {
            showToast("请输入您的新密码");
        } else if (!(oldPassword.length() >= 6 & newPassword.length() >= 6&confirmPassword.length()>=6)) {
            showToast("密码长度不能少于6位");
        } else if (TextUtils.isEmpty(confirmPassword)) {
            showToast("请确认密码");
        } else if (!newPassword.equals(confirmPassword)) {
            showToast("两次密码不一致，请重新输入");
        } else {

            showWaitDialog();
            String accessToken = LocalCache.getDefault().getAccessToken();
            updatePwdPresenter.requestUpdate(accessToken,oldPassword,newPassword);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                if (checkForm()) {
                    next();
                }
                break;
        }
    }

    /**
     * Presenter success callback: closes the wait dialog opened in next() and leaves the screen.
     */
    @Override
    public void updateSuccess() {
        hideWaitDialog();
        finish();
    }

    @Override
    public void error(int code, String message) {
        handleError(code,message);
    }


}
