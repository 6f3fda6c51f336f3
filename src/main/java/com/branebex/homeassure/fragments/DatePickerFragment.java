package com.branebex.homeassure.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.branebex.homeassure.callbacks.DateCallback;
import com.branebex.homeassure.util.Util;

import java.util.Calendar;

/**
 * Dialog fragment that shows a date picker opened on today's date and reports the chosen date to
 * an optional DateCallback.
 */
public class DatePickerFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    private final String TAG = "DatePickerFragment";

    private DateCallback listener;

    private String selectedDate;

    int year, month, day;

    public DatePickerFragment() {
        // Required empty public constructor
    }

    /**
     * Set this before the dialog is shown. While it is null, a picked date is only stored on this
     * fragment.
     */
    public void setListener(DateCallback listener){
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        // These locals shadow the fields, so the fields stay unset until a date is picked.
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Util.logMessage(TAG, year + ":" + month + ":" + day);
        this.year = year;
        // DatePicker months start at 0; the stored month starts at 1, so 0 is stored as 1 and 11
        // as 12.
        this.month = month + 1;
        this.day = day;
        String strMonth = this.month < 10 ? "0"+this.month : ""+this.month;
        String strDay = day < 10 ? "0"+day : ""+day;
        // The month and the day are zero-padded to two digits: month 3, day 5 gives
        // "year-03-05".
        selectedDate = year + "-" + strMonth + "-" + strDay;


        if(listener != null){
            // The listener gets the picker's 0-based month parameter, not the 1-based this.month
            // used in selectedDate.
            listener.onDateSelected(selectedDate, year, month, day);
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
