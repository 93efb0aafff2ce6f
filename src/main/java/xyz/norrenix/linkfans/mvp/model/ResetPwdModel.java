/*
 * Sends the password-reset and verification-code requests through the ApiService from the shared
 * ApiClient. Each call composes TransformUtils.getDefault() and subscribes a CustomObserver that
 * hands the outcome to the caller's ApiCallBack.
 */
package xyz.norrenix.linkfans.mvp.model;

import xyz.norrenix.linkfans.http.ApiCallBack;
import xyz.norrenix.linkfans.http.ApiClient;
import xyz.norrenix.linkfans.http.CustomObserver;
import xyz.norrenix.linkfans.http.services.ApiService;
import xyz.norrenix.linkfans.http.utils.TransformUtils;
import xyz.norrenix.linkfans.mvp.bean.Result;
import xyz.norrenix.linkfans.mvp.bean.request.AuthCodeReq;
import xyz.norrenix.linkfans.mvp.bean.request.ResetPwdReq;

public class ResetPwdModel {

    ApiService apiService;

    public ResetPwdModel() {
        apiService = ApiClient.getInstance().getService(ApiService.class);
    }

    /**
     * The password inside resetPwdReq is already the lowercase MD5 string that ResetPwdPresenter
     * builds.
     */
    public void resetPwd(ResetPwdReq resetPwdReq, ApiCallBack<Result<Object>> callBack) {
        apiService.resetPassword(resetPwdReq).compose(TransformUtils.getDefault()).subscribe(new CustomObserver<>(callBack));
    }

    /**
     * The result carries no data that is used; only success or failure matters to the caller.
     */
    public void sendAuthCode(AuthCodeReq authCodeReq, ApiCallBack<Result<Object>> callBack) {
        apiService.sendAuthCode(authCodeReq).compose(TransformUtils.getDefault()).subscribe(new CustomObserver<>(callBack));
    }
}
