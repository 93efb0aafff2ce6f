/*
 * Binds the five annotated view fields of ProfileViewPageFrag by id under a root view and clears
 * them on unbind. Each findRequiredViewAsType lookup fails when the view is missing or has another
 * type. unbind throws IllegalStateException if the target was already cleared.
 */
package xyz.norrenix.linkfans.ui.viewpagefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.norrenix.linkfans.R;

public class ProfileViewPageFrag_ViewBinding implements Unbinder {
  private ProfileViewPageFrag target;

  @UiThread
  public ProfileViewPageFrag_ViewBinding(ProfileViewPageFrag target, View source) {
    this.target = target;

    target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", TextView.class);
    target.aboutApp = Utils.findRequiredViewAsType(source, R.id.about_app, "field 'aboutApp'", TextView.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileViewPageFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields, so any later unbind hits the check above.
    this.target = null;

    target.feedback = null;
    target.aboutApp = null;
    target.setting = null;
    target.userIcon = null;
    target.userId = null;
  }
}
