/*
 * Issues the feedback and logout requests through the ApiService taken from the shared ApiClient.
 * Each call composes the observable with TransformUtils.getDefault() and subscribes a
 * CustomObserver that wraps the caller's ApiCallBack, so the outcome reaches the caller only
 * through that callback.
 */
package xyz.norrenix.linkfans.mvp.model;

import xyz.norrenix.linkfans.http.ApiCallBack;
import xyz.norrenix.linkfans.http.ApiClient;
import xyz.norrenix.linkfans.http.CustomObserver;
import xyz.norrenix.linkfans.http.services.ApiService;
import xyz.norrenix.linkfans.http.utils.TransformUtils;
import xyz.norrenix.linkfans.mvp.bean.Result;
import xyz.norrenix.linkfans.mvp.bean.request.FeedbackReq;

public class AppUserModel {

    ApiService userService;

    public AppUserModel() {
        userService = ApiClient.getInstance().getService(ApiService.class);
    }

    public void feedback(FeedbackReq feedbackReq, ApiCallBack<Result<Object>> callBack) {
        userService.postFeedback(feedbackReq).compose(TransformUtils.getDefault()).subscribe(new CustomObserver<>(callBack));
    }

    public void logout(ApiCallBack<Result<Object>> callBack) {
        userService.logout().compose(TransformUtils.getDefault()).subscribe(new CustomObserver<>(callBack));
    }
}
