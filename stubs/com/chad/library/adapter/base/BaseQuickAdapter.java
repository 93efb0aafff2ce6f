/*
 * Stand-in for the BaseRecyclerViewAdapterHelper library (com.chad.library), which no registry
 * serves: a small RecyclerView adapter with item and child clicks, an empty view and a load-more
 * footer, with only the members the app calls. Written for this project, not the library's code.
 */
package com.chad.library.adapter.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int EMPTY_VIEW = -1;
    private static final int LOAD_MORE_VIEW = -2;

    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_FAIL = 2;
    private static final int STATUS_END = 3;

    private final int layoutResId;
    private List<T> data;
    private RecyclerView recyclerView;
    private FrameLayout emptyLayout;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener requestLoadMoreListener;

    private boolean nextLoadEnable;
    private boolean loadMoreEndGone;
    private int loadMoreStatus = STATUS_DEFAULT;

    public BaseQuickAdapter(@LayoutRes int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        if (requestLoadMoreListener != null) {
            nextLoadEnable = true;
            loadMoreStatus = STATUS_DEFAULT;
        }
        notifyDataSetChanged();
    }

    public void addData(@NonNull List<T> newData) {
        data.addAll(newData);
        notifyItemRangeInserted(data.size() - newData.size(), newData.size());
    }

    public void addData(@NonNull T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public void setEmptyView(@LayoutRes int layoutResId) {
        // Uses the bound RecyclerView without a check, so calling this before bindToRecyclerView
        // ends in a NullPointerException, where the library throws its own exception asking for
        // the view to be bound first.
        setEmptyView(LayoutInflater.from(recyclerView.getContext()).inflate(layoutResId, recyclerView, false));
    }

    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    /**
     * Opens load-more: once the footer below the last row is shown, the listener is asked for the
     * next page.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.requestLoadMoreListener = listener;
        nextLoadEnable = true;
        loadMoreStatus = STATUS_DEFAULT;
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
    }

    /**
     * The page arrived and more may follow.
     */
    public void loadMoreComplete() {
        setLoadMoreStatus(STATUS_DEFAULT);
    }

    /**
     * The last page arrived; with gone the footer disappears, else it says there is no more.
     */
    public void loadMoreEnd(boolean gone) {
        if (loadMoreViewCount() == 0) {
            return;
        }
        int footer = data.size();
        nextLoadEnable = false;
        loadMoreEndGone = gone;
        loadMoreStatus = STATUS_END;
        if (gone) {
            notifyItemRemoved(footer);
        } else {
            notifyItemChanged(footer);
        }
    }

    /**
     * The page failed; a tap on the footer asks again.
     */
    public void loadMoreFail() {
        setLoadMoreStatus(STATUS_FAIL);
    }

    private void setLoadMoreStatus(int status) {
        if (loadMoreViewCount() == 0) {
            return;
        }
        loadMoreStatus = status;
        notifyItemChanged(data.size());
    }

    private int loadMoreViewCount() {
        if (requestLoadMoreListener == null || data.isEmpty() || (!nextLoadEnable && loadMoreEndGone)) {
            return 0;
        }
        return 1;
    }

    private boolean showsEmptyView() {
        return emptyLayout != null && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (showsEmptyView()) {
            return 1;
        }
        return data.size() + loadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) {
            return EMPTY_VIEW;
        }
        if (position == data.size()) {
            return LOAD_MORE_VIEW;
        }
        return getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            return createBaseViewHolder(emptyLayout);
        }
        if (viewType == LOAD_MORE_VIEW) {
            // The footer here is a bare TextView with fixed texts, whereas the library inflates a
            // replaceable load-more view.
            final K holder = createBaseViewHolder(new TextView(parent.getContext()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadMoreStatus == STATUS_FAIL) {
                        setLoadMoreStatus(STATUS_DEFAULT);
                    }
                }
            });
            return holder;
        }
        final K holder = onCreateDefViewHolder(parent, viewType);
        holder.setAdapter(this);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getLayoutPosition());
                }
            }
        });
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /**
     * Always wraps the view in a plain BaseViewHolder cast to K, unlike the library, which creates
     * an instance of the adapter's own K subclass by reflection.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == EMPTY_VIEW) {
            return;
        }
        if (viewType == LOAD_MORE_VIEW) {
            bindLoadMoreView((TextView) holder.itemView);
            return;
        }
        convert(holder, data.get(position));
    }

    private void bindLoadMoreView(TextView footer) {
        if (loadMoreStatus == STATUS_DEFAULT && nextLoadEnable) {
            loadMoreStatus = STATUS_LOADING;
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    requestLoadMoreListener.onLoadMoreRequested();
                }
            });
        }
        switch (loadMoreStatus) {
            case STATUS_FAIL:
                footer.setText("加载失败，点击重试");
                break;
            case STATUS_END:
                footer.setText("没有更多数据");
                break;
            default:
                footer.setText("正在加载…");
                break;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
