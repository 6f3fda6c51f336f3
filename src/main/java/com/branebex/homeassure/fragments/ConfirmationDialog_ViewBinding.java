/*
 * Fills ConfirmationDialog's three view fields by looking up ids under the given root view, and
 * nulls them again on unbind. The constructor fails if a view is missing or has the wrong type.
 * unbind works once, and a second call throws because target is already null.
 */
package com.branebex.homeassure.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;

public class ConfirmationDialog_ViewBinding implements Unbinder {
  private ConfirmationDialog target;

  @UiThread
  public ConfirmationDialog_ViewBinding(ConfirmationDialog target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the lookup fails.
    target.text_message = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'text_message'", AppCompatTextView.class);
    target.ok_button = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'ok_button'", AppCompatTextView.class);
    target.cancel_button = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancel_button'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.text_message = null;
    target.ok_button = null;
    target.cancel_button = null;
  }
}
