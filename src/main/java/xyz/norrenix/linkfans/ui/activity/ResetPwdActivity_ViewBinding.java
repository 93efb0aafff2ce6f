/*
 * Binds ResetPwdActivity's five view fields (the phone, the two password widgets, the verify-code
 * widget and the next button) to views found by id under a root view, and clears them on unbind.
 * The one-argument constructor roots the lookup at the activity window's decor view. Each lookup
 * is required and typed, so a missing id or a mismatched class fails during construction with the
 * field named.
 */
package xyz.norrenix.linkfans.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.widget.ItemPhoneLayout;
import xyz.norrenix.linkfans.widget.ItemPwdLayout;
import xyz.norrenix.linkfans.widget.ItemVerifyCodeLayout;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target, View source) {
    this.target = target;

    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ItemPhoneLayout.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", ItemPwdLayout.class);
    target.verifyCodeLayout = Utils.findRequiredViewAsType(source, R.id.verify_code_layout, "field 'verifyCodeLayout'", ItemVerifyCodeLayout.class);
    target.confirmPasswordLayout = Utils.findRequiredViewAsType(source, R.id.confirm_password_layout, "field 'confirmPasswordLayout'", ItemPwdLayout.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity target = this.target;
    // unbind works only once: the target is read and set to null first, and a repeated call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.passwordLayout = null;
    target.verifyCodeLayout = null;
    target.confirmPasswordLayout = null;
    target.nextBtn = null;
  }
}
