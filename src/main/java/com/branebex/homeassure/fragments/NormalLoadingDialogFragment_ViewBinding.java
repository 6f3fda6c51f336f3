/*
 * Connects the fragment's progressBar field to the inflated view when constructed, and clears it
 * again in unbind. The binding keeps a reference to the fragment until unbind runs.
 */
package com.branebex.homeassure.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;

/**
 * Binds the progress bar of NormalLoadingDialogFragment. The lookup throws if the id is missing or
 * the view has another type.
 */
public class NormalLoadingDialogFragment_ViewBinding implements Unbinder {
  private NormalLoadingDialogFragment target;

  @UiThread
  public NormalLoadingDialogFragment_ViewBinding(NormalLoadingDialogFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalLoadingDialogFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once this reference is dropped, the binding no longer keeps the fragment reachable.
    this.target = null;

    // Clears the field so the fragment stops holding the old view.
    target.progressBar = null;
  }
}
