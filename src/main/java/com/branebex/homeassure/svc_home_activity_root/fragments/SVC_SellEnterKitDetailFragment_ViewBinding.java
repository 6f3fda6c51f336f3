/*
 * Connects each view field of SVC_SellEnterKitDetailFragment to the view with the matching id
 * inside a given root, and later clears those fields. The constructor looks up every id under
 * source and casts the view to the field's type. unbind then nulls the same fields and the stored
 * target. The fields are assigned directly from this class, so they must stay non-private in the
 * fragment.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;

public class SVC_SellEnterKitDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards marks the bindings as cleared.
   */
  private SVC_SellEnterKitDetailFragment target;

  /**
   * findRequiredViewAsType throws when an id is missing or the view has a different type, and its
   * message quotes the field name, so a mismatch between layout and fields shows up at bind time.
   */
  @UiThread
  public SVC_SellEnterKitDetailFragment_ViewBinding(SVC_SellEnterKitDetailFragment target,
      View source) {
    this.target = target;

    target.clear_tv = Utils.findRequiredViewAsType(source, R.id.clear_tv, "field 'clear_tv'", AppCompatTextView.class);
    target.save_next = Utils.findRequiredViewAsType(source, R.id.save_next, "field 'save_next'", LinearLayout.class);
    target.upload_kit_image = Utils.findRequiredViewAsType(source, R.id.upload_kit_image, "field 'upload_kit_image'", AppCompatImageView.class);
    // The id activationcode feeds the field activation_code, so a rename on either side must be
    // matched here.
    target.activation_code = Utils.findRequiredViewAsType(source, R.id.activationcode, "field 'activation_code'", AppCompatEditText.class);
    target.otp_et = Utils.findRequiredViewAsType(source, R.id.otp_et, "field 'otp_et'", AppCompatEditText.class);
    target.send_otp = Utils.findRequiredViewAsType(source, R.id.send_otp, "field 'send_otp'", AppCompatTextView.class);
    target.mobile_number = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobile_number'", AppCompatEditText.class);
    target.uploaded_image = Utils.findRequiredViewAsType(source, R.id.uploaded_image, "field 'uploaded_image'", AppCompatImageView.class);
    target.upload_tv = Utils.findRequiredViewAsType(source, R.id.upload_tv, "field 'upload_tv'", AppCompatTextView.class);
    target.kit_image_tv = Utils.findRequiredViewAsType(source, R.id.kit_image_tv, "field 'kit_image_tv'", AppCompatTextView.class);
    target.activation_code_tv = Utils.findRequiredViewAsType(source, R.id.activation_code_tv, "field 'activation_code_tv'", AppCompatTextView.class);
    target.otp_tv = Utils.findRequiredViewAsType(source, R.id.otp_tv, "field 'otp_tv'", AppCompatTextView.class);
    target.mobile_tv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobile_tv'", AppCompatTextView.class);
    target.loading_parent = Utils.findRequiredViewAsType(source, R.id.loading_parent, "field 'loading_parent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SVC_SellEnterKitDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clear_tv = null;
    target.save_next = null;
    target.upload_kit_image = null;
    target.activation_code = null;
    target.otp_et = null;
    target.send_otp = null;
    target.mobile_number = null;
    target.uploaded_image = null;
    target.upload_tv = null;
    target.kit_image_tv = null;
    target.activation_code_tv = null;
    target.otp_tv = null;
    target.mobile_tv = null;
    target.loading_parent = null;
  }
}
