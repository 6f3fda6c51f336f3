/*
 * Wires the home fragment's sixteen view fields to views found by id under a given root view, and
 * clears them again on unbind. The constructor looks up each id with ButterKnife's required-view
 * helper, which throws if a view is missing or has another type, so the layout passed in must
 * contain every one of these ids. unbind may run only once per binding: it drops the fragment
 * reference first and then nulls every field, so the fragment no longer holds on to the view tree.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;
import com.branebex.homeassure.custom_view.SVC_BarGraphLayout;
import com.branebex.homeassure.custom_view.SVC_CircleBgText;
import com.branebex.homeassure.custom_view.SVC_Home_Tab_Text;
import com.branebex.homeassure.custom_view.SVC_KitsDetailRcv;

public class SVC_Home_Fragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks this binding as already
   * cleared.
   */
  private SVC_Home_Fragment target;

  /**
   * Must run on the UI thread, after the fragment's layout is inflated and passed in as source.
   */
  @UiThread
  public SVC_Home_Fragment_ViewBinding(SVC_Home_Fragment target, View source) {
    this.target = target;

    // The quoted string names the field in the error thrown when the view is absent or cannot be
    // cast to the given class.
    target.day_tab = Utils.findRequiredViewAsType(source, R.id.day_tab, "field 'day_tab'", SVC_Home_Tab_Text.class);
    target.month_tab = Utils.findRequiredViewAsType(source, R.id.month_tab, "field 'month_tab'", SVC_Home_Tab_Text.class);
    target.month_6_tab = Utils.findRequiredViewAsType(source, R.id.month_6_tab, "field 'month_6_tab'", SVC_Home_Tab_Text.class);
    target.total_tab = Utils.findRequiredViewAsType(source, R.id.total_tab, "field 'total_tab'", SVC_Home_Tab_Text.class);
    target.custom_tab = Utils.findRequiredViewAsType(source, R.id.custom_tab, "field 'custom_tab'", SVC_Home_Tab_Text.class);
    target.left_image_arrow = Utils.findRequiredViewAsType(source, R.id.left_image_arrow, "field 'left_image_arrow'", AppCompatImageView.class);
    target.right_image_arrow = Utils.findRequiredViewAsType(source, R.id.right_image_arrow, "field 'right_image_arrow'", AppCompatImageView.class);
    // The ids from here on bind the project's own custom view classes and plain layouts, so the
    // inflated layout must use exactly these types.
    target.kits_detail_status_rcv = Utils.findRequiredViewAsType(source, R.id.kits_detail_status_rcv, "field 'kits_detail_status_rcv'", SVC_KitsDetailRcv.class);
    target.rejected_kits_circle_text = Utils.findRequiredViewAsType(source, R.id.rejected_kits_circle_text, "field 'rejected_kits_circle_text'", SVC_CircleBgText.class);
    target.fine_incured_circle_text = Utils.findRequiredViewAsType(source, R.id.fine_incured_circle_text, "field 'fine_incured_circle_text'", SVC_CircleBgText.class);
    target.graph_name = Utils.findRequiredViewAsType(source, R.id.graph_name, "field 'graph_name'", AppCompatTextView.class);
    target.graph_small_name = Utils.findRequiredViewAsType(source, R.id.graph_small_name, "field 'graph_small_name'", AppCompatTextView.class);
    target.graph_root_layout = Utils.findRequiredViewAsType(source, R.id.graph_root_layout, "field 'graph_root_layout'", SVC_BarGraphLayout.class);
    target.welcome_text = Utils.findRequiredViewAsType(source, R.id.welcome_text, "field 'welcome_text'", AppCompatTextView.class);
    target.loading_graph_bar_root = Utils.findRequiredViewAsType(source, R.id.loading_graph_bar_root, "field 'loading_graph_bar_root'", RelativeLayout.class);
    target.loading_tab_kits_list_circle_root = Utils.findRequiredViewAsType(source, R.id.loading_tab_kits_list_circle_root, "field 'loading_tab_kits_list_circle_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SVC_Home_Fragment target = this.target;
    // A second unbind finds target null and throws, instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding stops referencing the fragment; the nulling
    // below works through the local copy.
    this.target = null;

    target.day_tab = null;
    target.month_tab = null;
    target.month_6_tab = null;
    target.total_tab = null;
    target.custom_tab = null;
    target.left_image_arrow = null;
    target.right_image_arrow = null;
    target.kits_detail_status_rcv = null;
    target.rejected_kits_circle_text = null;
    target.fine_incured_circle_text = null;
    target.graph_name = null;
    target.graph_small_name = null;
    target.graph_root_layout = null;
    target.welcome_text = null;
    target.loading_graph_bar_root = null;
    target.loading_tab_kits_list_circle_root = null;
  }
}
