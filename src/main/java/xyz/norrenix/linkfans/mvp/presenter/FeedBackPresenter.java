/*
 * Turns a feedback submission into a FeedbackReq, sends it through AppUserModel, and reports back
 * to the view: success with no data, or the ApiException's code and message. The presenter builds
 * its own model in the constructor and keeps no other state; start does nothing, so
 * requestFeedBack can be called right after construction.
 */
package xyz.norrenix.linkfans.mvp.presenter;

import android.content.Context;

import xyz.norrenix.linkfans.http.ApiCallBack;
import xyz.norrenix.linkfans.http.exception.ApiException;
import xyz.norrenix.linkfans.mvp.bean.Result;
import xyz.norrenix.linkfans.mvp.bean.request.FeedbackReq;
import xyz.norrenix.linkfans.mvp.contract.FeedBackContract;
import xyz.norrenix.linkfans.mvp.model.AppUserModel;

public class FeedBackPresenter implements FeedBackContract.Presenter {

    Context context;
    FeedBackContract.View view;
    AppUserModel model;

    public FeedBackPresenter(Context context, FeedBackContract.View view) {
        this.context = context;
        this.view = view;
        this.model = new AppUserModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void requestFeedBack(String content, int type) {

        // The text goes in through the constructor and the type through a setter, unchanged.
        FeedbackReq feedbackForm = new FeedbackReq(content);
        feedbackForm.setType(type);

        model.feedback(feedbackForm, new ApiCallBack<Result<Object>>() {
            @Override
            public void onSuccess(Result<Object> result) {
                // The null check lets a presenter that was built with a null view still send the
                // request without crashing.
                if (view != null) view.success();
            }

            @Override
            public void onFailure(ApiException e) {
                if (view != null)
                    view.error(e.getErrorCode(), e.getMessage());
            }
        });

    }
}
