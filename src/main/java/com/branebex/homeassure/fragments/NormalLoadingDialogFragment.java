/*
 * Shows a full-window progress indicator with no buttons, opened and closed only by the caller.
 * show and dismiss wrap the base calls and discard any exception they throw, and the transaction
 * variant returns -1 when the base show throws. isShowing reports a flag that only this class's
 * dismiss() clears. A dismissal by back press or outside touch does not pass through it, so the
 * flag stays true.
 */
package com.branebex.homeassure.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branebex.homeassure.R;

public class NormalLoadingDialogFragment extends DialogFragment {
    View rootView;
    /**
     * True from construction until dismiss() runs, whether or not the dialog was ever shown.
     */
    private boolean showing = true;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    public NormalLoadingDialogFragment() {
    }

    public static NormalLoadingDialogFragment newInstance() {
        return new NormalLoadingDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_bg_rounded));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dialog, container, false);
        ButterKnife.bind(this, rootView);
        // Each new view resets the progress bar to visible at normal scale.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setScaleX(1f);
        progressBar.setScaleY(1f);

        return rootView;
    }

    public boolean isShowing(){
        return showing;
    }

    @Override
    public void dismiss() {
        try {
            // The flag is cleared before super.dismiss(), so isShowing() reports false even if that
            // call throws. The exception is discarded.
            showing = false;
            super.dismiss();
        }catch (Exception e){}

    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        try {
            // If the base show throws, the exception is dropped and -1 is returned below instead
            // of a transaction id.
            return super.show(transaction, tag);
        }catch (Exception e){

        }
        return -1;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try{
            // Any exception from the base show is discarded, and the caller gets no signal that it
            // failed.
            super.show(manager, tag);
        }catch (Exception e){

        }
    }
}
