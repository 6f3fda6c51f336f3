/*
 * Fills the dialog's two date fields, back image, both calendars and OK button by id under the
 * given root, failing if any view is missing or has the wrong type. unbind nulls all six fields
 * once, and a second call throws because target is already cleared.
 */
package com.branebex.homeassure.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CalendarView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branebex.homeassure.R;

public class StartEndDateSelectorDialogFragment_ViewBinding implements Unbinder {
  private StartEndDateSelectorDialogFragment target;

  @UiThread
  public StartEndDateSelectorDialogFragment_ViewBinding(StartEndDateSelectorDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup is checked against the class given, so a layout view of another type makes this
    // constructor fail instead of assigning it.
    target.end_date_et = Utils.findRequiredViewAsType(source, R.id.end_date_et, "field 'end_date_et'", AppCompatEditText.class);
    target.start_date_et = Utils.findRequiredViewAsType(source, R.id.start_date_et, "field 'start_date_et'", AppCompatEditText.class);
    target.back_image = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'back_image'", AppCompatImageView.class);
    target.start_date_calender = Utils.findRequiredViewAsType(source, R.id.start_date_calender, "field 'start_date_calender'", CalendarView.class);
    target.end_date_calender = Utils.findRequiredViewAsType(source, R.id.end_date_calender, "field 'end_date_calender'", CalendarView.class);
    target.ok_button = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'ok_button'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartEndDateSelectorDialogFragment target = this.target;
    // target is null after the first unbind, so repeating the call fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null again, so they must not be used once unbind
    // has run.
    target.end_date_et = null;
    target.start_date_et = null;
    target.back_image = null;
    target.start_date_calender = null;
    target.end_date_calender = null;
    target.ok_button = null;
  }
}
