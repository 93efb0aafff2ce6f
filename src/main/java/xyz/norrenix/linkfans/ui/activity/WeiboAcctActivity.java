/*
 * Account switching screen for linked Weibo accounts. The header shows the current account from
 * LocalCache, and a list loaded by the presenter shows the linked accounts. Tapping an item's name
 * asks the presenter to switch to that account, and tapping its right view asks to unlink it. Each
 * of these shows a wait dialog that the matching success callback closes. After a switch the
 * header is refilled from the cache; after an unlink the list is fetched again. Activity results
 * are also passed to UMShareAPI.
 */
package xyz.norrenix.linkfans.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.ContextUtil;

import java.util.List;

import xyz.norrenix.linkfans.GlideApp;
import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.base.BaseActivity;
import xyz.norrenix.linkfans.base.BaseAdapter;
import xyz.norrenix.linkfans.common.RefreshLoadMoreManager;
import xyz.norrenix.linkfans.common.cache.LocalCache;
import xyz.norrenix.linkfans.mvp.bean.entity.AuthorizerEntity;
import xyz.norrenix.linkfans.mvp.contract.WeiboAccContract;
import xyz.norrenix.linkfans.mvp.presenter.WeiboAcctPresenter;
import xyz.norrenix.linkfans.utils.ActionBarHelper;

public class WeiboAcctActivity extends BaseActivity implements WeiboAccContract.View {

    @BindView(R.id.cur_name)
    TextView curName;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The current account shown in the header; it may be null, in which case the header is left
     * unfilled.
     */
    private AuthorizerEntity authorizerEntity;
    private AcctAdapter acctAdapter;
    /**
     * Built in initManager and fed by acctInfo; it connects the adapter, the RecyclerView and the
     * item child click handling.
     */
    private RefreshLoadMoreManager<AuthorizerEntity> manager;

    private WeiboAcctPresenter weiboAcctPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_weibo_acct;
    }

    @Override
    protected void initVariables() {
        authorizerEntity = LocalCache.getDefault().getAuthorizerInfo();
        weiboAcctPresenter = new WeiboAcctPresenter(this, this);
        acctAdapter = new AcctAdapter(this);
    }

    @Override
    protected void initViews() {
        new ActionBarHelper(this).setTitle("微博绑定管理");

        initManager();
        initcurUser();
    }

    private void initManager() {
        // Child clicks arrive here only from the views that AcctAdapter.convert registers, which
        // are R.id.name and R.id.right.
        manager = new RefreshLoadMoreManager.Builder(this)
                .setAdapter(acctAdapter)
                .setRecyclerView(recyclerView)
                .setOnListItemChildClickListener(new RefreshLoadMoreManager.OnListItemChildClickListener() {
                    @Override
                    public void onListItemChildClick(View view, BaseAdapter.BaseItem item, int position) {
                        // The cast matches the adapter's item type, since the list only holds
                        // AuthorizerEntity objects.
                        AuthorizerEntity authorizerEntity = (AuthorizerEntity) item;

                        if (view.getId() == R.id.name) {
                            showWaitDialog();
                            // A name tap switches to the account by its uid; a right tap unlinks
                            // it by type and id.
                            weiboAcctPresenter.requestChangeAcct(authorizerEntity.getUid());
                        } else if (view.getId() == R.id.right) {
                            showWaitDialog();
                            weiboAcctPresenter.requestCancelAcct(authorizerEntity.getType(), authorizerEntity.getId());
                        }
                    }
                })
                .build();
    }

    private void initcurUser() {
        if (authorizerEntity != null) {
            curName.setText(authorizerEntity.getNickName());

            // Loads the avatar through the application context from ContextUtil, circle-cropped,
            // with a default avatar shown while it loads.
            GlideApp.with(ContextUtil.getContext())
                    .load(authorizerEntity.getHeadImg())
                    .circleCrop()
                    .placeholder(R.drawable.default_avatar)
                    .into(icon);
        }
    }

    @Override
    protected void loadData() {
        // Fetches the account list; the presenter answers through acctInfo() or error().
        weiboAcctPresenter.requestAcctInfo();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void addSuccess() {

    }

    @Override
    public void cancelSuccess() {
        hideWaitDialog();
        // Reloads the list so the unlinked account disappears; acctInfo() then replaces the
        // manager's data.
        weiboAcctPresenter.requestAcctInfo();
    }

    @Override
    public void changeSuccess() {
        showToast("切换成功");
        hideWaitDialog();

        // Re-reads the cached authorizer so the header shows whatever account the cache now holds
        // after the switch.
        authorizerEntity = LocalCache.getDefault().getAuthorizerInfo();

        initcurUser();
    }

    @Override
    public void acctInfo(List<AuthorizerEntity> acctInfo) {
        // Layout ids must be set on every entity before the list is handed to the manager.
        addLayout(acctInfo);

        manager.setData(acctInfo);
    }

    private void addLayout(List<AuthorizerEntity> acctInfo) {
        for (AuthorizerEntity entity : acctInfo) {
            entity.setLayoutId(R.layout.item_buffer_acct_content);
        }
    }

    @Override
    public void error(int code, String message) {
        handleError(code, message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to UMShareAPI, after the base class has handled it.
        UMShareAPI.get(ContextUtil.getContext()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Binds each account row: it sets the nickname, registers name and right as click targets that
     * feed the manager's child click listener, and loads a circle-cropped avatar with no
     * placeholder.
     */
    private class AcctAdapter extends BaseAdapter<AuthorizerEntity> {
        private static final int LAYOUT_ID = R.layout.item_buffer_acct_content;

        public AcctAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void convert(BaseViewHolder holder, AuthorizerEntity item, int itemType) {
            holder.setText(R.id.name, item.getNickName());
            holder.addOnClickListener(R.id.name);
            holder.addOnClickListener(R.id.right);

            ImageView icon = holder.getView(R.id.icon);
            GlideApp.with(ContextUtil.getContext()).load(item.getHeadImg()).circleCrop().into(icon);
        }
    }
}
