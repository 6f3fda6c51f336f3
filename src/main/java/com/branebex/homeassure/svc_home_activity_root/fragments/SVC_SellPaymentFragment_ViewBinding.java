/*
 * Connects the fragment's annotated view fields to the views of its inflated layout, and detaches
 * them again. The constructor runs when the fragment calls ButterKnife.bind(this, rootView); it
 * looks up each of the fifteen ids in source and casts it to the field's type, failing if any view
 * is missing or of the wrong type. unbind sets every field back to null and can run only once per
 * binding.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;

public class SVC_SellPaymentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as its already-cleared marker.
   */
  private SVC_SellPaymentFragment target;

  @UiThread
  public SVC_SellPaymentFragment_ViewBinding(SVC_SellPaymentFragment target, View source) {
    this.target = target;

    target.payment_mathod = Utils.findRequiredViewAsType(source, R.id.payment_mathod, "field 'payment_mathod'", AppCompatSpinner.class);
    target.payment_spinner_image = Utils.findRequiredViewAsType(source, R.id.payment_spinner_image, "field 'payment_spinner_image'", AppCompatImageView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", AppCompatEditText.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", AppCompatEditText.class);
    target.payment_image_optional = Utils.findRequiredViewAsType(source, R.id.payment_image_optional, "field 'payment_image_optional'", AppCompatImageView.class);
    target.clear_tv = Utils.findRequiredViewAsType(source, R.id.clear_tv, "field 'clear_tv'", AppCompatTextView.class);
    target.submit_tv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submit_tv'", AppCompatTextView.class);
    target.uploaded_image = Utils.findRequiredViewAsType(source, R.id.uploaded_image, "field 'uploaded_image'", AppCompatImageView.class);
    target.upload_tv = Utils.findRequiredViewAsType(source, R.id.upload_tv, "field 'upload_tv'", AppCompatTextView.class);
    target.payment_tv = Utils.findRequiredViewAsType(source, R.id.payment_tv, "field 'payment_tv'", AppCompatTextView.class);
    target.amount_tv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amount_tv'", AppCompatTextView.class);
    target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", AppCompatTextView.class);
    target.image_optional_tv = Utils.findRequiredViewAsType(source, R.id.image_optional_tv, "field 'image_optional_tv'", AppCompatTextView.class);
    target.kit_premium = Utils.findRequiredViewAsType(source, R.id.kit_premium, "field 'kit_premium'", AppCompatTextView.class);
    target.loading_parent = Utils.findRequiredViewAsType(source, R.id.loading_parent, "field 'loading_parent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SVC_SellPaymentFragment target = this.target;
    // A second unbind throws instead of quietly nulling an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's view references after unbinding; code that reads a
    // field after this gets null.
    target.payment_mathod = null;
    target.payment_spinner_image = null;
    target.amount = null;
    target.comment = null;
    target.payment_image_optional = null;
    target.clear_tv = null;
    target.submit_tv = null;
    target.uploaded_image = null;
    target.upload_tv = null;
    target.payment_tv = null;
    target.amount_tv = null;
    target.comment_tv = null;
    target.image_optional_tv = null;
    target.kit_premium = null;
    target.loading_parent = null;
  }
}
