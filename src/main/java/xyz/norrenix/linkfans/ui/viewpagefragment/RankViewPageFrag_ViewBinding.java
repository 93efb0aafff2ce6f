/*
 * Binds the rank fragment's views. The constructor looks up each required view by id in the
 * inflated layout, checks its type and stores it in the matching fragment field, and unbind clears
 * all of those fields again. Binding is marked to run on the UI thread, and unbind works once per
 * binding; a second call throws IllegalStateException because target is already null.
 */
package xyz.norrenix.linkfans.ui.viewpagefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.norrenix.linkfans.R;

public class RankViewPageFrag_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as cleared.
   */
  private RankViewPageFrag target;

  @UiThread
  public RankViewPageFrag_ViewBinding(RankViewPageFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or of another type, and the quoted text
    // names the field in that error.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.readNum = Utils.findRequiredViewAsType(source, R.id.read_num, "field 'readNum'", TextView.class);
    target.shareNum = Utils.findRequiredViewAsType(source, R.id.share_num, "field 'shareNum'", TextView.class);
    target.collectNum = Utils.findRequiredViewAsType(source, R.id.collect_num, "field 'collectNum'", TextView.class);
    target.powerMore = Utils.findRequiredViewAsType(source, R.id.power_more, "field 'powerMore'", TextView.class);
    target.powerRecyclerView = Utils.findRequiredViewAsType(source, R.id.power_recycler_view, "field 'powerRecyclerView'", RecyclerView.class);
    target.commentMore = Utils.findRequiredViewAsType(source, R.id.comment_more, "field 'commentMore'", TextView.class);
    target.articleMore = Utils.findRequiredViewAsType(source, R.id.article_more, "field 'articleMore'", TextView.class);
    target.brandMore = Utils.findRequiredViewAsType(source, R.id.brand_more, "field 'brandMore'", TextView.class);
    target.emotionMore = Utils.findRequiredViewAsType(source, R.id.emotion_more, "field 'emotionMore'", TextView.class);
    target.emotionRecyclerView = Utils.findRequiredViewAsType(source, R.id.emotion_recycler_view, "field 'emotionRecyclerView'", RecyclerView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    target.discussWordWebview = Utils.findRequiredViewAsType(source, R.id.discuss_word_webview, "field 'discussWordWebview'", WebView.class);
    target.articleWordWebview = Utils.findRequiredViewAsType(source, R.id.article_word_webview, "field 'articleWordWebview'", WebView.class);
    target.brandWordWebview = Utils.findRequiredViewAsType(source, R.id.brand_word_webview, "field 'brandWordWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankViewPageFrag target = this.target;
    // Clearing target before the fields makes any later unbind call fail here instead of running
    // the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the fragment's references to the old view hierarchy, so those
    // views are not kept alive once the view is gone.
    target.userName = null;
    target.readNum = null;
    target.shareNum = null;
    target.collectNum = null;
    target.powerMore = null;
    target.powerRecyclerView = null;
    target.commentMore = null;
    target.articleMore = null;
    target.brandMore = null;
    target.emotionMore = null;
    target.emotionRecyclerView = null;
    target.userIcon = null;
    target.discussWordWebview = null;
    target.articleWordWebview = null;
    target.brandWordWebview = null;
  }
}
