/*
 * Assigns MobileBrandViewPageFrag's mobileRecyclerView from the inflated layout by view id, and
 * nulls it in unbind. The first unbind clears target, so any later call throws
 * IllegalStateException.
 */
package xyz.norrenix.linkfans.ui.viewpagefragment.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.norrenix.linkfans.R;

public class MobileBrandViewPageFrag_ViewBinding implements Unbinder {
  private MobileBrandViewPageFrag target;

  @UiThread
  public MobileBrandViewPageFrag_ViewBinding(MobileBrandViewPageFrag target, View source) {
    this.target = target;

    // Throws when the id is missing from the layout or the view is not a RecyclerView.
    target.mobileRecyclerView = Utils.findRequiredViewAsType(source, R.id.mobile_recycler_view, "field 'mobileRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileBrandViewPageFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileRecyclerView = null;
  }
}
