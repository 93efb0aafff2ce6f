/*
 * Drives sign-up in two calls. requestAuthCode asks the server for a code for a mobile number, and
 * requestRegister sends the number, an MD5 of the password and that code. On register success it
 * caches the returned token, fetches the profile through a fresh LoginModel, caches that, and then
 * signals registerSuccess. Any failure in either call goes to view.error. The two calls share no
 * state here, so the view decides their order.
 */
package xyz.norrenix.linkfans.mvp.presenter;

import android.content.Context;

import xyz.norrenix.linkfans.common.cache.LocalCache;
import xyz.norrenix.linkfans.http.ApiCallBack;
import xyz.norrenix.linkfans.http.exception.ApiException;
import xyz.norrenix.linkfans.mvp.bean.Result;
import xyz.norrenix.linkfans.mvp.bean.request.AuthCodeReq;
import xyz.norrenix.linkfans.mvp.bean.request.RegisterReq;
import xyz.norrenix.linkfans.mvp.bean.response.TokenResp;
import xyz.norrenix.linkfans.mvp.bean.response.UserResp;
import xyz.norrenix.linkfans.mvp.contract.RegisterContract;
import xyz.norrenix.linkfans.mvp.model.LoginModel;
import xyz.norrenix.linkfans.mvp.model.RegisterModel;
import xyz.norrenix.linkfans.utils.MD5;

public class RegisterPresenter implements RegisterContract.Presenter {

    Context context;
    RegisterContract.View view;
    RegisterModel model;

    public RegisterPresenter(Context context, RegisterContract.View view) {
        this.context = context;
        this.view = view;
        this.model = new RegisterModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void requestAuthCode(String mobile) {

        // The number is sent with a fixed "+86-" prefix, so "5551234" becomes "+86-5551234"; a
        // number passed in with a country code already on it would carry two prefixes.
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
    public void requestRegister(String account, String password, String code) {

        // The password is hashed to lowercase MD5 the same way LoginPresenter hashes it, so the
        // same password matches at a later login.
        String passwordMD5 = MD5.encryptToMD5(password).toLowerCase();

        RegisterReq registerForm = new RegisterReq();
        // The same "+86-" prefix as in requestAuthCode is added here, so both requests carry the
        // number in one form.
        registerForm.setMobile("+86-" + account);
        registerForm.setPassword(passwordMD5);
        registerForm.setVerify_code(code);

        model.register(registerForm, new ApiCallBack<Result<TokenResp>>() {
            @Override
            public void onSuccess(Result<TokenResp> result) {
                // Keeps the new account's token and loads its profile, as login does, because the
                // screens opened next read both from the cache.
                LocalCache.getDefault().saveToken(result.getData());
                // A new LoginModel is built just for this profile request, because RegisterModel
                // has no profile call.
                new LoginModel().getUserInfo(new ApiCallBack<Result<UserResp>>() {
                    @Override
                    public void onSuccess(Result<UserResp> result) {
                        // Unlike LoginPresenter, this caches the profile as returned and does not
                        // overwrite its mobile field.
                        LocalCache.getDefault().saveUserInfo(result.getData());
                        if (view != null) view.registerSuccess();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        if (view != null) view.error(e.getErrorCode(), e.getMessage());
                    }
                });
            }

            @Override
            public void onFailure(ApiException e) {
                if (view != null) view.error(e.getErrorCode(), e.getMessage());
            }
        });

    }

}
