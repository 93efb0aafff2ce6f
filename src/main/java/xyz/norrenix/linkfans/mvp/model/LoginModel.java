/*
 * Sends the login request and the user-profile request through the ApiService from the shared
 * ApiClient. Both calls use TransformUtils.getDefault() and a CustomObserver around the caller's
 * ApiCallBack, so results arrive only through the callback.
 */
package xyz.norrenix.linkfans.mvp.model;

import xyz.norrenix.linkfans.http.ApiCallBack;
import xyz.norrenix.linkfans.http.ApiClient;
import xyz.norrenix.linkfans.http.CustomObserver;
import xyz.norrenix.linkfans.http.services.ApiService;
import xyz.norrenix.linkfans.http.utils.TransformUtils;
import xyz.norrenix.linkfans.mvp.bean.Result;
import xyz.norrenix.linkfans.mvp.bean.request.LoginReq;
import xyz.norrenix.linkfans.mvp.bean.response.TokenResp;
import xyz.norrenix.linkfans.mvp.bean.response.UserResp;

public class LoginModel {

    ApiService apiService;

    public LoginModel() {
        apiService = ApiClient.getInstance().getService(ApiService.class);
    }

        /**
         * The LoginReq arrives already filled in, with an MD5 password and a grant type; the
         * result carries a TokenResp.
         */
        public void login(LoginReq loginReq, ApiCallBack<Result<TokenResp>> callBack) {
        apiService.login(loginReq).compose(TransformUtils.getDefault()).subscribe(new CustomObserver<>(callBack));
    }

    /**
     * LoginPresenter and RegisterPresenter both call this right after saving a token to
     * LocalCache; the method itself takes no token.
     */
    public void getUserInfo(ApiCallBack<Result<UserResp>> callBack) {
        apiService.getUserInfo().compose(TransformUtils.getDefault()).subscribe(new CustomObserver<>(callBack));
    }
}
