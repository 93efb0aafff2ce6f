/*
 * Wraps the three Weibo account requests: listing the authorizers, activating an account, and
 * unbinding one. Each goes through the ApiService from the shared ApiClient, is composed with
 * TransformUtils.getDefault(), and is subscribed with a CustomObserver, so the result reaches the
 * caller only via its ApiCallBack.
 */
package xyz.norrenix.linkfans.mvp.model;

import java.util.List;

import xyz.norrenix.linkfans.http.ApiCallBack;
import xyz.norrenix.linkfans.http.ApiClient;
import xyz.norrenix.linkfans.http.CustomObserver;
import xyz.norrenix.linkfans.http.services.ApiService;
import xyz.norrenix.linkfans.http.utils.TransformUtils;
import xyz.norrenix.linkfans.mvp.bean.Result;
import xyz.norrenix.linkfans.mvp.bean.entity.AuthorizerEntity;
import xyz.norrenix.linkfans.mvp.bean.request.WeiboActiveReq;
import xyz.norrenix.linkfans.mvp.bean.request.WeiboUnbindReq;
import xyz.norrenix.linkfans.mvp.bean.response.WeiboInfoResp;

public class WeiboAcctModel {

    ApiService apiService;

    public WeiboAcctModel() {
        apiService = ApiClient.getInstance().getService(ApiService.class);
    }

    /**
     * Takes no arguments; the result data is a list of AuthorizerEntity.
     */
    public void getAuthorizers(ApiCallBack<Result<List<AuthorizerEntity>>> callBack) {
        apiService.getAuthorizers().compose(TransformUtils.getDefault()).subscribe(new CustomObserver<>(callBack));
    }

    /**
     * Sends a WeiboActiveReq and yields a WeiboInfoResp on success.
     */
    public void activeWeibo(WeiboActiveReq req, ApiCallBack<Result<WeiboInfoResp>> callBack) {
        apiService.activeWeibo(req).compose(TransformUtils.getDefault()).subscribe(new CustomObserver<>(callBack));
    }

    /**
     * Sends a WeiboUnbindReq; on success only the fact of success matters, since the data is an
     * Object.
     */
    public void unbind(WeiboUnbindReq weiboUnbindReq, ApiCallBack<Result<Object>> callBack) {
        apiService.unbind(weiboUnbindReq).compose(TransformUtils.getDefault()).subscribe(new CustomObserver<>(callBack));
    }
}
