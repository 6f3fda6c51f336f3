/*
 * Assigns the home fragment's bound view fields from its inflated layout and later clears them
 * again. ButterKnife.bind(this, rootView) in the fragment's onCreateView looks this class up by
 * name and runs the constructor. unbind is the only way to release the fields, and it may run only
 * once.
 */
package com.branebex.homeassure.svr_home_activity_root.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;
import com.branebex.homeassure.custom_view.SVC_Home_Tab_Text;
import com.branebex.homeassure.custom_view.SVR_CircleBgText;
import com.branebex.homeassure.custom_view.SVR_KitsDetailRcv;

public class SVR_HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run, which is how a second unbind is detected.
   */
  private SVR_HomeFragment target;

  @UiThread
  public SVR_HomeFragment_ViewBinding(SVR_HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or if the view is not of the
    // given class; the quoted text names the field in that error.
    target.day_tab = Utils.findRequiredViewAsType(source, R.id.day_tab, "field 'day_tab'", SVC_Home_Tab_Text.class);
    target.month_tab = Utils.findRequiredViewAsType(source, R.id.month_tab, "field 'month_tab'", SVC_Home_Tab_Text.class);
    target.month_6_tab = Utils.findRequiredViewAsType(source, R.id.month_6_tab, "field 'month_6_tab'", SVC_Home_Tab_Text.class);
    target.total_tab = Utils.findRequiredViewAsType(source, R.id.total_tab, "field 'total_tab'", SVC_Home_Tab_Text.class);
    target.custom_tab = Utils.findRequiredViewAsType(source, R.id.custom_tab, "field 'custom_tab'", SVC_Home_Tab_Text.class);
    target.kits_detail_status_rcv = Utils.findRequiredViewAsType(source, R.id.kits_detail_status_rcv, "field 'kits_detail_status_rcv'", SVR_KitsDetailRcv.class);
    target.pending_verification = Utils.findRequiredViewAsType(source, R.id.pending_verification, "field 'pending_verification'", SVR_CircleBgText.class);
    target.welcome_text = Utils.findRequiredViewAsType(source, R.id.welcome_text, "field 'welcome_text'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SVR_HomeFragment target = this.target;
    // A second call fails with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.day_tab = null;
    target.month_tab = null;
    target.month_6_tab = null;
    target.total_tab = null;
    target.custom_tab = null;
    target.kits_detail_status_rcv = null;
    target.pending_verification = null;
    target.welcome_text = null;
  }
}
