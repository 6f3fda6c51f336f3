/*
 * Fills LoginActivity's four view fields from its layout and clears them on unbind.
 * ButterKnife.bind(activity) reaches it through the one-argument constructor, which searches the
 * window's decor view, so the layout has to be set first.
 */
package com.branebex.homeassure.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an ID is absent or the view has another type, so a layout
    // change that drops or retypes one of these views fails here.
    target.login_user_id_et = Utils.findRequiredViewAsType(source, R.id.login_user_id_et, "field 'login_user_id_et'", AppCompatEditText.class);
    target.login_password_et = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'login_password_et'", AppCompatEditText.class);
    target.login_tv_btn = Utils.findRequiredViewAsType(source, R.id.login_tv_btn, "field 'login_tv_btn'", TextView.class);
    target.login_root_ll = Utils.findRequiredViewAsType(source, R.id.login_root_ll, "field 'login_root_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_user_id_et = null;
    target.login_password_et = null;
    target.login_tv_btn = null;
    target.login_root_ll = null;
  }
}
