/*
 * Binds the profile fragment's three view fields to views found by id under the given root, and
 * nulls them again on unbind. Every id is required, so a layout missing one of them makes the
 * constructor throw; calling unbind a second time throws IllegalStateException.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;
import com.branebex.homeassure.custom_view.SVC_ProfileLayout;

public class SVC_MyProfileFragment_ViewBinding implements Unbinder {
  private SVC_MyProfileFragment target;

  @UiThread
  public SVC_MyProfileFragment_ViewBinding(SVC_MyProfileFragment target, View source) {
    this.target = target;

    // The field name differs from its id: svc_profileLayout is looked up under
    // profile_layout_texts.
    target.svc_profileLayout = Utils.findRequiredViewAsType(source, R.id.profile_layout_texts, "field 'svc_profileLayout'", SVC_ProfileLayout.class);
    target.svc_profile_user_image = Utils.findRequiredViewAsType(source, R.id.svc_profile_user_image, "field 'svc_profile_user_image'", AppCompatImageView.class);
    target.logout_button = Utils.findRequiredViewAsType(source, R.id.logout_button, "field 'logout_button'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SVC_MyProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svc_profileLayout = null;
    target.svc_profile_user_image = null;
    target.logout_button = null;
  }
}
