/*
 * Adapts an RxJava2 Observer to an ApiCallBack, turning onNext into onSuccess and each error into
 * onFailure with an ApiException. Errors that are not ApiException are given a code: -9998 for
 * network failures and -9999 for the rest. Exceptions thrown by the callback itself are caught and
 * logged so they do not reach the stream.
 */
package xyz.norrenix.linkfans.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import xyz.norrenix.linkfans.common.TLog;
import xyz.norrenix.linkfans.http.exception.ApiException;

/**
 * description: 自定义Observer
 */

public class CustomObserver<T> implements Observer<T> {
    private ApiCallBack<T> apiCallBack;

    public CustomObserver(ApiCallBack<T> apiCallBack) {
        this.apiCallBack = apiCallBack;
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel its own subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T value) {
        try {
            apiCallBack.onSuccess(value);
        } catch (Exception e) {
            e.printStackTrace();
            TLog.log("onNext:Error===>" + e.getMessage());
        }

    }

    @Override
    public void onError(Throwable e) {
        try {
            if (e instanceof ApiException) {
                //服务器返回的数据中包含错误状态码,自定义一个异常类采集到这些数据
                TLog.log("ApiError===>" + e.getMessage());
                ApiException apiException = (ApiException) e;

                //如果为自定义的Callback,可以统一处理错误信息
                if (apiCallBack instanceof ApiCallBackImpl) {
                    ((ApiCallBackImpl) apiCallBack).showApiErrorMsg(apiException.getMessage());
                }
                // For ApiCallBackImpl callbacks the message is shown first, and onFailure still
                // runs afterwards.
                apiCallBack.onFailure(apiException);
            } else {
                //网络类异常统一为-9998,其余为-9999
                int code = -9999;
                // SocketTimeoutException is not a SocketException subclass, so it needs its own
                // branch; anything else, such as a JSON parse error, keeps -9999.
                if(e instanceof UnknownHostException) {
                    code = -9998;
                }
                else if(e instanceof SocketException) {
                    code = -9998;
                } else if(e instanceof SocketTimeoutException) {
                    code = -9998;
                }
                TLog.log("Throwable===>" + e.getMessage());
                // The original message is kept, but the exception's type and stack trace are not
                // passed on.
                ApiException apiException = new ApiException(code, e.getMessage());
                apiCallBack.onFailure(apiException);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            TLog.log("onError:Error===>" + exception.getMessage());
        }
    }

    @Override
    public void onComplete() {

    }
}
