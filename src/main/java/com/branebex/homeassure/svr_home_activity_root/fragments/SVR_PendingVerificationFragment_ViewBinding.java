/*
 * Connects the fragment's annotated view fields to views in its inflated layout and later clears
 * them. ButterKnife.bind in the fragment's onCreateView creates this object with the root view.
 * The constructor looks up each view, and unbind sets the same fields back to null. unbind may be
 * called only once.
 */
package com.branebex.homeassure.svr_home_activity_root.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;

public class SVR_PendingVerificationFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  private SVR_PendingVerificationFragment target;

  @UiThread
  public SVR_PendingVerificationFragment_ViewBinding(SVR_PendingVerificationFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has another type. The
    // quoted field name is used in that exception message.
    target.spinner_sort = Utils.findRequiredViewAsType(source, R.id.spinner_sort, "field 'spinner_sort'", AppCompatSpinner.class);
    target.sort_arrow = Utils.findRequiredViewAsType(source, R.id.sort_arrow, "field 'sort_arrow'", AppCompatImageView.class);
    target.spinner_duration = Utils.findRequiredViewAsType(source, R.id.spinner_duration, "field 'spinner_duration'", AppCompatSpinner.class);
    target.duration_arrow = Utils.findRequiredViewAsType(source, R.id.duration_arrow, "field 'duration_arrow'", AppCompatImageView.class);
    target.spinner_filter = Utils.findRequiredViewAsType(source, R.id.spinner_filter, "field 'spinner_filter'", AppCompatSpinner.class);
    target.filter_arrow = Utils.findRequiredViewAsType(source, R.id.filter_arrow, "field 'filter_arrow'", AppCompatImageView.class);
    target.svc_search_image = Utils.findRequiredViewAsType(source, R.id.svc_search_image, "field 'svc_search_image'", AppCompatImageView.class);
    target.svc_search_edit_text = Utils.findRequiredViewAsType(source, R.id.svc_search_edit_text, "field 'svc_search_edit_text'", AppCompatEditText.class);
    target.sold_kits_rcv = Utils.findRequiredViewAsType(source, R.id.sold_kits_rcv, "field 'sold_kits_rcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SVR_PendingVerificationFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null. Code that can run later, such as
    // onComplete, has to check them before use.
    target.spinner_sort = null;
    target.sort_arrow = null;
    target.spinner_duration = null;
    target.duration_arrow = null;
    target.spinner_filter = null;
    target.filter_arrow = null;
    target.svc_search_image = null;
    target.svc_search_edit_text = null;
    target.sold_kits_rcv = null;
  }
}
