/*
 * Contract for the linked Weibo accounts screen: the presenter loads the account list, adds an
 * account, switches to a uid, and cancels an account by type and id.
 */
package xyz.norrenix.linkfans.mvp.contract;

import java.util.List;

import xyz.norrenix.linkfans.base.BasePresenter;
import xyz.norrenix.linkfans.base.BaseView;
import xyz.norrenix.linkfans.mvp.bean.entity.AuthorizerEntity;

public interface WeiboAccContract {
    interface Presenter extends BasePresenter {

        void requestAcctInfo();

        void requestAddAcct();

        void requestChangeAcct(String uid);

        void requestCancelAcct(String type, String id);
    }

    interface View extends BaseView<Presenter> {
        /**
         * acctInfo receives the whole list that requestAcctInfo loads; the other three actions
         * each report success with no data, or call error.
         */
        void acctInfo(List<AuthorizerEntity> authorizers);

        void addSuccess();

        void cancelSuccess();

        void changeSuccess();

        void error(int errorCode,String msg);
    }
}
