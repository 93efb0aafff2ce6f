/*
 * Binds the annotated view fields of DataViewPageFrag to views found by id under a given root, and
 * clears them again. The constructor assigns each field with findRequiredViewAsType, which fails
 * when the view is missing or has another type and uses the quoted field name in its message.
 * unbind nulls all nine bound fields and the stored target.
 */
package xyz.norrenix.linkfans.ui.viewpagefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lecho.lib.hellocharts.view.PieChartView;

import xyz.norrenix.linkfans.R;

public class DataViewPageFrag_ViewBinding implements Unbinder {
  private DataViewPageFrag target;

  @UiThread
  public DataViewPageFrag_ViewBinding(DataViewPageFrag target, View source) {
    this.target = target;

    // Fields are bound in a different order from their declaration; each lookup is independent, so
    // the order has no effect.
    target.mobileMore = Utils.findRequiredViewAsType(source, R.id.mobile_more, "field 'mobileMore'", TextView.class);
    target.mobileRecyclerView = Utils.findRequiredViewAsType(source, R.id.mobile_recycler_view, "field 'mobileRecyclerView'", RecyclerView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    target.articleTypeMore = Utils.findRequiredViewAsType(source, R.id.article_type_more, "field 'articleTypeMore'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", PieChartView.class);
    target.chartInfo = Utils.findRequiredViewAsType(source, R.id.chart_info, "field 'chartInfo'", LinearLayout.class);
    target.emoji = Utils.findRequiredViewAsType(source, R.id.emoji, "field 'emoji'", TextView.class);
    target.forwardOriginal = Utils.findRequiredViewAsType(source, R.id.forward_original, "field 'forwardOriginal'", TextView.class);
    target.beauty = Utils.findRequiredViewAsType(source, R.id.beauty, "field 'beauty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataViewPageFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind reaches the null check above and
    // throws instead of running twice.
    this.target = null;

    target.mobileMore = null;
    target.mobileRecyclerView = null;
    target.userIcon = null;
    target.articleTypeMore = null;
    target.chart = null;
    target.chartInfo = null;
    target.emoji = null;
    target.forwardOriginal = null;
    target.beauty = null;
  }
}
