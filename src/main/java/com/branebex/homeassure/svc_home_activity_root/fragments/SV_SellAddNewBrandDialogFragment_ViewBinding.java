/*
 * Connects the two views of SV_SellAddNewBrandDialogFragment to its fields and later detaches
 * them. The constructor looks up each view by resource id in the source view and casts it.
 * ButterKnife's findRequiredViewAsType throws if a view is absent or of another type, and its
 * message uses the quoted field description. unbind() may run at most once per binding.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;

public class SV_SellAddNewBrandDialogFragment_ViewBinding implements Unbinder {
  private SV_SellAddNewBrandDialogFragment target;

  @UiThread
  public SV_SellAddNewBrandDialogFragment_ViewBinding(SV_SellAddNewBrandDialogFragment target,
      View source) {
    this.target = target;

    target.brand_edit_text = Utils.findRequiredViewAsType(source, R.id.brand_edit_text, "field 'brand_edit_text'", AppCompatEditText.class);
    target.add_brand = Utils.findRequiredViewAsType(source, R.id.add_brand, "field 'add_brand'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SV_SellAddNewBrandDialogFragment target = this.target;
    // The target is copied to a local and this.target is set to null before the fields are
    // cleared, so a second unbind() fails this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brand_edit_text = null;
    target.add_brand = null;
  }
}
