package xyz.norrenix.linkfans.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * List adapter whose rows come from each item's own layout. The layout id is the row's view
 * type, so convert learns which layout it binds.
 */
public abstract class BaseAdapter<T extends BaseAdapter.BaseItem> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Rows are inflated in the RecyclerView's own context, so the given one is not kept.
     */
    public BaseAdapter(@NonNull Context context) {
        super(0, null);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getLayoutId();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        convert(helper, item, helper.getItemViewType());
    }

    protected abstract void convert(BaseViewHolder helper, T item, int itemType);

    /**
     * A list item that carries the layout of its row.
     */
    public static class BaseItem {

        @LayoutRes
        private int layoutId;

        public int getLayoutId() {
            return layoutId;
        }

        public void setLayoutId(@LayoutRes int layoutId) {
            this.layoutId = layoutId;
        }
    }
}
