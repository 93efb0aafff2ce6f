/*
 * Sign-up contract in two steps: the presenter requests a code for a mobile number, then registers
 * with account, password and that code, and the view hears each success or an error.
 */
package xyz.norrenix.linkfans.mvp.contract;

import xyz.norrenix.linkfans.base.BasePresenter;
import xyz.norrenix.linkfans.base.BaseView;

public interface RegisterContract {
    interface Presenter extends BasePresenter {
        void requestAuthCode(String mobile);

        void requestRegister(String account, String password, String code);
    }

    interface View extends BaseView<Presenter> {
        void sendAuthCodeSuccess();

        void registerSuccess();

        void error(int errorCode,String msg);
    }
}
