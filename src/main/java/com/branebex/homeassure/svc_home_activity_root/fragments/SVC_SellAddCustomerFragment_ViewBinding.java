/*
 * Connects each @BindView field of SVC_SellAddCustomerFragment to its view in the inflated layout,
 * and disconnects them again. The constructor looks up every id in the source view and assigns the
 * view to the matching field, cast to that field's type. unbind sets the same nineteen fields to
 * null and can be called only once. The fragment creates this object through
 * ButterKnife.bind(this, rootView) in onCreateView.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;

public class SVC_SellAddCustomerFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private SVC_SellAddCustomerFragment target;

  @UiThread
  public SVC_SellAddCustomerFragment_ViewBinding(SVC_SellAddCustomerFragment target, View source) {
    this.target = target;

    target.customer_name = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customer_name'", AppCompatEditText.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", AppCompatEditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", AppCompatEditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", AppCompatEditText.class);
    target.state_spinner = Utils.findRequiredViewAsType(source, R.id.state_spinner, "field 'state_spinner'", AppCompatSpinner.class);
    target.state_spinner_image = Utils.findRequiredViewAsType(source, R.id.state_spinner_image, "field 'state_spinner_image'", AppCompatImageView.class);
    target.city_spinner = Utils.findRequiredViewAsType(source, R.id.city_spinner, "field 'city_spinner'", AppCompatSpinner.class);
    target.city_spinner_image = Utils.findRequiredViewAsType(source, R.id.city_spinner_image, "field 'city_spinner_image'", AppCompatImageView.class);
    target.pin_spinner = Utils.findRequiredViewAsType(source, R.id.pin_spinner, "field 'pin_spinner'", AppCompatSpinner.class);
    target.pin_spinner_image = Utils.findRequiredViewAsType(source, R.id.pin_spinner_image, "field 'pin_spinner_image'", AppCompatImageView.class);
    target.clear_tv = Utils.findRequiredViewAsType(source, R.id.clear_tv, "field 'clear_tv'", AppCompatTextView.class);
    // save_next is looked up as a LinearLayout, matching its field type, and not as a text view
    // like clear_tv.
    target.save_next = Utils.findRequiredViewAsType(source, R.id.save_next, "field 'save_next'", LinearLayout.class);
    target.customer_tv = Utils.findRequiredViewAsType(source, R.id.customer_tv, "field 'customer_tv'", AppCompatTextView.class);
    target.contact_tv = Utils.findRequiredViewAsType(source, R.id.contact_tv, "field 'contact_tv'", AppCompatTextView.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", AppCompatTextView.class);
    target.email_tv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'email_tv'", AppCompatTextView.class);
    target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", AppCompatTextView.class);
    target.city_tv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'city_tv'", AppCompatTextView.class);
    target.pin_tv = Utils.findRequiredViewAsType(source, R.id.pin_tv, "field 'pin_tv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SVC_SellAddCustomerFragment target = this.target;
    // The target reference is cleared before the fields, so a repeated call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment code that touches these views gets a NullPointerException, so view
    // access must stay within the bound period.
    target.customer_name = null;
    target.contact = null;
    target.address = null;
    target.email = null;
    target.state_spinner = null;
    target.state_spinner_image = null;
    target.city_spinner = null;
    target.city_spinner_image = null;
    target.pin_spinner = null;
    target.pin_spinner_image = null;
    target.clear_tv = null;
    target.save_next = null;
    target.customer_tv = null;
    target.contact_tv = null;
    target.address_tv = null;
    target.email_tv = null;
    target.state_tv = null;
    target.city_tv = null;
    target.pin_tv = null;
  }
}
