/*
 * Wires a RecyclerView, an optional SwipeRefreshLayout and a BaseAdapter into one paged list
 * controller. A Builder collects the views, listeners and page size; the constructor checks them,
 * and init installs the adapter, layout manager and callbacks. Pull-to-refresh and scroll-to-end
 * gestures call the caller's listeners, which load a page and report back through setData, addData
 * or loadingFail. Those report methods stop the spinner and clear the shared isLoading flag. They
 * also tell the adapter whether more pages exist by comparing the page size with limit.
 */
package xyz.norrenix.linkfans.common;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import xyz.norrenix.linkfans.base.BaseAdapter;

public class RefreshLoadMoreManager <T extends BaseAdapter.BaseItem> {

    private BaseAdapter<T> adapter;

    private SwipeRefreshLayout swipeRefreshLayout;

    private RecyclerView recyclerView;

    /**
     * When false, no load-more listener is installed and the adapter is bound to the RecyclerView
     * directly.
     */
    private boolean isOpenLoadMore;

    private OnRefreshListener onRefreshListener;

    private OnLoadMoreListener onLoadMoreListener;

    private OnListItemClickListener onListItemClickListener;

    private OnListItemChildClickListener onListItemChildClickListener;

    private RecyclerView.LayoutManager layoutManager;

    /**
     * Page size. A returned page smaller than this is taken as the last page.
     */
    private int limit;

    /**
     * The list last passed to setData. addData does nothing with its input until this is non-null,
     * and the click callbacks index into it.
     */
    private List<T> data;

    /**
     * Set when a refresh or load-more request is dispatched and cleared by any report method, so
     * the two requests never overlap.
     */
    private boolean isLoading = false;

    @LayoutRes
    private int emptyLayoutResId;

    private View emptyView;

    private RefreshLoadMoreManager(Builder builder){
        // RecyclerView and adapter are required; every other setting may be left unset.
        if(builder.recyclerView == null){
            throw new RuntimeException("RecyclerView is must setting!");
        }
        if(builder.adapter == null){
            throw new RuntimeException("Adapter is must setting!");
        }
        // The cast is unchecked, so T must match the item type the adapter holds, because build()
        // lets the caller pick it freely.
        this.adapter = (BaseAdapter<T>) builder.adapter;
        this.recyclerView = builder.recyclerView;
        this.swipeRefreshLayout = builder.swipeRefreshLayout;
        this.isOpenLoadMore = builder.isOpenLoadMore;
        this.onRefreshListener = builder.onRefreshListener;
        this.onLoadMoreListener = builder.onLoadMoreListener;
        this.onListItemClickListener = builder.onListItemClickListener;
        this.onListItemChildClickListener = builder.onListItemChildClickListener;
        this.layoutManager = builder.layoutManager;
        this.limit = builder.limit;
        this.emptyLayoutResId = builder.emptyLayoutResId;
        this.emptyView = builder.emptyView;
        // init runs last because it reads every field assigned above.
        init();
    }

    private void init(){
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        if(swipeRefreshLayout != null){
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull made while a load is in flight, or with no refresh listener, only
                    // stops the spinner, so it never keeps spinning with nothing to end it.
                    if(!isLoading) {
                        if (onRefreshListener != null) {
                            isLoading = true;
                            onRefreshListener.onRefresh();
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }
        if(onListItemClickListener != null){
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Looks the item up in data, so setData must have been called before the first
                    // tap.
                    onListItemClickListener.onListItemClick(data.get(position), position);
                }
            });
        }
        if(onListItemChildClickListener != null){
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    onListItemChildClickListener.onListItemChildClick(view, data.get(position), position);
                }
            });
        }
        if(isOpenLoadMore) {
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The request is deferred by one second and rechecks isLoading when it fires.
                    // A refresh started within that second wins, and the load-more is skipped.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(!isLoading && onLoadMoreListener != null) {
                                isLoading = true;
                                onLoadMoreListener.onLoadMore();
                            }
                        }
                    }, 1000);
                }
            }, recyclerView);
        } else {
            // Without load-more the adapter still has to be bound. The load-more branch hands
            // recyclerView to setOnLoadMoreListener instead.
            adapter.bindToRecyclerView(recyclerView);
        }
        // A non-zero layout id is used ahead of emptyView. The Builder setters already clear
        // whichever of the two was set first.
        if (emptyLayoutResId != 0) {
            adapter.setEmptyView(emptyLayoutResId);
        } else if (emptyView != null) {
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * Replaces the whole list. A null list keeps the old one and only reports an empty page, which
     * ends load-more.
     */
    public void setData(List<T> data){
        if(data != null) {
            this.data = data;
            adapter.setNewData(data);
            notifyChange(data.size());
        } else {
            notifyChange(0);
        }
    }


    /**
     * Appends a page. It needs a prior setData; otherwise the page is dropped and load-more is
     * ended as if the page were empty.
     */
    public void addData(List<T> data){
        if(this.data != null && data != null){
            adapter.addData(data);
            notifyChange(data.size());
        } else {
            notifyChange(0);
        }
    }

    /**
     * Reports a size of one, so with any limit above one, adding a single item also ends
     * load-more.
     */
    public void addData(T data){
        if(this.data != null && data != null){
            adapter.addData(data);
            notifyChange(1);
        } else {
            notifyChange(0);
        }
    }


    public List<T> getData(){
        return data;
    }

    public BaseAdapter<T> getAdapter(){
        return adapter;
    }

    public void notifyDataSetChanged(){
        adapter.notifyDataSetChanged();
    }

    /**
     * Call this when a page request fails. It unlocks isLoading so the next pull or scroll can
     * retry, and lets the adapter show its load-more failure state.
     */
    public void loadingFail(){
        if(swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        isLoading = false;
        adapter.loadMoreFail();
    }

    /**
     * Example with limit 10: a page of 10 calls loadMoreComplete, so the next scroll may ask for
     * more. A page of 7, or 0 from a null list, calls loadMoreEnd(true) and marks the list as
     * fully loaded.
     */
    private void notifyChange(int size) {
        if(swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        isLoading = false;
        if(size < limit){
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnListItemClickListener {
        /**
         * item is typed as BaseItem, so listeners cast it to their concrete type.
         */
        void onListItemClick(BaseAdapter.BaseItem item, int position);
    }

    public interface OnListItemChildClickListener {
        void onListItemChildClick(View childView, BaseAdapter.BaseItem item, int position);
    }

    public static class Builder {

        private BaseAdapter<? extends BaseAdapter.BaseItem> adapter;

        private SwipeRefreshLayout swipeRefreshLayout;

        private RecyclerView recyclerView;

        private boolean isOpenLoadMore;

        private OnRefreshListener onRefreshListener;

        private OnLoadMoreListener onLoadMoreListener;

        private OnListItemClickListener onListItemClickListener;

        private OnListItemChildClickListener onListItemChildClickListener;

        private RecyclerView.LayoutManager layoutManager;

        private int limit;

        private int emptyLayoutResId;


        private View emptyView;

        /**
         * Defaults are load-more off, a vertical LinearLayoutManager and a limit of 10.
         */
        public Builder(@NonNull Context context) {
            isOpenLoadMore = false;
            layoutManager = new LinearLayoutManager(context);
            ((LinearLayoutManager)layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
            limit = 10;
        }

        public Builder setSwipeRefreshLayout(@NonNull SwipeRefreshLayout swipeRefreshLayout){
            this.swipeRefreshLayout = swipeRefreshLayout;
            return this;
        }

        public Builder setRecyclerView(@NonNull RecyclerView recyclerView){
            this.recyclerView = recyclerView;
            return this;
        }

        public Builder setAdapter(@NonNull BaseAdapter<? extends BaseAdapter.BaseItem> adapter){
            this.adapter = adapter;
            return this;
        }

        public Builder setOpenLoadMore(boolean isOpenLoadMore){
            this.isOpenLoadMore = isOpenLoadMore;
            return this;
        }

        public Builder setOnListItemClickListener(OnListItemClickListener onListItemClickListener){
            this.onListItemClickListener = onListItemClickListener;
            return this;
        }

        public Builder setOnListItemChildClickListener(OnListItemChildClickListener onListItemChildClickListener){
            this.onListItemChildClickListener = onListItemChildClickListener;
            return this;
        }

        public Builder setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener){
            this.onLoadMoreListener = onLoadMoreListener;
            return this;
        }

        public Builder setOnRefreshListener(OnRefreshListener onRefreshListener){
            this.onRefreshListener = onRefreshListener;
            return this;
        }

        public Builder setLayoutManager(RecyclerView.LayoutManager layoutManager){
            this.layoutManager = layoutManager;
            return this;
        }

        /**
         * Zero and negative values are ignored, and the previous limit is kept.
         */
        public Builder setLimit(int limit){
            if(limit > 0) {
                this.limit = limit;
            }
            return this;
        }

        /**
         * Setting a layout id clears any empty view, so only the later of the two setters takes
         * effect.
         */
        public Builder setEmptyLayoutResId(@LayoutRes int emptyLayoutResId) {
            if (emptyView != null) {
                emptyView = null;
            }
            this.emptyLayoutResId = emptyLayoutResId;
            return this;
        }

        public Builder setEmptyView(View emptyView) {
            if (emptyLayoutResId != 0) {
                emptyLayoutResId = 0;
            }
            this.emptyView = emptyView;
            return this;
        }

        /**
         * F is not tied to the adapter's type; see the cast in the constructor. This throws if no
         * RecyclerView or adapter was set.
         */
        public <F extends BaseAdapter.BaseItem> RefreshLoadMoreManager<F> build(){
            return new RefreshLoadMoreManager<>(this);
        }
    }
}
