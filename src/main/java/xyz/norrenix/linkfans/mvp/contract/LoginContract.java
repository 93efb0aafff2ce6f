/*
 * Login contract: the presenter takes an account and a plain password, and the view gets
 * loginSuccess or an error code and message.
 */
package xyz.norrenix.linkfans.mvp.contract;

import xyz.norrenix.linkfans.base.BasePresenter;
import xyz.norrenix.linkfans.base.BaseView;

public interface LoginContract {
    interface Presenter extends BasePresenter {
        void requestLogin(String account, String password);
    }

    interface View extends BaseView<Presenter> {

        void loginSuccess();

        void error(int code, String msg);

    }
}
