/*
 * Wires each view field of the adapter's NormalViewHolder to its view in an inflated row, and
 * clears those fields again. The constructor looks up nine ids in the given source view and stores
 * each under its holder field. unbind nulls the same nine fields, and it can succeed only once per
 * binding.
 */
package com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.verified_roo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;

public class SVR_VerifiedKitsItemProductsDetailsAdapter$NormalViewHolder_ViewBinding implements Unbinder {
    private SVR_VerifiedKitsItemProductsDetailsAdapter.NormalViewHolder target;

    @UiThread
    public SVR_VerifiedKitsItemProductsDetailsAdapter$NormalViewHolder_ViewBinding(SVR_VerifiedKitsItemProductsDetailsAdapter.NormalViewHolder target,
                                                                               View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is absent from source or its view is not
        // of the given class; the quoted field name goes into that error message.
        target.product_no = Utils.findRequiredViewAsType(source, R.id.product_no, "field 'product_no'", AppCompatTextView.class);
        target.product_category_value = Utils.findRequiredViewAsType(source, R.id.product_category_value, "field 'product_category_value'", AppCompatTextView.class);
        target.serial_no = Utils.findRequiredViewAsType(source, R.id.serial_no, "field 'serial_no'", AppCompatTextView.class);
        // Some ids differ from the field names: brand fills brand_name, modelname fills
        // product_name, purchasedate fills purchase_date and invoice fills invoice_image.
        target.brand_name = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand_name'", AppCompatTextView.class);
        target.product_name = Utils.findRequiredViewAsType(source, R.id.modelname, "field 'product_name'", AppCompatTextView.class);
        target.purchase_date = Utils.findRequiredViewAsType(source, R.id.purchasedate, "field 'purchase_date'", AppCompatTextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", AppCompatTextView.class);
        target.invoice_image = Utils.findRequiredViewAsType(source, R.id.invoice, "field 'invoice_image'", AppCompatImageView.class);
        target.invoice_image_parent = Utils.findRequiredViewAsType(source, R.id.invoice_image_parent, "field 'invoice_image_parent'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is read and then cleared before the fields are nulled, so a second unbind
        // finds null and throws instead of clearing twice.
        SVR_VerifiedKitsItemProductsDetailsAdapter.NormalViewHolder target = this.target;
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
