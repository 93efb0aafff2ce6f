/*
 * Binds RegisterPwdActivity's six view fields, including the password and verify-code widgets, to
 * views looked up by id under a root view, and nulls them on unbind. When only the activity is
 * given, the root is its window's decor view. Each lookup is required, so a layout that lacks an
 * id or holds a view of another type fails during construction, naming the field in the message.
 */
package xyz.norrenix.linkfans.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.widget.ItemPwdLayout;
import xyz.norrenix.linkfans.widget.ItemVerifyCodeLayout;

public class RegisterPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value marks bindings that have already been
   * cleared.
   */
  private RegisterPwdActivity target;

  @UiThread
  public RegisterPwdActivity_ViewBinding(RegisterPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterPwdActivity_ViewBinding(RegisterPwdActivity target, View source) {
    this.target = target;

    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", ItemPwdLayout.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", TextView.class);
    target.toLoginBtn = Utils.findRequiredViewAsType(source, R.id.to_login_btn, "field 'toLoginBtn'", TextView.class);
    target.tc = Utils.findRequiredViewAsType(source, R.id.tc, "field 'tc'", TextView.class);
    target.verifyCodeLayout = Utils.findRequiredViewAsType(source, R.id.verify_code_layout, "field 'verifyCodeLayout'", ItemVerifyCodeLayout.class);
    target.leftItem = Utils.findRequiredViewAsType(source, R.id.leftItem, "field 'leftItem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterPwdActivity target = this.target;
    // The guard makes unbind one-shot: the first call detaches the activity, and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordLayout = null;
    target.nextBtn = null;
    target.toLoginBtn = null;
    target.tc = null;
    target.verifyCodeLayout = null;
    target.leftItem = null;
  }
}
