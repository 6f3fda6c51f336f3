/*
 * Connects a sold-kits row holder to the seven text views inside its inflated row, and later
 * disconnects them. The constructor looks up each id in the given view and stores the result in
 * the matching holder field. A lookup fails at once if the id is missing or the view is not an
 * AppCompatTextView. unbind clears the fields and may run only once.
 */
package com.branebex.homeassure.svc_home_activity_root.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;

public class SVC_SoldKitsRcvAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private SVC_SoldKitsRcvAdapter.NormalViewHolder target;

  @UiThread
  public SVC_SoldKitsRcvAdapter$NormalViewHolder_ViewBinding(SVC_SoldKitsRcvAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    // These are required lookups, so a row layout without one of these ids throws here, while the
    // holder is being built, rather than on first use.
    target.svc_sold_no_of_product = Utils.findRequiredViewAsType(source, R.id.svc_sold_no_of_product, "field 'svc_sold_no_of_product'", AppCompatTextView.class);
    target.svc_sold_product_date_text = Utils.findRequiredViewAsType(source, R.id.svc_sold_product_date_text, "field 'svc_sold_product_date_text'", AppCompatTextView.class);
    target.c_name_value = Utils.findRequiredViewAsType(source, R.id.c_name_value, "field 'c_name_value'", AppCompatTextView.class);
    target.contact_value = Utils.findRequiredViewAsType(source, R.id.contact_value, "field 'contact_value'", AppCompatTextView.class);
    target.address_value = Utils.findRequiredViewAsType(source, R.id.address_value, "field 'address_value'", AppCompatTextView.class);
    target.kits_serial_value = Utils.findRequiredViewAsType(source, R.id.kits_serial_value, "field 'kits_serial_value'", AppCompatTextView.class);
    target.status_value = Utils.findRequiredViewAsType(source, R.id.status_value, "field 'status_value'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SVC_SoldKitsRcvAdapter.NormalViewHolder target = this.target;
    // The target is read and nulled before the fields are cleared, so a second unbind finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svc_sold_no_of_product = null;
    target.svc_sold_product_date_text = null;
    target.c_name_value = null;
    target.contact_value = null;
    target.address_value = null;
    target.kits_serial_value = null;
    target.status_value = null;
  }
}
