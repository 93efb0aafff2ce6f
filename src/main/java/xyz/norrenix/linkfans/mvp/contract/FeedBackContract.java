/*
 * Feedback screen contract: the presenter submits text with an integer type, and the view gets
 * success or an error code and message.
 */
package xyz.norrenix.linkfans.mvp.contract;

import xyz.norrenix.linkfans.base.BasePresenter;
import xyz.norrenix.linkfans.base.BaseView;

public interface FeedBackContract {
    interface Presenter extends BasePresenter {
        void requestFeedBack(String content, int type);
    }

    interface View extends BaseView<Presenter> {

        void success();

        void error(int errorCode,String msg);

    }
}
