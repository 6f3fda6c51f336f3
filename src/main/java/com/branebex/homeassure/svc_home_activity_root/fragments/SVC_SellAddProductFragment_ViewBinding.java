/*
 * Binds the product list fragment's seven views from its inflated layout and nulls them on unbind.
 * Each lookup throws if its view is missing or of the wrong type, and a second unbind throws
 * IllegalStateException.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;

public class SVC_SellAddProductFragment_ViewBinding implements Unbinder {
  private SVC_SellAddProductFragment target;

  @UiThread
  public SVC_SellAddProductFragment_ViewBinding(SVC_SellAddProductFragment target, View source) {
    this.target = target;

    target.clear_tv = Utils.findRequiredViewAsType(source, R.id.clear_tv, "field 'clear_tv'", AppCompatTextView.class);
    target.save_next = Utils.findRequiredViewAsType(source, R.id.save_next, "field 'save_next'", LinearLayout.class);
    target.add_product_plus_sign = Utils.findRequiredViewAsType(source, R.id.add_product_plus_sign, "field 'add_product_plus_sign'", LinearLayout.class);
    // The field is coverage_value but the id is coverage, so renaming either one means editing
    // this line.
    target.coverage_value = Utils.findRequiredViewAsType(source, R.id.coverage, "field 'coverage_value'", AppCompatTextView.class);
    target.amount_payable = Utils.findRequiredViewAsType(source, R.id.amount_payable, "field 'amount_payable'", AppCompatTextView.class);
    target.product_count = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'product_count'", AppCompatTextView.class);
    target.added_product_rcv = Utils.findRequiredViewAsType(source, R.id.added_product_rcv, "field 'added_product_rcv'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SVC_SellAddProductFragment target = this.target;
    // Throws on a repeat call, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so this binding stops referencing the fragment. The local
    // copy serves the resets below.
    this.target = null;

    target.clear_tv = null;
    target.save_next = null;
    target.add_product_plus_sign = null;
    target.coverage_value = null;
    target.amount_payable = null;
    target.product_count = null;
    target.added_product_rcv = null;
  }
}
