/*
 * Attaches the two text views of a kits-status row holder to the views with matching ids under the
 * given root, and clears them again on unbind. The constructor fills the fields and unbind empties
 * them, so unbind may run only once for each binding.
 */
package com.branebex.homeassure.svc_home_activity_root.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;

public class SVC_KitsStatusTypeListAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private SVC_KitsStatusTypeListAdapter.NormalViewHolder target;

  @UiThread
  public SVC_KitsStatusTypeListAdapter$NormalViewHolder_ViewBinding(
      SVC_KitsStatusTypeListAdapter.NormalViewHolder target, View source) {
    this.target = target;

    target.svc_kits_count = Utils.findRequiredViewAsType(source, R.id.svc_kits_count, "field 'svc_kits_count'", AppCompatTextView.class);
    target.svc_kits_detail = Utils.findRequiredViewAsType(source, R.id.svc_kits_detail, "field 'svc_kits_detail'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SVC_KitsStatusTypeListAdapter.NormalViewHolder target = this.target;
    // A second unbind finds target already null and throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svc_kits_count = null;
    target.svc_kits_detail = null;
  }
}
