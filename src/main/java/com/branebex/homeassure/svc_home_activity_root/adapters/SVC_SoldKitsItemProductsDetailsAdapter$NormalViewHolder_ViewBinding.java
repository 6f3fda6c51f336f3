/*
 * Attaches the nine views of a sold-kit product detail row holder to the views with matching ids
 * under the given root, and sets all of them to null on unbind. After unbind the holder's view
 * fields must not be used.
 */
package com.branebex.homeassure.svc_home_activity_root.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;

public class SVC_SoldKitsItemProductsDetailsAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private SVC_SoldKitsItemProductsDetailsAdapter.NormalViewHolder target;

  @UiThread
  public SVC_SoldKitsItemProductsDetailsAdapter$NormalViewHolder_ViewBinding(
      SVC_SoldKitsItemProductsDetailsAdapter.NormalViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when no view with that id exists under
    // source.
    target.product_no = Utils.findRequiredViewAsType(source, R.id.product_no, "field 'product_no'", AppCompatTextView.class);
    target.product_category_value = Utils.findRequiredViewAsType(source, R.id.product_category_value, "field 'product_category_value'", AppCompatTextView.class);
    target.serial_no = Utils.findRequiredViewAsType(source, R.id.serial_no, "field 'serial_no'", AppCompatTextView.class);
    target.brand_name = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand_name'", AppCompatTextView.class);
    // product_name is read from R.id.modelname and brand_name from R.id.brand, so view ids and
    // field names do not match one to one.
    target.product_name = Utils.findRequiredViewAsType(source, R.id.modelname, "field 'product_name'", AppCompatTextView.class);
    target.purchase_date = Utils.findRequiredViewAsType(source, R.id.purchasedate, "field 'purchase_date'", AppCompatTextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", AppCompatTextView.class);
    target.invoice_image = Utils.findRequiredViewAsType(source, R.id.invoice, "field 'invoice_image'", AppCompatImageView.class);
    // The invoice parent is found as a LinearLayout, so the lookup throws if the layout's view
    // with this id is of another type.
    target.invoice_image_parent = Utils.findRequiredViewAsType(source, R.id.invoice_image_parent, "field 'invoice_image_parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SVC_SoldKitsItemProductsDetailsAdapter.NormalViewHolder target = this.target;
    // A second call to unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.product_no = null;
    target.product_category_value = null;
    target.serial_no = null;
    target.brand_name = null;
    target.product_name = null;
    target.purchase_date = null;
    target.price = null;
    target.invoice_image = null;
    target.invoice_image_parent = null;
  }
}
