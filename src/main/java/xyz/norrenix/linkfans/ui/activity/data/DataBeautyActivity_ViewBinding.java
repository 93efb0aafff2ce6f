/*
 * Connects DataBeautyActivity's tab layout and pager to its layout. The constructor fills both
 * fields from the given root view, and unbind sets them back to null.
 */
package xyz.norrenix.linkfans.ui.activity.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.widget.NoScrollViewPager;
import xyz.norrenix.linkfans.widget.WechatTabLayout;

public class DataBeautyActivity_ViewBinding implements Unbinder {
  private DataBeautyActivity target;

  @UiThread
  public DataBeautyActivity_ViewBinding(DataBeautyActivity target) {
    // Uses the decor view, so the lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataBeautyActivity_ViewBinding(DataBeautyActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or the view has another type.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", WechatTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataBeautyActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewPager = null;
  }
}
