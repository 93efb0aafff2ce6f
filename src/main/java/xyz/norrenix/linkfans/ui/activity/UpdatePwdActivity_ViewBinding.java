/*
 * Fills UpdatePwdActivity's four view fields from a view tree and clears them again on unbind. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * looks up each field by id in the given source view and checks its type.
 */
package xyz.norrenix.linkfans.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.widget.ItemPwdLayout;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    // Uses the activity window's decor view as the root, so every bound id must be found somewhere
    // in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the quoted
    // text names the field in that failure.
    target.oldPwd = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'oldPwd'", ItemPwdLayout.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'newPwd'", ItemPwdLayout.class);
    target.newPwdConfirm = Utils.findRequiredViewAsType(source, R.id.new_pwd_confirm, "field 'newPwdConfirm'", ItemPwdLayout.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPwd = null;
    target.newPwd = null;
    target.newPwdConfirm = null;
    target.nextBtn = null;
  }
}
