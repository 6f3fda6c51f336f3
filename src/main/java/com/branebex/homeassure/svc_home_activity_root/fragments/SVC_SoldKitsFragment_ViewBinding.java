/*
 * Connects SVC_SoldKitsFragment's view fields to the views with matching ids in an inflated
 * layout, and detaches them again. The constructor looks up each of the nine ids in source and
 * writes the view into the fragment's package-visible field of the same name. unbind sets those
 * same fields back to null.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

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

public class SVC_SoldKitsFragment_ViewBinding implements Unbinder {
  private SVC_SoldKitsFragment target;

  /**
   * Each lookup requires the view to exist and have the given type. If not, it fails with an
   * exception that names the quoted field.
   */
  @UiThread
  public SVC_SoldKitsFragment_ViewBinding(SVC_SoldKitsFragment target, View source) {
    this.target = target;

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
    SVC_SoldKitsFragment target = this.target;
    // Works only once: target is cleared before the fields, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
