/*
 * Callback pair that receives either a parsed result or an ApiException.
 */
package xyz.norrenix.linkfans.http;

import xyz.norrenix.linkfans.http.exception.ApiException;

/**
 * description: 接口请求回调基类
 */

public interface ApiCallBack<T> {

    void onSuccess(T value);

    void onFailure(ApiException e);
}
