/*
 * Fills BeautyViewPageFrag's chartInfo and chart fields with views looked up by id in the inflated
 * layout, and sets them back to null in unbind. Unbinding works once: the first call clears
 * target, so a second call throws IllegalStateException.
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

public class BeautyViewPageFrag_ViewBinding implements Unbinder {
  private BeautyViewPageFrag target;

  @UiThread
  public BeautyViewPageFrag_ViewBinding(BeautyViewPageFrag target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is not of the requested type.
    target.chartInfo = Utils.findRequiredViewAsType(source, R.id.chart_info, "field 'chartInfo'", LinearLayout.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", PieChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautyViewPageFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chartInfo = null;
    target.chart = null;
  }
}
