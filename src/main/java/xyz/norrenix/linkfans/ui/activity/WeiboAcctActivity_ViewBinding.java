/*
 * Connects WeiboAcctActivity's name label, icon and list to its layout. The constructor fills each
 * field from the given root view, and unbind sets them back to null.
 */
package xyz.norrenix.linkfans.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.norrenix.linkfans.R;

public class WeiboAcctActivity_ViewBinding implements Unbinder {
  private WeiboAcctActivity target;

  @UiThread
  public WeiboAcctActivity_ViewBinding(WeiboAcctActivity target) {
    // Uses the decor view, so the lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiboAcctActivity_ViewBinding(WeiboAcctActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.curName = Utils.findRequiredViewAsType(source, R.id.cur_name, "field 'curName'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiboAcctActivity target = this.target;
    // Throws on a second unbind, so release happens once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.curName = null;
    target.icon = null;
    target.recyclerView = null;
  }
}
