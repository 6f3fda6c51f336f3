/*
 * Shows one message with a single OK button. setData supplies the message and a BooleanCallback
 * before display, and onCreateView shows the text and wires the button. A tap on OK reports true
 * to the callback and dismisses. It has no cancel path and no showing flag.
 */
package com.branebex.homeassure.fragments;

import android.app.Dialog;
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

public class MessageDialogFragment extends DialogFragment implements View.OnClickListener{
    private String message;
    private BooleanCallback listener;
    View rootView;

    @BindView(R.id.text_message)
    AppCompatTextView text_message;

    @BindView(R.id.ok_button)
    AppCompatTextView ok_button;

    public MessageDialogFragment() {
    }

    public static MessageDialogFragment newInstance() {
        return new MessageDialogFragment();
    }

    /**
     * The message is read only in onCreateView, so set it before the view is created. A null
     * listener makes OK only dismiss.
     */
    public void setData(String message, BooleanCallback listener){
        this.message = message;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // No title bar, a rounded background and a window that fills the screen in both
        // directions.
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
        rootView = inflater.inflate(R.layout.show_maessage_layout, container, false);
        // text_message and ok_button are null until this bind runs.
        ButterKnife.bind(this, rootView);
        text_message.setText(this.message);
        ok_button.setOnClickListener(this);
        return rootView;
    }

    /**
     * Notifies the listener, if any, and closes the dialog.
     */
    private void confirm(){
        if(this.listener != null){
            this.listener.onAnswered(true);
        }
        dismiss();
    }


    @Override
    public void onClick(View v) {
        // Only ok_button is registered, so any other id is ignored.
        switch (v.getId()){
            case R.id.ok_button:
                confirm();
                break;

            default:
                break;
        }
    }

}
