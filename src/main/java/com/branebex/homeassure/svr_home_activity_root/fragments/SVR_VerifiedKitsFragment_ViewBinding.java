/*
 * Binds the views of an SVR_VerifiedKitsFragment's layout to its fields on construction and clears
 * them again in unbind. The constructor looks up nine views by id in the given root view, and
 * unbind nulls those same nine fields, so both lists must change together when a view is added or
 * removed.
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

public class SVR_VerifiedKitsFragment_ViewBinding implements Unbinder {
  private SVR_VerifiedKitsFragment target;

  @UiThread
  public SVR_VerifiedKitsFragment_ViewBinding(SVR_VerifiedKitsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // quoted field name appears in that error.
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
    SVR_VerifiedKitsFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the fragment from holding on to these views after unbinding.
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
