/*
 * Connects KolPowerViewPageFrag to its inflated layout. The constructor finds the recycler view by
 * id in the source view and stores it in the fragment's field, and unbind clears that field along
 * with the link to the fragment.
 */
package xyz.norrenix.linkfans.ui.viewpagefragment.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.norrenix.linkfans.R;

public class KolPowerViewPageFrag_ViewBinding implements Unbinder {
    private KolPowerViewPageFrag target;

    @UiThread
    public KolPowerViewPageFrag_ViewBinding(KolPowerViewPageFrag target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a RecyclerView, so the layout must contain
        // it.
        target.powerRecyclerView = Utils.findRequiredViewAsType(source, R.id.power_recycler_view, "field 'powerRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KolPowerViewPageFrag target = this.target;
        // A second unbind call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.powerRecyclerView = null;
    }
}
