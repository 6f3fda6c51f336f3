/*
 * Connects the dialog's annotated view fields to views found under a root view, and later releases
 * them. The constructor looks up each id in source and casts the view to the field's type. unbind
 * sets the same nine fields to null and can run only once per binding.
 */
package com.branebex.homeassure.svr_home_activity_root.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;

public class SVRSurveyDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected.
   */
  private SVRSurveyDialog target;

  @UiThread
  public SVRSurveyDialog_ViewBinding(SVRSurveyDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has a different
    // class. The quoted field name goes into that error message.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.qa_nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.back_image = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'back_image'", AppCompatImageView.class);
    target.tittle_text = Utils.findRequiredViewAsType(source, R.id.tittle_text, "field 'tittle_text'", AppCompatTextView.class);
    target.customer_name = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customer_name'", AppCompatTextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", AppCompatTextView.class);
    target.total_products = Utils.findRequiredViewAsType(source, R.id.total_products, "field 'total_products'", AppCompatTextView.class);
    target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", AppCompatTextView.class);
    target.submit_tv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submit_tv'", AppCompatTextView.class);
    target.view_container = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'view_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SVRSurveyDialog target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.back_image = null;
    target.tittle_text = null;
    target.customer_name = null;
    target.contact = null;
    target.total_products = null;
    target.cancel_tv = null;
    target.submit_tv = null;
    target.view_container = null;
  }
}
