/*
 * Changes the password of a signed-in user. The old and new passwords are both hashed to lowercase
 * MD5, packed with the caller's access token into an UpdatePwdReq, and sent through
 * UpdatePwdModel. The view gets updateSuccess or the ApiException's code and message, and nothing
 * is cached here.
 */
package xyz.norrenix.linkfans.mvp.presenter;

import android.content.Context;

import xyz.norrenix.linkfans.http.ApiCallBack;
import xyz.norrenix.linkfans.http.exception.ApiException;
import xyz.norrenix.linkfans.mvp.bean.Result;
import xyz.norrenix.linkfans.mvp.bean.request.UpdatePwdReq;
import xyz.norrenix.linkfans.mvp.contract.UpdatePwdContract;
import xyz.norrenix.linkfans.mvp.model.UpdatePwdModel;
import xyz.norrenix.linkfans.utils.MD5;

public class UpdatePwdPresenter implements UpdatePwdContract.Presenter {

    Context context;
    UpdatePwdContract.View view;
    UpdatePwdModel model;

    public UpdatePwdPresenter(Context context, UpdatePwdContract.View view) {
        this.context = context;
        this.view = view;
        this.model = new UpdatePwdModel();
    }

    @Override
    public void start() {

    }

    /**
     * The access token is passed in as a parameter and is not read from LocalCache, so the caller
     * has to supply the current one.
     */
    @Override
    public void requestUpdate(String accessToken, String oldPwd, String newPwd) {

        // Both passwords are hashed exactly as at login, so they take the same form as the hash
        // sent there.
        String oldMD5String = MD5.encryptToMD5(oldPwd).toLowerCase();
        String newMD5String = MD5.encryptToMD5(newPwd).toLowerCase();

        // The constructor takes its arguments in this order: token, old hash, new hash.
        UpdatePwdReq updatePwdForm = new UpdatePwdReq(accessToken, oldMD5String, newMD5String);

        model.updatePwd(updatePwdForm, new ApiCallBack<Result<Object>>() {
            @Override
            public void onSuccess(Result<Object> result) {
                if (view != null) view.updateSuccess();
            }

            @Override
            public void onFailure(ApiException e) {
                if (view != null)
                    view.error(e.getErrorCode(), e.getMessage());
            }
        });
    }
}
