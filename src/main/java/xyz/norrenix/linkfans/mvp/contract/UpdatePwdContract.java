/*
 * Password-change contract: the presenter takes an access token plus the old and new plain
 * passwords, and the view gets updateSuccess or an error code and message.
 */
package xyz.norrenix.linkfans.mvp.contract;

import xyz.norrenix.linkfans.base.BasePresenter;
import xyz.norrenix.linkfans.base.BaseView;

public interface UpdatePwdContract {
    interface Presenter extends BasePresenter {
        void requestUpdate(String accessToken, String oldPwd, String newPwd);
    }

    interface View extends BaseView<Presenter> {

        void updateSuccess();

        void error(int errorCode,String msg);

    }
}
