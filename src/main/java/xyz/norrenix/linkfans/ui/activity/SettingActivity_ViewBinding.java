/*
 * Connects SettingActivity's three text views to its layout. The constructor fills each field from
 * the given root view, and unbind sets them back to null.
 */
package xyz.norrenix.linkfans.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.norrenix.linkfans.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view, so the lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or is not a TextView.
    target.tc = Utils.findRequiredViewAsType(source, R.id.tc, "field 'tc'", TextView.class);
    target.updatePwd = Utils.findRequiredViewAsType(source, R.id.update_pwd, "field 'updatePwd'", TextView.class);
    target.exit = Utils.findRequiredViewAsType(source, R.id.exit, "field 'exit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tc = null;
    target.updatePwd = null;
    target.exit = null;
  }
}
