/*
 * Handles a forgotten password in two calls through ResetPwdModel. requestAuthCode asks for a code
 * for a mobile number, and requestReset sends the number, an MD5 of the new password and the code.
 * Each success maps to its own view callback, and every failure passes the ApiException's code and
 * message to view.error. Nothing is cached by this presenter.
 */
package xyz.norrenix.linkfans.mvp.presenter;

import android.content.Context;

import xyz.norrenix.linkfans.http.ApiCallBack;
import xyz.norrenix.linkfans.http.exception.ApiException;
import xyz.norrenix.linkfans.mvp.bean.Result;
import xyz.norrenix.linkfans.mvp.bean.request.AuthCodeReq;
import xyz.norrenix.linkfans.mvp.bean.request.ResetPwdReq;
import xyz.norrenix.linkfans.mvp.contract.ResetPwdContract;
import xyz.norrenix.linkfans.mvp.model.ResetPwdModel;
import xyz.norrenix.linkfans.utils.MD5;

public class ResetPwdPresenter implements ResetPwdContract.Presenter {

    Context context;
    ResetPwdContract.View view;
    ResetPwdModel model;

    public ResetPwdPresenter(Context context, ResetPwdContract.View view) {
        this.context = context;
        this.view = view;
        this.model = new ResetPwdModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void requestAuthCode(String mobile) {

        // As in registration, the number gets a fixed "+86-" prefix, so "5551234" becomes
        // "+86-5551234".
        AuthCodeReq authCodeReq = new AuthCodeReq("+86-" + mobile);

        model.sendAuthCode(authCodeReq, new ApiCallBack<Result<Object>>() {
            @Override
            public void onSuccess(Result<Object> result) {
                if (view != null) view.sendAuthCodeSuccess();
            }

            @Override
            public void onFailure(ApiException e) {
                if (view != null) view.error(e.getErrorCode(), e.getMessage());
            }
        });
    }

    @Override
    public void requestReset(String account, String password, String verifyCode) {

        // The new password is hashed to lowercase MD5 in the same form as at login, so it matches
        // when the user next signs in.
        String passwordMD5 = MD5.encryptToMD5(password).toLowerCase();

        // The account gets the same "+86-" prefix as the code request, so both calls name the
        // number in the same form.
        ResetPwdReq resetPwdForm = new ResetPwdReq("+86-" + account, passwordMD5, verifyCode);

        model.resetPwd(resetPwdForm, new ApiCallBack<Result<Object>>() {
            @Override
            public void onSuccess(Result<Object> result) {
                if (view != null) view.resetSuccess();
            }

            @Override
            public void onFailure(ApiException e) {
                if (view != null)
                    view.error(e.getErrorCode(), e.getMessage());
            }
        });
    }
}
