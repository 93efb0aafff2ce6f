/*
 * Assigns BlogTypeViewPageFrag's chartInfo and chart from the inflated layout by view id, and
 * nulls both fields in unbind. unbind clears target on its first call, so calling it again throws
 * IllegalStateException instead of clearing twice.
 */
package xyz.norrenix.linkfans.ui.viewpagefragment.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lecho.lib.hellocharts.view.PieChartView;

import xyz.norrenix.linkfans.R;

public class BlogTypeViewPageFrag_ViewBinding implements Unbinder {
  private BlogTypeViewPageFrag target;

  @UiThread
  public BlogTypeViewPageFrag_ViewBinding(BlogTypeViewPageFrag target, View source) {
    this.target = target;

    // Fails with an exception when the id is absent from the layout or the view has another type.
    target.chartInfo = Utils.findRequiredViewAsType(source, R.id.chart_info, "field 'chartInfo'", LinearLayout.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", PieChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogTypeViewPageFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chartInfo = null;
    target.chart = null;
  }
}
