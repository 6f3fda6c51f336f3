/*
 * Full-screen dialog listing the products of one sold kit. newInstance stores the KitsSummaryItem
 * in the arguments under "data", and onCreate injects dependencies, registers as the presenter's
 * view and reads the item back. onCreateView fills the header with the customer name, contact and
 * product count, then starts loadProducts with the kit's id behind a loading dialog. The presenter
 * answers through onResult, which fills the products adapter or shows an error snackbar.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import android.app.Dialog;
import android.graphics.Color;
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
import com.branebex.homeassure.pojos.SVC_KitDetailsItem;
import com.branebex.homeassure.svc_home_activity_root.adapters.SVC_SoldKitsItemProductsDetailsAdapter;
import com.branebex.homeassure.svc_home_activity_root.kitdetails.KitDetailsContract.KitDetailsPresenter;
import com.branebex.homeassure.svc_home_activity_root.kitdetails.KitDetailsContract.ResultCallback;
import com.branebex.homeassure.util.CommonTask;

import java.util.List;

import javax.inject.Inject;

public class SVC_SoldKitsProductsDetailsDialogFragment   extends DialogFragment implements  View.OnClickListener, ResultCallback {


    @Inject
    KitDetailsPresenter presenter;
    @Inject
    CommonTask commonTask;
    @BindView(R.id.sold_item_product_details_rcv)
    RecyclerView sold_item_product_details_rcv ;
    private SVC_SoldKitsItemProductsDetailsAdapter productsAdapter;
    KitsSummaryItem kitsItem;
    private NormalLoadingDialogFragment loadingDialog;
    @BindView(R.id.back_image)
    AppCompatImageView back_image;
    @BindView(R.id.tittle_text)
    AppCompatTextView tittle_text;
    @BindView(R.id.customer_name)
    AppCompatTextView customer_name;
    @BindView(R.id.contact)
    AppCompatTextView contact;
    @BindView(R.id.total_products)
    AppCompatTextView total_products;

    View rootView;

    public static SVC_SoldKitsProductsDetailsDialogFragment newInstance(KitsSummaryItem item) {

        SVC_SoldKitsProductsDetailsDialogFragment fragment = new SVC_SoldKitsProductsDetailsDialogFragment();
        Bundle bundle = new Bundle();
        // The "data" key must match the one read in onCreate.
        bundle.putSerializable("data", item);
        fragment.setArguments(bundle);
        return  fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a plain, title-less Dialog with a white window stretched to match the parent in
        // both directions. The empty RelativeLayout is only a placeholder, because DialogFragment
        // later sets the view returned by onCreateView as the dialog's content.
        RelativeLayout rootLayout    =    new RelativeLayout(getActivity());
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Dialog dialog = new Dialog(getActivity());
        //Request no title for this dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootLayout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Window size is set after setContentView so the full-screen layout applies to the content
        // actually shown.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BranebexApplication) getActivity().getApplication()).getAppComponent().inject(this);
        // Registering here, before onCreateView starts a load, makes sure the presenter has a
        // callback for onResult.
        presenter.setView(this);

        Bundle bundle = getArguments();
        if(bundle != null) {
            // kitsItem is read in onCreateView for the header text and the kit id.
            kitsItem    =    (KitsSummaryItem) bundle.getSerializable("data");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.svc_sold_item_products_details_dialog_fragment, container, false);
        ButterKnife.bind(this, rootView);
        tittle_text.setText(getContext().getResources().getText(R.string.product_details));
        // Html.fromHtml renders the label followed by the value in bold; the header lines below
        // use the same pattern.
        customer_name.setText(Html.fromHtml(getResources().getString(R.string.svc_sold_kits_customer_name) + "  <b>" + kitsItem.getCustomer().getName() + "</b>"));
        contact.setText(Html.fromHtml(getResources().getString(R.string.profile_contact_text) + "  <b>" + kitsItem.getCustomer().getPhone() + "</b>"));
        total_products.setText(Html.fromHtml(getResources().getString(R.string.total_products) + "  <b>" + kitsItem.getProductcount() + "</b>"));
        back_image.setOnClickListener(this);
        setupRecyclerView();
        // Products load as soon as the view exists, so opening the dialog immediately shows a
        // loader.
        loadProducts(kitsItem.getId());

        return  rootView;
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager =    new  LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        sold_item_product_details_rcv.setLayoutManager(layoutManager);
        productsAdapter = new SVC_SoldKitsItemProductsDetailsAdapter(getContext(), commonTask);
        sold_item_product_details_rcv.setHasFixedSize(true);
        sold_item_product_details_rcv.setAdapter(productsAdapter);
    }

    @Override
    public void onClick(View v) {
        int id  = v.getId();

        switch (id) {

            case  R.id.back_image:
                dismiss();
                break;
        }
    }

    public void loadProducts(int kitId) {
        // Any earlier loading dialog is dismissed before a new one is shown, so repeated calls
        // leave only one.
        if(loadingDialog != null) loadingDialog.dismiss();
        loadingDialog    =    commonTask.showLoadingDialog(getFragmentManager());
        presenter.loadKitDetails(kitId);
    }

    @Override
    public void onResult(boolean result, String message, List<SVC_KitDetailsItem>  soldKits) {

        // The loader is dismissed on success and on failure alike.
        if(loadingDialog != null) loadingDialog.dismiss();

        if(result) {
            productsAdapter.setItems(soldKits);

        } else  {

            // On failure, a missing network connection gets its own message; otherwise the
            // presenter's message is shown.
            boolean netConnected = commonTask.isNetworkAvailable(getContext().getApplicationContext());
            if(!netConnected) {
                commonTask.showSnackbar(rootView, getResources().getString(R.string.please_check_your_network_connection));
            } else {
                commonTask.showSnackbar(rootView, message);
            }
        }
    }
    @Override
    public void onDestroyView() {
        // The presenter is disposed in both onDestroyView and onDestroy.
        presenter.dispose();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        presenter.dispose();
        super.onDestroy();
    }
}
