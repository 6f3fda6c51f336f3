/*
 * Fills SearchDialogFragment's list, text field and add button by id under the given root, failing
 * if any view is missing or has the wrong type. unbind nulls all three fields and throws if called
 * again.
 */
package com.branebex.homeassure.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;

public class SearchDialogFragment_ViewBinding implements Unbinder {
  private SearchDialogFragment target;

  @UiThread
  public SearchDialogFragment_ViewBinding(SearchDialogFragment target, View source) {
    this.target = target;

    // The list field is bound under the same search_dialog layout root as the others.
    target.searched_list = Utils.findRequiredViewAsType(source, R.id.searched_list, "field 'searched_list'", RecyclerView.class);
    target.search_text_et = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'search_text_et'", AppCompatEditText.class);
    target.add_item = Utils.findRequiredViewAsType(source, R.id.add_item, "field 'add_item'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDialogFragment target = this.target;
    // target is null after the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searched_list = null;
    target.search_text_et = null;
    target.add_item = null;
  }
}
