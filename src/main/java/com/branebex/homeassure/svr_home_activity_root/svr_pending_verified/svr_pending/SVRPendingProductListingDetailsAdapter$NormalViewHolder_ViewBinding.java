/*
 * Connects the twelve views of one pending product row to the fields of a NormalViewHolder, and
 * later disconnects them. The constructor looks up each view by id inside the row's root view and
 * stores it cast to the field's type. unbind sets every field to null, and it can succeed only
 * once for each binding.
 */
package com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.svr_pending;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;

public class SVRPendingProductListingDetailsAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private SVRPendingProductListingDetailsAdapter.NormalViewHolder target;

  @UiThread
  public SVRPendingProductListingDetailsAdapter$NormalViewHolder_ViewBinding(
      SVRPendingProductListingDetailsAdapter.NormalViewHolder target, View source) {
    this.target = target;

    // If an id is missing or a view has the wrong type, findRequiredViewAsType throws an
    // IllegalStateException whose message names the field passed here.
    target.product_no = Utils.findRequiredViewAsType(source, R.id.product_no, "field 'product_no'", AppCompatTextView.class);
    target.product_category_value = Utils.findRequiredViewAsType(source, R.id.product_category_value, "field 'product_category_value'", AppCompatTextView.class);
    target.serial_no = Utils.findRequiredViewAsType(source, R.id.serial_no, "field 'serial_no'", AppCompatTextView.class);
    // Several field names differ from their layout ids, for example brand_name uses brand and
    // product_name uses modelname. Renaming an id therefore means updating both this call and the
    // @BindView in the holder.
    target.brand_name = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand_name'", AppCompatTextView.class);
    target.product_name = Utils.findRequiredViewAsType(source, R.id.modelname, "field 'product_name'", AppCompatTextView.class);
    target.purchase_date = Utils.findRequiredViewAsType(source, R.id.purchasedate, "field 'purchase_date'", AppCompatTextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", AppCompatTextView.class);
    target.invoice_image = Utils.findRequiredViewAsType(source, R.id.invoice, "field 'invoice_image'", AppCompatImageView.class);
    target.status_image = Utils.findRequiredViewAsType(source, R.id.status_image, "field 'status_image'", AppCompatImageView.class);
    target.status_text = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'status_text'", AppCompatTextView.class);
    target.view_or_survey_tv = Utils.findRequiredViewAsType(source, R.id.view_or_survey_tv, "field 'view_or_survey_tv'", AppCompatTextView.class);
    target.invoice_image_parent = Utils.findRequiredViewAsType(source, R.id.invoice_image_parent, "field 'invoice_image_parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SVRPendingProductListingDetailsAdapter.NormalViewHolder target = this.target;
    // A second unbind finds target already null and throws, which limits clearing to once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the holder's references to the row's views.
    target.product_no = null;
    target.product_category_value = null;
    target.serial_no = null;
    target.brand_name = null;
    target.product_name = null;
    target.purchase_date = null;
    target.price = null;
    target.invoice_image = null;
    target.status_image = null;
    target.status_text = null;
    target.view_or_survey_tv = null;
    target.invoice_image_parent = null;
  }
}
