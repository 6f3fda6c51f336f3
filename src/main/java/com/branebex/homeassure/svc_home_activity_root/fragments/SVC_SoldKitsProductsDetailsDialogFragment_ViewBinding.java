/*
 * Connects SVC_SoldKitsProductsDetailsDialogFragment's six view fields to the views with matching
 * ids in the inflated dialog layout, and clears them again. Each lookup requires the view to exist
 * with the stated type; otherwise it fails with an exception naming the quoted field. unbind works
 * only once: target is cleared before the fields are nulled, so a second call throws.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;

public class SVC_SoldKitsProductsDetailsDialogFragment_ViewBinding implements Unbinder {
  private SVC_SoldKitsProductsDetailsDialogFragment target;

  @UiThread
  public SVC_SoldKitsProductsDetailsDialogFragment_ViewBinding(
      SVC_SoldKitsProductsDetailsDialogFragment target, View source) {
    this.target = target;

    target.sold_item_product_details_rcv = Utils.findRequiredViewAsType(source, R.id.sold_item_product_details_rcv, "field 'sold_item_product_details_rcv'", RecyclerView.class);
    target.back_image = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'back_image'", AppCompatImageView.class);
    target.tittle_text = Utils.findRequiredViewAsType(source, R.id.tittle_text, "field 'tittle_text'", AppCompatTextView.class);
    target.customer_name = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customer_name'", AppCompatTextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", AppCompatTextView.class);
    target.total_products = Utils.findRequiredViewAsType(source, R.id.total_products, "field 'total_products'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SVC_SoldKitsProductsDetailsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sold_item_product_details_rcv = null;
    target.back_image = null;
    target.tittle_text = null;
    target.customer_name = null;
    target.contact = null;
    target.total_products = null;
  }
}
