/*
 * Fills SpinnerAdapter's two text-view fields from a given row and clears them again. Both lookups
 * are optional, so an id absent from the row sets that field to null rather than failing, and each
 * bind overwrites both fields. unbind works once; a second call throws.
 */
package com.branebex.homeassure.svc_home_activity_root.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;

public class SpinnerAdapter_ViewBinding implements Unbinder {
  private SpinnerAdapter target;

  @UiThread
  public SpinnerAdapter_ViewBinding(SpinnerAdapter target, View source) {
    this.target = target;

    target.textView = Utils.findOptionalViewAsType(source, R.id.textView, "field 'textView'", AppCompatTextView.class);
    target.textViewDropDown = Utils.findOptionalViewAsType(source, R.id.textViewDropDown, "field 'textViewDropDown'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpinnerAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.textViewDropDown = null;
  }
}
