/*
 * Fills Surveyor_HomeActivity's three view fields from its layout and nulls them again on unbind.
 * ButterKnife.bind(activity) calls the one-argument constructor, which searches the decor view.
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

public class Surveyor_HomeActivity_ViewBinding implements Unbinder {
  private Surveyor_HomeActivity target;

  @UiThread
  public Surveyor_HomeActivity_ViewBinding(Surveyor_HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Surveyor_HomeActivity_ViewBinding(Surveyor_HomeActivity target, View source) {
    this.target = target;

    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    // The field root_ll reads R.id.root_cl, which must be a LinearLayout in this layout or binding
    // throws.
    target.root_ll = Utils.findRequiredViewAsType(source, R.id.root_cl, "field 'root_ll'", LinearLayout.class);
    target.content_fl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'content_fl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Surveyor_HomeActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.root_ll = null;
    target.content_fl = null;
  }
}
