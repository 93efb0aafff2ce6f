/*
 * Logs a user in with two chained requests. The account and an MD5 of the password go to login,
 * the returned token is saved in LocalCache, and only then is the user profile fetched and cached
 * before the view hears loginSuccess. A failure at either step goes to view.error with the
 * ApiException's code and message; if the second step fails, the token from the first stays
 * cached.
 */
package xyz.norrenix.linkfans.mvp.presenter;

import android.content.Context;

import xyz.norrenix.linkfans.common.cache.LocalCache;
import xyz.norrenix.linkfans.http.ApiCallBack;
import xyz.norrenix.linkfans.http.exception.ApiException;
import xyz.norrenix.linkfans.mvp.bean.Result;
import xyz.norrenix.linkfans.mvp.bean.request.LoginReq;
import xyz.norrenix.linkfans.mvp.bean.response.TokenResp;
import xyz.norrenix.linkfans.mvp.bean.response.UserResp;
import xyz.norrenix.linkfans.mvp.contract.LoginContract;
import xyz.norrenix.linkfans.mvp.model.LoginModel;
import xyz.norrenix.linkfans.utils.MD5;

public class LoginPresenter implements LoginContract.Presenter {
    Context context;
    LoginContract.View view;
    LoginModel loginModel;

    public LoginPresenter(Context context, LoginContract.View view) {
        this.context = context;
        this.view = view;
        this.loginModel = new LoginModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void requestLogin(final String account, String password) {

        // Only the lowercased MD5 string of the password is sent, never the plain text.
        String passwordMD5 = MD5.encryptToMD5(password).toLowerCase();

        LoginReq loginReq = new LoginReq();
        loginReq.setPassword(passwordMD5);
        loginReq.setCredential(account);
        // Marks this as a password grant; the credential is the account exactly as typed, with no
        // +86- prefix added, unlike in register and reset.
        loginReq.setGrant_type("password");

        loginModel.login(loginReq, new ApiCallBack<Result<TokenResp>>() {
            @Override
            public void onSuccess(Result<TokenResp> result) {
                TokenResp tokenResponse = result.getData();
                // The token is saved first, and the profile request starts only inside this
                // success branch, so the profile is never fetched before a token has been stored.
                LocalCache.getDefault().saveToken(tokenResponse);
                getUserInfo(account);
            }

            @Override
            public void onFailure(ApiException e) {
                if (view != null)
                    view.error(e.getErrorCode(), e.getMessage());
            }
        });
    }

    private void getUserInfo(final String account) {
        loginModel.getUserInfo(new ApiCallBack<Result<UserResp>>() {
            @Override
            public void onSuccess(Result<UserResp> result) {
                UserResp userResp = result.getData();
                // The mobile field is overwritten with the account string as the user typed it;
                // for example "5551234" is stored as entered, not as the server returned it.
                userResp.setMobile(account);
                LocalCache.getDefault().saveUserInfo(userResp);
                if (view != null) view.loginSuccess();
            }

            @Override
            public void onFailure(ApiException e) {
                if (view != null)
                    view.error(e.getErrorCode(), e.getMessage());
            }
        });
    }
}
