/*
 * Presenter for the linked-Weibo-account screen: each request builds its request object, hands it
 * to WeiboAcctModel with an ApiCallBack, and reports the asynchronous outcome back to the view.
 * Success calls a matching view method (cancelSuccess, changeSuccess or acctInfo), and any failure
 * goes to view.error with the ApiException's code and message. Switching accounts also writes the
 * returned account into LocalCache before the view is told. Every callback checks the view for
 * null first, so a presenter built with a null view still runs the requests without throwing.
 */
package xyz.norrenix.linkfans.mvp.presenter;

import android.content.Context;

import java.util.List;

import xyz.norrenix.linkfans.common.cache.LocalCache;
import xyz.norrenix.linkfans.http.ApiCallBack;
import xyz.norrenix.linkfans.http.exception.ApiException;
import xyz.norrenix.linkfans.mvp.bean.Result;
import xyz.norrenix.linkfans.mvp.bean.entity.AuthorizerEntity;
import xyz.norrenix.linkfans.mvp.bean.request.WeiboActiveReq;
import xyz.norrenix.linkfans.mvp.bean.request.WeiboUnbindReq;
import xyz.norrenix.linkfans.mvp.bean.response.WeiboInfoResp;
import xyz.norrenix.linkfans.mvp.contract.WeiboAccContract;
import xyz.norrenix.linkfans.mvp.model.WeiboAcctModel;

public class WeiboAcctPresenter implements WeiboAccContract.Presenter {
    Context context;
    WeiboAccContract.View view;
    /**
     * Created once in the constructor and shared by every request this presenter makes.
     */
    WeiboAcctModel model;

    public WeiboAcctPresenter(Context context, WeiboAccContract.View view) {
        this.context = context;
        this.view = view;
        model = new WeiboAcctModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void requestAddAcct() {

    }

    @Override
    public void requestCancelAcct(String type, String id) {
        // Type and id are passed through as given; nothing here checks them before the unbind
        // call.
        WeiboUnbindReq weiboUnbindReq = new WeiboUnbindReq();
        weiboUnbindReq.setAccountId(id);
        weiboUnbindReq.setAccountType(type);
        model.unbind(weiboUnbindReq, new ApiCallBack<Result<Object>>() {
            @Override
            public void onSuccess(Result<Object> result) {
                if (view != null)
                    view.cancelSuccess();
            }

            @Override
            public void onFailure(ApiException e) {
                if (view != null)
                    view.error(e.getErrorCode(), e.getMessage());
            }
        });
    }

    @Override
    public void requestChangeAcct(String uid) {
        WeiboActiveReq req = new WeiboActiveReq();
        req.setUid(uid);
        model.activeWeibo(req, new ApiCallBack<Result<WeiboInfoResp>>() {
            @Override
            public void onSuccess(Result<WeiboInfoResp> result) {
                // Copies each field of the response into an AuthorizerEntity, the shape LocalCache
                // stores as the current authorizer.
                WeiboInfoResp weiboInfoResp = result.getData();
                AuthorizerEntity entity = new AuthorizerEntity();
                entity.setUid(weiboInfoResp.getUid());
                entity.setId(weiboInfoResp.getId());
                entity.setHeadImg(weiboInfoResp.getHeadImg());
                entity.setNickName(weiboInfoResp.getNickName());
                entity.setType(weiboInfoResp.getType());
                entity.setFollowersCount(weiboInfoResp.getFollowersCount());
                entity.setFriendsCount(weiboInfoResp.getFriendsCount());
                entity.setStatusesCount(weiboInfoResp.getStatusesCount());
                // Saved before changeSuccess so that anything the view reads from the cache on
                // success already sees the newly active account.
                LocalCache.getDefault().saveAuthorizerInfo(entity);
                if (view != null)
                    view.changeSuccess();
            }

            @Override
            public void onFailure(ApiException e) {
                if (view != null)
                    view.error(e.getErrorCode(), e.getMessage());
            }
        });

    }

    @Override
    public void requestAcctInfo() {
        // The list in the result is handed to view.acctInfo unchanged, with no filtering or
        // sorting.
        model.getAuthorizers(new ApiCallBack<Result<List<AuthorizerEntity>>>() {
            @Override
            public void onSuccess(Result<List<AuthorizerEntity>> result) {
                if (view != null)
                    view.acctInfo(result.getData());
            }

            @Override
            public void onFailure(ApiException e) {
                if (view != null)
                    view.error(e.getErrorCode(), e.getMessage());
            }
        });
    }
}
