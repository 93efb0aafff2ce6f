/*
 * Sends a logout request through AppUserModel and tells the view the result: logout on success, or
 * error with the ApiException's code and message on failure. This presenter does not touch
 * LocalCache.
 */
package xyz.norrenix.linkfans.mvp.presenter;

import android.content.Context;

import xyz.norrenix.linkfans.http.ApiCallBack;
import xyz.norrenix.linkfans.http.exception.ApiException;
import xyz.norrenix.linkfans.mvp.bean.Result;
import xyz.norrenix.linkfans.mvp.contract.SettingContract;
import xyz.norrenix.linkfans.mvp.model.AppUserModel;

public class SettingPresenter implements SettingContract.Presenter {

    Context context;
    SettingContract.View view;
    AppUserModel model;

    public SettingPresenter(Context context, SettingContract.View view) {
        this.context = context;
        this.view = view;
        this.model = new AppUserModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void requestLogout() {
        model.logout(new ApiCallBack<Result<Object>>() {
            @Override
            public void onSuccess(Result<Object> result) {
                // The view is told to log out only after the server call succeeds; on failure it
                // gets error instead.
                if (view != null) view.logout();
            }

            @Override
            public void onFailure(ApiException e) {
                if (view != null)
                    view.error(e.getErrorCode(), e.getMessage());
            }
        });
    }

}
