/*
 * Attaches RegisterMobileActivity's five view fields to views found by id under a root view, and
 * nulls them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root. Each lookup is required and typed, so a missing id or a view of another class
 * fails during construction, with the quoted field name in the message.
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
import xyz.norrenix.linkfans.widget.ItemPhoneLayout;

public class RegisterMobileActivity_ViewBinding implements Unbinder {
  private RegisterMobileActivity target;

  @UiThread
  public RegisterMobileActivity_ViewBinding(RegisterMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterMobileActivity_ViewBinding(RegisterMobileActivity target, View source) {
    this.target = target;

    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", ItemPhoneLayout.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", TextView.class);
    target.toLoginBtn = Utils.findRequiredViewAsType(source, R.id.to_login_btn, "field 'toLoginBtn'", TextView.class);
    target.tc = Utils.findRequiredViewAsType(source, R.id.tc, "field 'tc'", TextView.class);
    target.leftItem = Utils.findRequiredViewAsType(source, R.id.leftItem, "field 'leftItem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterMobileActivity target = this.target;
    // A second unbind throws instead of repeating, because target is set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneLayout = null;
    target.nextBtn = null;
    target.toLoginBtn = null;
    target.tc = null;
    target.leftItem = null;
  }
}
