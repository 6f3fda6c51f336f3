/*
 * Binds the search row holder's only text view, found by R.id.item, and clears it on unbind. The
 * lookup is required, so a row layout without that id, or with another view type there, fails
 * during binding. A second unbind throws.
 */
package com.branebex.homeassure.svc_home_activity_root.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;

public class SearchAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.NormalViewHolder target;

  @UiThread
  public SearchAdapter$NormalViewHolder_ViewBinding(SearchAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.item, "field 'textView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
