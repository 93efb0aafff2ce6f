/*
 * Settings contract: the presenter asks the server to log out, and the view gets logout on success
 * or an error code and message.
 */
package xyz.norrenix.linkfans.mvp.contract;

import xyz.norrenix.linkfans.base.BasePresenter;
import xyz.norrenix.linkfans.base.BaseView;

public interface SettingContract {
    interface Presenter extends BasePresenter {

        void requestLogout();
    }

    interface View extends BaseView<Presenter> {

        void logout();

        void error(int errorCode,String msg);

    }
}
