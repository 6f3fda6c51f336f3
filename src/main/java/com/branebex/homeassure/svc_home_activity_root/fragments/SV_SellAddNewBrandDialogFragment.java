/*
 * Dialog for typing a new brand name and passing it to a BrandSelectionCallback. The caller must
 * supply the callback through setListener, and the host must be SVC_HomeActivity, whose
 * dialogHelper is used for snackbars. On submit, a non-empty name is sent as a new Brand with the
 * flag false. If the dialog is dismissed with the box empty, the callback instead receives null
 * with the flag true.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branebex.homeassure.R;
import com.branebex.homeassure.activities.SVC_HomeActivity;
import com.branebex.homeassure.pojos.sellkitspojos.Brand;
import com.branebex.homeassure.svc_home_activity_root.listing.BrandSelectionCallback;
import com.branebex.homeassure.util.CommonTask;

public class SV_SellAddNewBrandDialogFragment   extends DialogFragment implements View.OnClickListener {

    private BrandSelectionCallback listener;

    @BindView(R.id.brand_edit_text)
    AppCompatEditText brand_edit_text;
    @BindView(R.id.add_brand)
    AppCompatTextView add_brand;

    View rootView;
    private final String tag    =   "SV_SellAddNewBrandDialogFragment";
    private CommonTask helper;


    public static SV_SellAddNewBrandDialogFragment newInstance() {
        SV_SellAddNewBrandDialogFragment fragment = new SV_SellAddNewBrandDialogFragment();
        return  fragment;
    }

    public SV_SellAddNewBrandDialogFragment() {
    }

    /**
     * Without a listener, submit does nothing beyond the empty-text check, and dismissal sends no
     * event.
     */
    public void setListener(BrandSelectionCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       // The cast ties this dialog to SVC_HomeActivity as host; helper is used for the snackbar in
       // submitBrand.
       helper = ((SVC_HomeActivity) getActivity()).dialogHelper;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.add_new_brand_dialog_fragment, container, false);
        ButterKnife.bind(this, rootView);
        add_brand.setOnClickListener(this);

        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //Set no title for this dialog
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    private void submitBrand() {
        String brandText    =   brand_edit_text.getText ().toString ();
        // An empty name keeps the dialog open and shows a snackbar prompt.
        if(brandText == null || "".equalsIgnoreCase(brandText)) {
            helper.showSnackbar(rootView,getResources().getString(R.string.please_enter_brand_name_first));
        } else {
            if(listener != null) {
                // The dialog is dismissed before the callback fires. The text is still non-empty,
                // so onDismiss sends no null event, and a submit produces exactly one callback.
                dismiss();
                listener.onBrandSelected(new Brand(brandText, 15), false);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        String brandText    =   brand_edit_text.getText ().toString ();
        // Only an empty box reports null with the flag true; a dismissal after typing text but
        // without submitting sends nothing.
        if((brandText == null || "".equalsIgnoreCase(brandText)) && listener != null) {
            listener.onBrandSelected(null, true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_brand:
                submitBrand();
                break;
        }
    }
}
