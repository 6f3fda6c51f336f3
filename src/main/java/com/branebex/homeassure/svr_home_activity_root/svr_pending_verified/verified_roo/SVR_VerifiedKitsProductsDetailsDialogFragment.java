/*
 * Full-screen dialog listing the products of one kit summary passed in through the arguments.
 * newInstance stores the KitsSummaryItem. onCreate injects the helper and presenter, attaches this
 * view to the presenter and reads the item back. onCreateView binds the views, fills the customer
 * header, sets up the list, and asks the presenter for the kit's details while a loading dialog
 * shows. The presenter answers through onResult, which hides the loading dialog and then either
 * fills the adapter or reports the failure, sending a 401 to the login screen.
 */
package com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.verified_roo;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branebex.homeassure.R;
import com.branebex.homeassure.BranebexApplication;
import com.branebex.homeassure.fragments.NormalLoadingDialogFragment;
import com.branebex.homeassure.pojos.KitsSummaryItem;
import com.branebex.homeassure.pojos.SVR_KitDetailsItem;
import com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.kit_details.KitDetailsContract;
import com.branebex.homeassure.util.CommonTask;
import com.branebex.homeassure.util.Util;

import java.util.List;

import javax.inject.Inject;

public class SVR_VerifiedKitsProductsDetailsDialogFragment
        extends DialogFragment
        implements View.OnClickListener,
                   KitDetailsContract.KitDetailsView {

    @Inject CommonTask helper;
    @Inject KitDetailsContract.KitDetailsPresenter presenter;
    @BindView(R.id.sold_item_product_details_rcv) RecyclerView sold_item_product_details_rcv;
    @BindView(R.id.back_image) AppCompatImageView back_image;

    @BindView(R.id.tittle_text) AppCompatTextView tittle_text;
    @BindView(R.id.customer_name) AppCompatTextView customer_name;
    @BindView(R.id.contact) AppCompatTextView contact;
    @BindView(R.id.total_products) AppCompatTextView total_products;

    /**
     * Read from the arguments in onCreate; onCreateView dereferences it without a null check, so
     * the fragment must be created through newInstance.
     */
    KitsSummaryItem item;
    View rootView;
    /**
     * The current loading dialog: loadProducts replaces it on each load, and onResult dismisses
     * it.
     */
    private NormalLoadingDialogFragment loadingDialog;
    private SVR_VerifiedKitsItemProductsDetailsAdapter adapter;

    public static SVR_VerifiedKitsProductsDetailsDialogFragment newInstance(KitsSummaryItem item) {
        SVR_VerifiedKitsProductsDetailsDialogFragment f = new SVR_VerifiedKitsProductsDetailsDialogFragment();

        Bundle args = new Bundle();
        // The "data" key must match the one read in onCreate, and the item must be Serializable to
        // go into the Bundle this way.
        args.putSerializable("data", item);

        f.setArguments(args);

        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A bare RelativeLayout serves as the dialog's initial content; DialogFragment later
        // places the view from onCreateView into this dialog.
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));


        Dialog dialog = new Dialog(getActivity());
        // size it however you like, since now the root of the dialog is a RelativeLayout

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Content is set only after requestWindowFeature, which Android requires to be called
        // before any content is added.
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));

        // MATCH_PARENT in both directions makes the dialog fill the screen, and the white
        // ColorDrawable above replaces the default window background.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BranebexApplication) getActivity().getApplication()).getAppComponent().inject(this);

        // Injection on the line above must run first, since presenter is null until then;
        // attaching lets the presenter call onResult later.
        presenter.attachView(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            item = (KitsSummaryItem) bundle.getSerializable("data");
        }
        Util.runGarbageCollection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.svc_sold_item_products_details_dialog_fragment,
                                    container,
                                    false);
        ButterKnife.bind(this, rootView);

        tittle_text.setText(getContext().getResources().getText(R.string.product_details));
        // The label and the value are joined with two spaces, and the value is wrapped in <b>,
        // which Html.fromHtml renders in bold.
        customer_name.setText(Html.fromHtml(getResources().getString(R.string.svc_sold_kits_customer_name) +
                                            "  <b>" + item.getCustomer().getName() + "</b>"));
        contact.setText(Html.fromHtml(getResources().getString(R.string.profile_contact_text) + "  <b>" +
                                      item.getCustomer().getPhone() + "</b>"));
        total_products.setText(Html.fromHtml(getResources().getString(R.string.total_products) + "  <b>" +
                                             item.getProductcount() + "</b>"));

        back_image.setOnClickListener(this);
        // The adapter must exist before loadProducts runs, because onResult hands the data
        // straight to it.
        setupRecyclerView();

        // Uses the kit id from the summary; the products arrive later through onResult.
        loadProducts(item.getId());

        return rootView;
    }

    private void setupRecyclerView() {

        LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        sold_item_product_details_rcv.setLayoutManager(llm);

        adapter = new SVR_VerifiedKitsItemProductsDetailsAdapter(getContext(), helper);
        sold_item_product_details_rcv.setHasFixedSize(true);
        sold_item_product_details_rcv.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                dismiss();
                break;
        }
    }

    public void loadProducts(int kit_id) {
        // Any earlier loading dialog is dismissed first, so repeated loads leave only one on
        // screen.
        if (loadingDialog != null)
            loadingDialog.dismiss();

        loadingDialog = helper.showLoadingDialog(getFragmentManager());
        presenter.loadKitDetails(kit_id);
    }

    @Override
    public void onDestroyView() {
        presenter.dispose();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        presenter.dispose();

        super.onDestroy();
    }

    /**
     * Disposes the presenter before the helper navigates to login; onResult calls this on a 401.
     */
    public void redirectToLogin() {
        presenter.dispose();
        helper.navigateToLogin(getActivity(), true);
    }

    @Override
    public void onResult(boolean result, String msg, List<SVR_KitDetailsItem> data, int status) {
        // The loading dialog is hidden on every result, whether it succeeded or failed.
        if (loadingDialog != null)
            loadingDialog.dismiss();

        if (result) {
            adapter.setItems(data);
        } else {
            // On a 401 the user is told the session has expired and is sent to login, with no
            // snackbar.
            if (status == 401) {
                helper.showToast(getContext().getApplicationContext(),
                         "Sorry your session has been expired, please login again");
                redirectToLogin();
            } else {
                // For any other failure, the snackbar reports a missing network when there is
                // none, and otherwise shows the presenter's message.
                if (!helper.isNetworkAvailable(getContext().getApplicationContext())) {
                    helper.showSnackbar(rootView,
                             getResources().getString(R.string.please_check_your_network_connection));
                } else {
                    helper.showSnackbar(rootView, msg);
                }
            }
        }

    }
}
