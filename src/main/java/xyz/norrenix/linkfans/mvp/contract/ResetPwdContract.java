/*
 * Password-reset contract: the presenter first asks for a code for a mobile number, then resets
 * with account, new password and code, and the view hears each success or an error.
 */
package xyz.norrenix.linkfans.mvp.contract;

import xyz.norrenix.linkfans.base.BasePresenter;
import xyz.norrenix.linkfans.base.BaseView;

public interface ResetPwdContract {
    interface Presenter extends BasePresenter {

        void requestAuthCode(String mobile);

        void requestReset(String account, String password, String code);
    }

    interface View extends BaseView<Presenter> {
        void sendAuthCodeSuccess();

        void resetSuccess();

        void error(int errorCode,String msg);

    }
}
