/*
 * Shows a yes/no confirmation dialog. The caller passes a message and a BooleanCallback through
 * setData before showing it, and onCreateView puts the message in the bound text view and routes
 * both buttons to onClick. onClick calls confirm or cancel, which report true or false to the
 * callback and then dismiss. onDismiss clears the showing flag that isShowing reports.
 */
package com.branebex.homeassure.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branebex.homeassure.R;
import com.branebex.homeassure.callbacks.BooleanCallback;

public class ConfirmationDialog extends DialogFragment implements View.OnClickListener{
    private String message;
    private BooleanCallback listener;
    View rootView;
    /**
     * Starts true at construction and only onDismiss clears it, so isShowing returns true even
     * before the dialog has been shown.
     */
    private boolean showing = true;

    @BindView(R.id.text_message)
    AppCompatTextView text_message;

    @BindView(R.id.ok_button)
    AppCompatTextView ok_button;

    @BindView(R.id.cancel_button)
    AppCompatTextView cancel_button;

    public ConfirmationDialog() {
    }

    public static ConfirmationDialog newInstance() {
        return new ConfirmationDialog();
    }

    /**
     * Call this before the view is created. onCreateView reads message only once, so a later call
     * swaps the callback but not the displayed text. A null listener makes both buttons only
     * dismiss.
     */
    public void setData(String message, BooleanCallback listener){
        this.message = message;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the dialog gets content, which is why it is
        // done here at creation.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_bg_rounded));
        // The window fills the screen in both directions, and dialog_bg_rounded is drawn as its
        // background.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.confirmation_dialog_layout, container, false);
        // The bound views stay null until this call fills them, so they are used only after it.
        ButterKnife.bind(this, rootView);
        text_message.setText(this.message);
        ok_button.setOnClickListener(this);
        cancel_button.setOnClickListener(this);
        return rootView;
    }

    private void confirm(){
        if(this.listener != null){
            this.listener.onAnswered(true);
        }
        // The listener runs before dismiss, and dismiss then leads to onDismiss, which clears
        // showing.
        dismiss();
    }

    private void cancel(){
        if(this.listener != null){
            this.listener.onAnswered(false);
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons register this listener, and any other id falls through with no
        // effect.
        switch (v.getId()){
            case R.id.ok_button:
                confirm();
                break;

            case R.id.cancel_button:
                cancel();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This runs for every dismissal, including back press or outside touch, and those paths do
        // not notify the listener.
        showing = false;
        super.onDismiss(dialog);
    }

    public boolean isShowing(){
        return  showing;
    }
}
