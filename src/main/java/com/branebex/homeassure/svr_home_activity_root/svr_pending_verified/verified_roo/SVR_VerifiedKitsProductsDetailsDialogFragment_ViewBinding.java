/*
 * Connects the dialog fragment's six view fields to views in its inflated layout, and releases
 * them. The constructor finds each id in source and assigns the view to its field, failing if a
 * view is missing or of another type. unbind clears the target once and then nulls the same six
 * fields, throwing on a second call.
 */
package com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.verified_roo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;

public class SVR_VerifiedKitsProductsDetailsDialogFragment_ViewBinding implements Unbinder {
    private SVR_VerifiedKitsProductsDetailsDialogFragment target;

    @UiThread
    public SVR_VerifiedKitsProductsDetailsDialogFragment_ViewBinding(SVR_VerifiedKitsProductsDetailsDialogFragment target,
                                                                 View source) {
        this.target = target;

        // Each lookup is checked, so a layout lacking one of these ids fails here at bind time,
        // not later when the fragment first uses the field.
        target.sold_item_product_details_rcv = Utils.findRequiredViewAsType(source, R.id.sold_item_product_details_rcv, "field 'sold_item_product_details_rcv'", RecyclerView.class);
        target.back_image = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'back_image'", AppCompatImageView.class);
        target.tittle_text = Utils.findRequiredViewAsType(source, R.id.tittle_text, "field 'tittle_text'", AppCompatTextView.class);
        target.customer_name = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customer_name'", AppCompatTextView.class);
        target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", AppCompatTextView.class);
        target.total_products = Utils.findRequiredViewAsType(source, R.id.total_products, "field 'total_products'", AppCompatTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SVR_VerifiedKitsProductsDetailsDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind hits the null check above.
        this.target = null;

        target.sold_item_product_details_rcv = null;
        target.back_image = null;
        target.tittle_text = null;
        target.customer_name = null;
        target.contact = null;
        target.total_products = null;
    }
}
