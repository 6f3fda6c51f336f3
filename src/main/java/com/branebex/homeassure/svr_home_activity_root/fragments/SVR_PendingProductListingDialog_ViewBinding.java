/*
 * Assigns the pending-products dialog's bound view fields from its inflated layout and clears them
 * again. ButterKnife.bind(this, rootView) in the dialog's onCreateView looks this class up by name
 * and runs the constructor, and unbind reverses that work once.
 */
package com.branebex.homeassure.svr_home_activity_root.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;

public class SVR_PendingProductListingDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private SVR_PendingProductListingDialog target;

  @UiThread
  public SVR_PendingProductListingDialog_ViewBinding(SVR_PendingProductListingDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or if the view has another class; the
    // quoted field name goes into that error.
    target.sold_item_product_details_rcv = Utils.findRequiredViewAsType(source, R.id.sold_item_product_details_rcv, "field 'sold_item_product_details_rcv'", RecyclerView.class);
    target.back_image = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'back_image'", AppCompatImageView.class);
    target.tittle_text = Utils.findRequiredViewAsType(source, R.id.tittle_text, "field 'tittle_text'", AppCompatTextView.class);
    target.customer_name = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customer_name'", AppCompatTextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", AppCompatTextView.class);
    target.total_products = Utils.findRequiredViewAsType(source, R.id.total_products, "field 'total_products'", AppCompatTextView.class);
    target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", AppCompatTextView.class);
    target.submit_tv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submit_tv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SVR_PendingProductListingDialog target = this.target;
    // Calling unbind a second time throws rather than clearing a target that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sold_item_product_details_rcv = null;
    target.back_image = null;
    target.tittle_text = null;
    target.customer_name = null;
    target.contact = null;
    target.total_products = null;
    target.cancel_tv = null;
    target.submit_tv = null;
  }
}
