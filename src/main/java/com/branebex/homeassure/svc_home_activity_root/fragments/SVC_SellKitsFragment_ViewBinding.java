/*
 * Connects the sell-kits fragment's annotated view fields to the inflated layout, and clears them
 * again afterwards. The constructor looks up each view by id and assigns it to the matching field.
 * unbind nulls the target reference and every field, and can run only once per binding.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;

public class SVC_SellKitsFragment_ViewBinding implements Unbinder {
  private SVC_SellKitsFragment target;

  @UiThread
  public SVC_SellKitsFragment_ViewBinding(SVC_SellKitsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has a
    // different type. The quoted field name is used in that error message.
    target.step_text = Utils.findRequiredViewAsType(source, R.id.step_text, "field 'step_text'", AppCompatTextView.class);
    target.mandatory_filed_texx = Utils.findRequiredViewAsType(source, R.id.mandatory_filed_texx, "field 'mandatory_filed_texx'", AppCompatTextView.class);
    target.step_tab_root_ll = Utils.findRequiredViewAsType(source, R.id.step_tab_root_ll, "field 'step_tab_root_ll'", LinearLayout.class);
    target.add_customer_tab = Utils.findRequiredViewAsType(source, R.id.add_customer_tab, "field 'add_customer_tab'", AppCompatTextView.class);
    target.add_product_tab = Utils.findRequiredViewAsType(source, R.id.add_product_tab, "field 'add_product_tab'", AppCompatTextView.class);
    target.enter_kit_detail_tab = Utils.findRequiredViewAsType(source, R.id.enter_kit_detail_tab, "field 'enter_kit_detail_tab'", AppCompatTextView.class);
    target.payment_detail_tab = Utils.findRequiredViewAsType(source, R.id.payment_detail_tab, "field 'payment_detail_tab'", AppCompatTextView.class);
    target.content_holder = Utils.findRequiredViewAsType(source, R.id.content_holder, "field 'content_holder'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SVC_SellKitsFragment target = this.target;
    // Guards against a second unbind. After the first call the target reference is null, so a
    // repeat throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree. They are only valid
    // again after a new binding is made on a fresh view.
    target.step_text = null;
    target.mandatory_filed_texx = null;
    target.step_tab_root_ll = null;
    target.add_customer_tab = null;
    target.add_product_tab = null;
    target.enter_kit_detail_tab = null;
    target.payment_detail_tab = null;
    target.content_holder = null;
  }
}
