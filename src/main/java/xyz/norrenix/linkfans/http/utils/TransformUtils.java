/*
 * Builds an RxJava transformer that runs an API call on a JobExecutor executor, delivers it on the
 * Android main thread, and retries it after refreshing the access token. An ApiException reporting
 * an invalid access token sends the retry handler to refreshTokenWhenTokenInvalid. That method
 * posts the stored refresh token, saves any returned token in LocalCache, and yields true to
 * resubscribe or an error to stop. Other failures pass straight through. Each getDefault call
 * makes a fresh instance, so the retry counter and refresh error belong to one transformer.
 */
package xyz.norrenix.linkfans.http.utils;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import xyz.norrenix.linkfans.common.TLog;
import xyz.norrenix.linkfans.common.cache.LocalCache;
import xyz.norrenix.linkfans.http.ApiClient;
import xyz.norrenix.linkfans.http.ErrorCode;
import xyz.norrenix.linkfans.http.exception.ApiException;
import xyz.norrenix.linkfans.http.executor.JobExecutor;
import xyz.norrenix.linkfans.http.services.ApiService;
import xyz.norrenix.linkfans.mvp.bean.Result;
import xyz.norrenix.linkfans.mvp.bean.response.TokenResp;

public class TransformUtils {

    /**
     * Static, so refreshes from every instance run the synchronized block one at a time.
     */
    private static final Object lock = new Object();

    /**
     * Null at first and after a refresh that returned data; otherwise it holds the error to emit.
     */
    private Throwable mRefreshTokenError = null;
    /**
     * Only incremented and never reset, so it spans every subscription to the transformed
     * Observable. With maxRetry 3, the first three invalid-token errors each trigger a refresh,
     * and the fourth passes downstream.
     */
    private int retryCount = 0;
    private int maxRetry = 3;

    private TransformUtils(){}

    public static <T> ObservableTransformer<T, T> getDefault() {
        return new TransformUtils().defaultSchedulers();
    }

    private <T> ObservableTransformer<T, T> defaultSchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                // retryWhen feeds each upstream error into this handler: an item from the returned
                // source resubscribes the upstream, and an error ends it. The whole chain is then
                // subscribed on JobExecutor's executor and observed on the main thread.
                return upstream.retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(@NonNull Observable<Throwable> throwableObservable) throws Exception {
                        return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(@NonNull Throwable throwable) throws Exception {
                                Observable result;

                                if(throwable instanceof ApiException) {
                                    ApiException exception = (ApiException) throwable;
                                    // The counter rises before the refresh, so a refresh that
                                    // fails still uses up one of the attempts.
                                    if(exception.isAccessTokenInvalid() && retryCount < maxRetry) {
                                        retryCount++;
                                        result = refreshTokenWhenTokenInvalid();
                                    }else{
                                        result = Observable.error(throwable);
                                    }
                                }else{
                                    result = Observable.error(throwable);
                                }

                                return result;
                            }
                        });
                    }
                }).subscribeOn(Schedulers.from(JobExecutor.getInstance())).observeOn(AndroidSchedulers.mainThread());
            }
        };


    }

    /**
     * Without a stored refresh token it returns a CODE_3003 ApiException and makes no request.
     * Otherwise it subscribes to refreshAccessToken, then answers from mRefreshTokenError.
     */
    private Observable<?> refreshTokenWhenTokenInvalid() {
        synchronized (lock) {
            TLog.log("刷新accessToken");

            ApiService apiService = ApiClient.getInstance().getService(ApiService.class);
            String refreshToken = LocalCache.getDefault().getRefreshToken();

            Observable result;
            if(TextUtils.isEmpty(refreshToken)) {
                ApiException exception = new ApiException(ErrorCode.CODE_3003, "登录超时!");
                result = Observable.error(exception);
            }else{
                apiService.refreshAccessToken(refreshToken)
                        .subscribe(new Observer<Result<TokenResp>>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                            }

                            @Override
                            public void onNext(@NonNull Result<TokenResp> result) {
                                // Null data counts as a failed refresh and is recorded as a
                                // CODE_3004 ApiException; non-null data is saved as the new token.
                                if (result.getData() != null) {
                                    LocalCache.getDefault().saveToken(result.getData());
                                    mRefreshTokenError = null;
                                    TLog.log("刷新accessToken成功!");
                                }else{
                                    mRefreshTokenError = new ApiException(ErrorCode.CODE_3004, "登录超时!");
                                    TLog.log("刷新accessToken失败!error==>" + mRefreshTokenError.getMessage());
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // Any failure of the refresh call is recorded unchanged and
                                // becomes the error emitted.
                                mRefreshTokenError = e;
                                TLog.log("刷新accessToken失败!error==>" + mRefreshTokenError.getMessage());
                            }

                            @Override
                            public void onComplete() {
                            }
                        });

                if (mRefreshTokenError != null) {
                    result = Observable.error(mRefreshTokenError);
                } else {
                    result = Observable.just(true);
                }
            }

            return result;
        }
    }

}
