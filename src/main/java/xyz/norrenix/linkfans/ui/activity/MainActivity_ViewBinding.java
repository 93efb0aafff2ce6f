/*
 * Connects MainActivity's view fields to the views in its layout. The constructor fills each field
 * from the given root view, and unbind sets them back to null, so the activity holds no views
 * after it is destroyed.
 */
package xyz.norrenix.linkfans.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yinglan.alphatabs.AlphaTabView;
import com.yinglan.alphatabs.AlphaTabsIndicator;

import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or the view has another type.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", NoScrollViewPager.class);
    target.tab0 = Utils.findRequiredViewAsType(source, R.id.tab0, "field 'tab0'", AlphaTabView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", AlphaTabView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", AlphaTabView.class);
    target.alphaIndicator = Utils.findRequiredViewAsType(source, R.id.alphaIndicator, "field 'alphaIndicator'", AlphaTabsIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so these bindings can be released only once.
    this.target = null;

    target.viewPage = null;
    target.tab0 = null;
    target.tab1 = null;
    target.tab2 = null;
    target.alphaIndicator = null;
  }
}
