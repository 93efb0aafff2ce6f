/*
 * Settings screen with three clickable rows: terms, change password and log out. Clicks on all
 * three reach onClick, which opens the terms page or the password screen, or asks to confirm
 * logging out. On confirmation the presenter sends a logout request and calls back logout() on
 * success or error() on failure. The wait dialog shown before the request is closed in logout().
 */
package xyz.norrenix.linkfans.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.base.BaseActivity;
import xyz.norrenix.linkfans.common.DialogHelper;
import xyz.norrenix.linkfans.common.cache.LocalCache;
import xyz.norrenix.linkfans.mvp.contract.SettingContract;
import xyz.norrenix.linkfans.mvp.presenter.SettingPresenter;
import xyz.norrenix.linkfans.utils.ActionBarHelper;

public class SettingActivity extends BaseActivity implements SettingContract.View {

    @BindView(R.id.tc)
    TextView tc;

    @BindView(R.id.update_pwd)
    TextView updatePwd;

    @BindView(R.id.exit)
    TextView exit;

    /**
     * Built in initVariables with this activity as both context and view, so its callbacks land in
     * logout() and error().
     */
    private SettingPresenter settingPresenter;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initVariables() {
        this.settingPresenter = new SettingPresenter(this, this);
    }

    @Override
    protected void initViews() {
        new ActionBarHelper(this).setTitle("设置");

        // The activity itself is the listener for all three rows; onClick tells them apart by view
        // id.
        tc.setOnClickListener(this);
        updatePwd.setOnClickListener(this);
        exit.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tc:
                onTc();
                break;
            case R.id.update_pwd:
                startActivity(UpdatePwdActivity.class);
                break;
            case R.id.exit:
                // Logout is only requested when the positive button is pressed; any other dialog
                // action does nothing.
                DialogHelper.getAlertDialog(this, getString(R.string.hint_quit), new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (which == DialogAction.POSITIVE) {
                            showWaitDialog();
                            settingPresenter.requestLogout();
                        }
                    }
                }).show();
                break;
        }
    }


    /**
     * Opens the web page screen with the page title and address passed in a Bundle under the keys
     * TITLE and WEB_URL.
     */
    private void onTc() {
        Bundle bundle = new Bundle();
        bundle.putString("TITLE","协议说明");
        bundle.putString("WEB_URL", "https://www.appsite.example/p/qa");
        startActivity(WebViewActivity.class,bundle);
    }

    /**
     * Clears the local cache before opening the login screen, then reports RESULT_OK to whichever
     * activity started this one and finishes.
     */
    @Override
    public void logout() {
        hideWaitDialog();
        LocalCache.getDefault().clearCache();
        startActivity(LoginActivity.class);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void error(int code, String message) {
        handleError(code,message);
    }

}
