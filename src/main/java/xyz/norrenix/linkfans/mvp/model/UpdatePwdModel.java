/*
 * Sends the change-password request through the ApiService from the shared ApiClient, using
 * TransformUtils.getDefault() and a CustomObserver around the caller's ApiCallBack.
 */
package xyz.norrenix.linkfans.mvp.model;

import xyz.norrenix.linkfans.http.ApiCallBack;
import xyz.norrenix.linkfans.http.ApiClient;
import xyz.norrenix.linkfans.http.CustomObserver;
import xyz.norrenix.linkfans.http.services.ApiService;
import xyz.norrenix.linkfans.http.utils.TransformUtils;
import xyz.norrenix.linkfans.mvp.bean.Result;
import xyz.norrenix.linkfans.mvp.bean.request.UpdatePwdReq;

public class UpdatePwdModel {

    ApiService apiService;

    public UpdatePwdModel() {
        apiService = ApiClient.getInstance().getService(ApiService.class);
    }

    /**
     * The request already holds the access token and both MD5 hashes; the result data goes unused.
     */
    public void updatePwd(UpdatePwdReq updatePwdReq, ApiCallBack<Result<Object>> callBack) {
        apiService.updatePassword(updatePwdReq).compose(TransformUtils.getDefault()).subscribe(new CustomObserver<>(callBack));
    }
}
