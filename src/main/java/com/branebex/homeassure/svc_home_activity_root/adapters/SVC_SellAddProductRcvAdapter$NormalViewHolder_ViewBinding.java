/*
 * Attaches the nine views of a sell-add-product row holder to the views with matching ids under
 * the given root, and sets all of them to null on unbind. Those nine views are the category,
 * brand, model and purchase date texts, the edit and delete buttons, and the status text, icon and
 * reason.
 */
package com.branebex.homeassure.svc_home_activity_root.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;

public class SVC_SellAddProductRcvAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private SVC_SellAddProductRcvAdapter.NormalViewHolder target;

  @UiThread
  public SVC_SellAddProductRcvAdapter$NormalViewHolder_ViewBinding(
      SVC_SellAddProductRcvAdapter.NormalViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the layout has no view with that id or
    // the view found is of another type.
    target.product_category = Utils.findRequiredViewAsType(source, R.id.product_category, "field 'product_category'", AppCompatTextView.class);
    // Here the field names and view ids differ, for example brand_name reads R.id.brand and
    // purchase_date reads R.id.purchasedate. A rename must keep the holder annotation and this
    // lookup in step.
    target.brand_name = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand_name'", AppCompatTextView.class);
    target.model_name = Utils.findRequiredViewAsType(source, R.id.model_name, "field 'model_name'", AppCompatTextView.class);
    target.purchase_date = Utils.findRequiredViewAsType(source, R.id.purchasedate, "field 'purchase_date'", AppCompatTextView.class);
    target.editImage = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'editImage'", AppCompatImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'delete'", AppCompatImageView.class);
    target.status_text = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'status_text'", AppCompatTextView.class);
    target.status_image = Utils.findRequiredViewAsType(source, R.id.status_image, "field 'status_image'", AppCompatImageView.class);
    target.status_change_reason = Utils.findRequiredViewAsType(source, R.id.status_change_reason, "field 'status_change_reason'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SVC_SellAddProductRcvAdapter.NormalViewHolder target = this.target;
    // Unbinding twice throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.product_category = null;
    target.brand_name = null;
    target.model_name = null;
    target.purchase_date = null;
    target.editImage = null;
    target.delete = null;
    target.status_text = null;
    target.status_image = null;
    target.status_change_reason = null;
  }
}
