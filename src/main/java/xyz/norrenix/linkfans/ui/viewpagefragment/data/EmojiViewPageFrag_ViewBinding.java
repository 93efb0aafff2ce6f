/*
 * Sets EmojiViewPageFrag's mobileRecyclerView to the view found by id in the inflated layout, and
 * sets it back to null in unbind. A second unbind throws IllegalStateException because the first
 * one cleared target.
 */
package xyz.norrenix.linkfans.ui.viewpagefragment.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.norrenix.linkfans.R;

public class EmojiViewPageFrag_ViewBinding implements Unbinder {
  private EmojiViewPageFrag target;

  @UiThread
  public EmojiViewPageFrag_ViewBinding(EmojiViewPageFrag target, View source) {
    this.target = target;

    target.mobileRecyclerView = Utils.findRequiredViewAsType(source, R.id.mobile_recycler_view, "field 'mobileRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiViewPageFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileRecyclerView = null;
  }
}
