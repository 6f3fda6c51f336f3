/*
 * Fills SVC_HomeActivity's three view fields from its layout and nulls them on unbind. The
 * one-argument constructor searches the window's decor view, so the layout must already be set.
 */
package com.branebex.homeassure.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;

public class SVC_HomeActivity_ViewBinding implements Unbinder {
  private SVC_HomeActivity target;

  @UiThread
  public SVC_HomeActivity_ViewBinding(SVC_HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SVC_HomeActivity_ViewBinding(SVC_HomeActivity target, View source) {
    this.target = target;

    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    // root_ll is filled from R.id.root_cl, so that layout view has to be a LinearLayout or the
    // lookup throws.
    target.root_ll = Utils.findRequiredViewAsType(source, R.id.root_cl, "field 'root_ll'", LinearLayout.class);
    target.content_fl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'content_fl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SVC_HomeActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.root_ll = null;
    target.content_fl = null;
  }
}
