/*
 * Binds the splash activity's root layout to its rl field and clears it on unbind. One constructor
 * looks up the view under the activity's decor view; the other takes any source view. Calling
 * unbind a second time throws, because the target reference is cleared on the first call.
 */
package com.branebex.homeassure.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;

public class BranebexSplashActivity_ViewBinding implements Unbinder {
    private BranebexSplashActivity target;

    @UiThread
    public BranebexSplashActivity_ViewBinding(BranebexSplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BranebexSplashActivity_ViewBinding(BranebexSplashActivity target, View source) {
        this.target = target;

        target.rl = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BranebexSplashActivity target = this.target;
        // The null target marks bindings already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl = null;
    }
}
