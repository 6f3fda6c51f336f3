/*
 * Binds the add-product detail dialog's layout views into the dialog fragment's fields, and clears
 * them again. The constructor looks up each view by resource id in the given root view and assigns
 * it to the matching field of the target. unbind then nulls the same 29 fields. The constructor
 * must run on the UI thread after the layout is inflated, and unbind may be called only once per
 * binding.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;

public class SVC_SellAddProductDetailDialogFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private SVC_SellAddProductDetailDialogFragment target;

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType. It throws IllegalStateException,
   * quoting the field text, if the id is absent from source or the view is not of the given class.
   * So a layout change that drops or retypes any of these views fails here, when the dialog's view
   * is bound, rather than later at first use.
   */
  @UiThread
  public SVC_SellAddProductDetailDialogFragment_ViewBinding(SVC_SellAddProductDetailDialogFragment target,
      View source) {
    this.target = target;

    target.product_category_spinner = Utils.findRequiredViewAsType(source, R.id.product_category_spinner, "field 'product_category_spinner'", AppCompatSpinner.class);
    target.product_category_spinner_image = Utils.findRequiredViewAsType(source, R.id.product_category_spinner_image, "field 'product_category_spinner_image'", AppCompatImageView.class);
    target.brand_name_spinner = Utils.findRequiredViewAsType(source, R.id.brand_name_spinner, "field 'brand_name_spinner'", AppCompatSpinner.class);
    target.brand_name_spinner_image = Utils.findRequiredViewAsType(source, R.id.brand_name_spinner_image, "field 'brand_name_spinner_image'", AppCompatImageView.class);
    // The group and its two buttons are bound separately, so the fragment can read the group's
    // checked id or query each button directly.
    target.invoice_available_rg = Utils.findRequiredViewAsType(source, R.id.invoice_available_rg, "field 'invoice_available_rg'", RadioGroup.class);
    target.invoice_yes = Utils.findRequiredViewAsType(source, R.id.invoice_yes, "field 'invoice_yes'", AppCompatRadioButton.class);
    target.invoice_no = Utils.findRequiredViewAsType(source, R.id.invoice_no, "field 'invoice_no'", AppCompatRadioButton.class);
    // The field and id names differ here (purchase_date from purchasedate), and likewise for
    // product_price and invoice_tv. Renaming an id means editing this line, not just matching
    // field names.
    target.purchase_date = Utils.findRequiredViewAsType(source, R.id.purchasedate, "field 'purchase_date'", AppCompatEditText.class);
    target.date_chooser_image = Utils.findRequiredViewAsType(source, R.id.date_chooser_image, "field 'date_chooser_image'", AppCompatImageView.class);
    target.search_edit_text = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'search_edit_text'", AppCompatEditText.class);
    target.search_model_name_image = Utils.findRequiredViewAsType(source, R.id.search_model_name_image, "field 'search_model_name_image'", AppCompatImageView.class);
    target.serial_no = Utils.findRequiredViewAsType(source, R.id.serial_no, "field 'serial_no'", AppCompatEditText.class);
    target.product_price = Utils.findRequiredViewAsType(source, R.id.price, "field 'product_price'", AppCompatEditText.class);
    target.upload_images = Utils.findRequiredViewAsType(source, R.id.upload_images, "field 'upload_images'", AppCompatImageView.class);
    target.add_btn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'add_btn'", AppCompatTextView.class);
    target.back_image = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'back_image'", AppCompatImageView.class);
    // tittle_text keeps its spelling in the field, the id and the message text, so a rename must
    // change all three together.
    target.tittle_text = Utils.findRequiredViewAsType(source, R.id.tittle_text, "field 'tittle_text'", AppCompatTextView.class);
    target.upload_tv = Utils.findRequiredViewAsType(source, R.id.upload_tv, "field 'upload_tv'", AppCompatTextView.class);
    target.uploaded_image = Utils.findRequiredViewAsType(source, R.id.uploaded_image, "field 'uploaded_image'", AppCompatImageView.class);
    target.purchase_date_root_ll = Utils.findRequiredViewAsType(source, R.id.purchase_date_root_ll, "field 'purchase_date_root_ll'", LinearLayout.class);
    target.category_tv = Utils.findRequiredViewAsType(source, R.id.category_tv, "field 'category_tv'", AppCompatTextView.class);
    target.brand_tv = Utils.findRequiredViewAsType(source, R.id.brand_tv, "field 'brand_tv'", AppCompatTextView.class);
    target.model_tv = Utils.findRequiredViewAsType(source, R.id.model_tv, "field 'model_tv'", AppCompatTextView.class);
    target.invoice_check_tv = Utils.findRequiredViewAsType(source, R.id.invoice_check_tv, "field 'invoice_check_tv'", AppCompatTextView.class);
    target.purchase_date_tv = Utils.findRequiredViewAsType(source, R.id.purchase_date_tv, "field 'purchase_date_tv'", AppCompatTextView.class);
    target.serial_tv = Utils.findRequiredViewAsType(source, R.id.serial_tv, "field 'serial_tv'", AppCompatTextView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", AppCompatTextView.class);
    // invoice_tv is bound as a text view, not an image view. The layout's invoice element must
    // stay a text view or binding throws.
    target.invoice_tv = Utils.findRequiredViewAsType(source, R.id.invoice, "field 'invoice_tv'", AppCompatTextView.class);
    // Bound as a RelativeLayout, so the layout's loading_parent must be that class or a subclass
    // of it.
    target.loading_parent = Utils.findRequiredViewAsType(source, R.id.loading_parent, "field 'loading_parent'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SVC_SellAddProductDetailDialogFragment target = this.target;
    // Throws on a second call, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so this binding stops referencing the fragment. The local copy is
    // used for the field resets below.
    this.target = null;

    // Nulling these fields drops the fragment's references to the old view tree. The fragment must
    // not use them after unbind until it is bound again.
    target.product_category_spinner = null;
    target.product_category_spinner_image = null;
    target.brand_name_spinner = null;
    target.brand_name_spinner_image = null;
    target.invoice_available_rg = null;
    target.invoice_yes = null;
    target.invoice_no = null;
    target.purchase_date = null;
    target.date_chooser_image = null;
    target.search_edit_text = null;
    target.search_model_name_image = null;
    target.serial_no = null;
    target.product_price = null;
    target.upload_images = null;
    target.add_btn = null;
    target.back_image = null;
    target.tittle_text = null;
    target.upload_tv = null;
    target.uploaded_image = null;
    target.purchase_date_root_ll = null;
    target.category_tv = null;
    target.brand_tv = null;
    target.model_tv = null;
    target.invoice_check_tv = null;
    target.purchase_date_tv = null;
    target.serial_tv = null;
    target.price_tv = null;
    target.invoice_tv = null;
    target.loading_parent = null;
  }
}
