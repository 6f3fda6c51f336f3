/*
 * Fills MessageDialogFragment's text and button fields by id under the given root, failing if
 * either view is missing or of the wrong type. unbind nulls them and throws if called a second
 * time.
 */
package com.branebex.homeassure.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;

public class MessageDialogFragment_ViewBinding implements Unbinder {
  private MessageDialogFragment target;

  @UiThread
  public MessageDialogFragment_ViewBinding(MessageDialogFragment target, View source) {
    this.target = target;

    target.text_message = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'text_message'", AppCompatTextView.class);
    target.ok_button = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'ok_button'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDialogFragment target = this.target;
    // target is null after the first unbind, so a repeat call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_message = null;
    target.ok_button = null;
  }
}
