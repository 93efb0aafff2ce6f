/*
 * Butter Knife view binding for LoginActivity. The constructor finds each view by its id under the
 * given root and assigns it to the matching field of the activity, so those fields are usable only
 * after binding. unbind clears the stored target and sets every bound field back to null, and it
 * may be called only once per binding.
 */
package xyz.norrenix.linkfans.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.widget.ItemPhoneLayout;
import xyz.norrenix.linkfans.widget.ItemPwdLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binding through the decor view means ids are searched across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has a different type; the string is only used in that message.
    target.loginLogo = Utils.findRequiredViewAsType(source, R.id.login_logo, "field 'loginLogo'", ImageView.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", ItemPhoneLayout.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", ItemPwdLayout.class);
    target.loginView = Utils.findRequiredViewAsType(source, R.id.login_view, "field 'loginView'", LinearLayout.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", TextView.class);
    target.toRegisterBtn = Utils.findRequiredViewAsType(source, R.id.to_register_btn, "field 'toRegisterBtn'", TextView.class);
    target.forgetPwdBtn = Utils.findRequiredViewAsType(source, R.id.forget_pwd_btn, "field 'forgetPwdBtn'", TextView.class);
    target.registerHint = Utils.findRequiredViewAsType(source, R.id.register_hint, "field 'registerHint'", LinearLayout.class);
    target.thirdView = Utils.findRequiredViewAsType(source, R.id.third_view, "field 'thirdView'", LinearLayout.class);
    target.zhifeng = Utils.findRequiredViewAsType(source, R.id.zhifeng, "field 'zhifeng'", TextView.class);
    target.weixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixin'", TextView.class);
    target.weibo = Utils.findRequiredViewAsType(source, R.id.weibo, "field 'weibo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The target is cleared on the first unbind, so a second call fails here instead of touching
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding on to its views after unbinding.
    target.loginLogo = null;
    target.phoneLayout = null;
    target.passwordLayout = null;
    target.loginView = null;
    target.loginBtn = null;
    target.toRegisterBtn = null;
    target.forgetPwdBtn = null;
    target.registerHint = null;
    target.thirdView = null;
    target.zhifeng = null;
    target.weixin = null;
    target.weibo = null;
  }
}
