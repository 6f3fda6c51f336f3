/*
 * Lets the user choose a start and end date on two CalendarViews and returns them through a
 * ResultCallback. Each day change formats that calendar's date as year-month-day text, stores it
 * and shows it in a read-only field. OK runs submit, which shows a snackbar through the injected
 * CommonTask until both dates are set and the start is not after the end. It then reports true
 * with both strings and dismisses. The back arrow and hardware back report false with empty
 * strings.
 */
package com.branebex.homeassure.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CalendarView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branebex.homeassure.R;
import com.branebex.homeassure.BranebexApplication;
import com.branebex.homeassure.callbacks.ResultCallback;
import com.branebex.homeassure.util.CommonTask;
import com.branebex.homeassure.util.Util;

import javax.inject.Inject;

public class StartEndDateSelectorDialogFragment extends DialogFragment implements View.OnClickListener, CalendarView.OnDateChangeListener{
    private ResultCallback dateListener;
    /**
     * Each stays null until its calendar reports a day change, so a calendar's initial date counts
     * as unset.
     */
    private String startDate = null, endDate = null;
    View rootView;
    private final String logTag = "StartEndDateSelectorDialogFragment";

    /**
     * Filled by the injection in onCreate, and submit needs it to show errors.
     */
    @Inject
    public CommonTask errorDisplayer;

    @BindView(R.id.end_date_et)
    AppCompatEditText end_date_et;

    @BindView(R.id.start_date_et)
    AppCompatEditText start_date_et;

    @BindView(R.id.back_image)
    AppCompatImageView back_image;

    @BindView(R.id.start_date_calender)
    CalendarView start_date_calender;

    @BindView(R.id.end_date_calender)
    CalendarView end_date_calender;

    @BindView(R.id.ok_button)
    AppCompatTextView ok_button;

    public static StartEndDateSelectorDialogFragment newInstance() {
        return new StartEndDateSelectorDialogFragment();
    }

    public StartEndDateSelectorDialogFragment() {
    }

    /**
     * With a null listener, a valid OK neither reports nor closes, and back reports nothing.
     */
    public void setDateListener(ResultCallback resultListener){
        this.dateListener = resultListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs right after super.onCreate, so errorDisplayer is set before any click can
        // reach submit.
        super.onCreate(savedInstanceState);
        ((BranebexApplication)getActivity().getApplication()).getAppComponent().inject(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_custom_start_end_date_selector_dialog, container, false);
        ButterKnife.bind(this, rootView);

        // With no key listener the fields cannot be typed in, and their text comes only from the
        // calendars.
        end_date_et.setKeyListener(null);
        start_date_et.setKeyListener(null);

        ok_button.setOnClickListener(this);
        back_image.setOnClickListener(this);
        start_date_calender.setOnDateChangeListener(this);
        end_date_calender.setOnDateChangeListener(this);
        // Outside touches do not close the dialog, so the only exits are the back arrow, hardware
        // back or a valid OK.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is reported once, on its key up, as a cancel with empty dates. Returning
                // false lets the default back handling still run.
                if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
                   if(dateListener != null){
                       dateListener.onResult(false, "", "");
                   }
                }
                return false;
            }
        });
        return rootView;
    }

    @Override
    public void onSelectedDayChange(@NonNull CalendarView calendarView, int year, int month, int dayOfMonth) {
        // CalendarView months start at 0, so adding 1 gives 1 to 12.
        month = month + 1;
        // Month and day are zero-padded so that the dates compare correctly as strings
        switch (calendarView.getId()){
            case R.id.start_date_calender:
                // A month of 9 and a day of 5 become "09" and "05". Padded, "-09-" sorts before
                // "-10-", while an unpadded "9" would sort after "10".
                startDate = year + "-" + (month < 10 ? "0" + month : month) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                start_date_et.setText(startDate);
                break;

            case R.id.end_date_calender:
                endDate = year + "-" + (month < 10 ? "0" + month : month) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                end_date_et.setText(endDate);
                break;
        }
        Util.logMessage(logTag, startDate + "  :::: " + endDate);
    }

    private void submit(){
        if(startDate == null){
            errorDisplayer.showSnackbar(rootView, getString(R.string.please_check_start_date));
        }else if(endDate == null){
            errorDisplayer.showSnackbar(rootView, getString(R.string.please_check_end_date));
        }else if(startDate.compareTo(endDate) > 0){
            errorDisplayer.showSnackbar(rootView,  getString(R.string.sorry_start_date_lower_than_end_date));
        }else{
            // Without a listener, nothing is reported and dismiss() is not called.
            if(this.dateListener != null){
                this.dateListener.onResult(true, startDate, endDate);
                dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_image:
                // The dialog is dismissed first, then the listener gets false and empty strings.
                dismiss();
                if(dateListener != null){
                    dateListener.onResult(false, "", "");
                }
                break;

            case R.id.ok_button:
                submit();
                break;
        }
    }
}
