/*
 * Shows a full-screen dialog that lists the products of one pending kit so that a surveyor can
 * survey each product and submit the result. newInstance stores the kit summary in the arguments,
 * and onCreate injects dependencies, reads the summary back and attaches the kit-details
 * presenter. onCreateView then fills the header, routes clicks and the back key to a discard
 * confirmation, and starts loading product details. Tapping a product opens SVRSurveyDialog, and
 * submitting checks that every product survey is complete before handing the data to the upload
 * presenter. Both requests are tracked in one RequestStateHolder that decides when the shared
 * loading dialog is dismissed, and each presenter answers through its own onResult overload.
 */
package com.branebex.homeassure.svr_home_activity_root.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branebex.homeassure.R;
import com.branebex.homeassure.BranebexApplication;
import com.branebex.homeassure.callbacks.BooleanCallback;
import com.branebex.homeassure.callbacks.IntCallback;
import com.branebex.homeassure.callbacks.KitDetailItemListener;
import com.branebex.homeassure.callbacks.VoidCallback;
import com.branebex.homeassure.fragments.ConfirmationDialog;
import com.branebex.homeassure.fragments.NormalLoadingDialogFragment;
import com.branebex.homeassure.pojos.KitsSummaryItem;
import com.branebex.homeassure.pojos.RequestState;
import com.branebex.homeassure.pojos.RequestStateHolder;
import com.branebex.homeassure.pojos.SVR_KitDetailsItem;
import com.branebex.homeassure.pojos.survey_upload.UploadSurveyData;
import com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.kit_details.KitDetailsContract;
import com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.svr_pending.SVRPendingProductListingDetailsAdapter;
import com.branebex.homeassure.svr_home_activity_root.upload.UploadContract;
import com.branebex.homeassure.util.CommonTask;
import com.branebex.homeassure.util.Util;

import java.util.List;

import javax.inject.Inject;

/**
 * Receives results from both presenters: KitDetailsView handles the product load and
 * UploadListener handles the submit, and the two onResult overloads differ by their parameters.
 */
public class SVR_PendingProductListingDialog extends DialogFragment implements View.OnClickListener, KitDetailItemListener,
        IntCallback, UploadContract.UploadListener, KitDetailsContract.KitDetailsView {
    /**
     * Comes only from the "data" argument read in onCreate; onCreateView dereferences it, so the
     * dialog must be created through newInstance.
     */
    KitsSummaryItem summaryItem;
    @Inject
    CommonTask helper;
    @Inject
    KitDetailsContract.KitDetailsPresenter presenter;
    @Inject
    UploadContract.UploadPresenter uploadPresenter;

    View rootView;
    @BindView(R.id.sold_item_product_details_rcv)
    RecyclerView sold_item_product_details_rcv;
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
    @BindView(R.id.cancel_tv)
    AppCompatTextView cancel_tv;
    @BindView(R.id.submit_tv)
    AppCompatTextView submit_tv;
    private SVRPendingProductListingDetailsAdapter detailsAdapter;

    /**
     * Captured in onCreate and used later to show each product's survey dialog.
     */
    FragmentManager fragmentManager;
    /**
     * Kept so that repeated back or cancel presses reuse a confirmation that is already showing
     * instead of stacking new ones.
     */
    private ConfirmationDialog confirmationDialog=null;
    /**
     * Created lazily by startRequest; both onResult methods dereference it and look up requests by
     * id, with 1 for the load and 2 for the submit.
     */
    private RequestStateHolder requestStates = null;
    private NormalLoadingDialogFragment loadingDialog = null;
    /**
     * Set by the host through setCallback and called when an upload reports every survey complete,
     * so it has to be set before a submit.
     */
    private VoidCallback callback;

    public static SVR_PendingProductListingDialog newInstance (KitsSummaryItem item) {
        SVR_PendingProductListingDialog frag = new SVR_PendingProductListingDialog();
        Bundle args = new Bundle();
        // The key "data" must match the one onCreate reads, and putSerializable requires
        // KitsSummaryItem to be Serializable.
        args.putSerializable("data", item);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The empty layout is only a placeholder for the content; DialogFragment later puts the
        // view returned by onCreateView into this dialog.
        RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // The missing title bar, the white background and a window stretched to the full screen
        // make the dialog look like a page.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BranebexApplication)(getActivity().getApplication())).getAppComponent().inject(this);
        fragmentManager = getFragmentManager();
        Bundle bundle = getArguments();
        if(bundle!=null){
            summaryItem = (KitsSummaryItem) bundle.getSerializable("data");
        }
        presenter.attachView(this);
        Util.runGarbageCollection();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_svr_pending_kits_product_details, container, false);
        ButterKnife.bind(this, rootView);
        tittle_text.setText(getContext().getResources().getText(R.string.product_listing));
        // Each header line is a label, two spaces and then the value in bold.
        customer_name.setText(Html.fromHtml(getResources().getString(R.string.svc_sold_kits_customer_name)+"  <b>"+summaryItem.getCustomer().getName()+"</b>"));
        contact.setText(Html.fromHtml(getResources().getString(R.string.profile_contact_text)+"  <b>"+summaryItem.getCustomer().getPhone()+"</b>"));
        total_products.setText(Html.fromHtml(getResources().getString(R.string.total_products)+"  <b>"+summaryItem.getProductcount()+"</b>"));
        back_image.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        // Outside taps are ignored and the back key is consumed, so the dialog closes only after a
        // confirmed discard or a fully completed submit.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    showDiscardConfirm();
                    return true;
                } else {
                    return false;
                }
            }
        });
        // The adapter has to exist before loadProductData runs, because that request's result goes
        // to detailsAdapter.setItems.
        setupProductList();
        loadProductData(summaryItem.getId());
        // The upload listener is registered here, before the submit button can be tapped.
        uploadPresenter.setListener(this);
        return rootView;
    }

    public void showDiscardConfirm(){
        if(confirmationDialog==null||!confirmationDialog.isShowing()) {
            confirmationDialog = helper.showConfirmationDialog(getFragmentManager(),
                    getResources().getString(R.string.are_u_sure_want_to_discard_this_survey), new BooleanCallback() {
                @Override
                public void onAnswered(boolean confirmed) {
                    // Confirming closes the dialog and drops any answers not yet submitted;
                    // declining leaves everything as it is.
                    if (confirmed) {
                        dismiss();
                    }
                }
            });
        }
    }

    private void setupProductList(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        sold_item_product_details_rcv.setLayoutManager(layoutManager);
        // The adapter receives this dialog as its third argument, so it can call back into it.
        detailsAdapter = new SVRPendingProductListingDetailsAdapter(getContext(), helper, this);
        sold_item_product_details_rcv.setHasFixedSize(true);
        sold_item_product_details_rcv.setAdapter(detailsAdapter);
    }

    public void setCallback(VoidCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_image:
                showDiscardConfirm();
            break;
            case R.id.cancel_tv:
                showDiscardConfirm();
            break;
            case R.id.submit_tv:
                submitSurvey();
            break;
        }
    }

    public void submitSurvey(){
        // Submission is refused until the adapter reports that every product survey is complete.
        if(!(detailsAdapter.isAllSurveyComplete())) {
            helper.showSnackbar(rootView, getString(R.string.you_must_complete_all_product_survey));
        }
        else {
            // startRequest must run first because it creates the holder that the next line adds
            // to.
            startRequest();
            // Request id 2 is the one the upload onResult looks up with getRequestState(2).
            requestStates.addRequest(new RequestState("SubmitSurvey", false, false, 2));
            uploadPresenter.submit(UploadSurveyData.getSurveyData(summaryItem.getId(), detailsAdapter.getItems()));
        }
    }

    private void startRequest(){
        // One holder is kept for the whole life of the dialog, so the load and submit states
        // collect in it.
        if(requestStates==null)requestStates = new RequestStateHolder();
        // A loading dialog that is already showing is reused rather than opened a second time.
        if(loadingDialog==null||!loadingDialog.isShowing())
            loadingDialog = helper.showLoadingDialog(getFragmentManager());
    }

    public void loadProductData(int kitId){
        startRequest();
        // Request id 1 is the one matched by getRequestState(1) in the kit-details onResult.
        requestStates.addRequest(new RequestState("LoadProductData", false, false, 1));
        presenter.loadKitDetails(kitId);
    }


    /**
     * Kit-details result. The loading dialog's dismiss() is gated on the holder's isAcknowledged(), not
     * on this request alone.
     */
    @Override
    public void onResult(boolean status, String msg, List<SVR_KitDetailsItem> items, int code) {
        // The request is marked acknowledged before the dismiss check so that it counts toward
        // isAcknowledged().
        requestStates.getRequestState(1).setAcknowledged(true);
        if(loadingDialog!=null && requestStates.isAcknowledged())loadingDialog.dismiss();
        if(status){
            // Success is recorded only when the load succeeded, and in that case the adapter shows
            // the returned items.
            requestStates.getRequestState(1).setSuccess(true);
            detailsAdapter.setItems(items);
        }
        else if(code==401){
            helper.showToast(getContext().getApplicationContext(), "Sorry your session has been expired, please login again");
            logout();
        }
        else {
            // Any other failure reports the missing network if there is no connection, and
            // otherwise shows the returned message.
            if(!helper.isNetworkAvailable(getContext().getApplicationContext())){
                helper.showSnackbar(rootView, getResources().getString(R.string.please_check_your_network_connection));
            }
            else {
                helper.showSnackbar(rootView, msg);
            }
        }

    }


    /**
     * dispose may run here, in onDestroy() and in logout, so repeated calls on both presenters must be
     * harmless.
     */
    @Override
    public void onDestroyView() {
        presenter.dispose();
        uploadPresenter.dispose();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        presenter.dispose();
        uploadPresenter.dispose();
        super.onDestroy();
    }

    @Override
    public void onKitDetailSelected(int index, SVR_KitDetailsItem item) {
        SVRSurveyDialog dialog = SVRSurveyDialog.newInstance();
        dialog.setKitData(index, item, summaryItem, this);
        // The questions are sorted before the dialog is shown, so the survey dialog receives them
        // in sorted order.
        helper.sortQuestions(item);
        // Shown through the manager saved in onCreate, with the tag "SVRSurveyDialog".
        dialog.show(fragmentManager.beginTransaction(), "SVRSurveyDialog");
    }

    @Override
    public void onIndexSelected(int index) {
        // The index is ignored; notifyDataSetChanged() is called on the whole adapter.
        detailsAdapter.notifyDataSetChanged();
    }

    public void logout() {
        // Both presenters are disposed before the activity moves to the login screen.
        presenter.dispose();
        uploadPresenter.dispose();
        helper.navigateToLogin(getActivity(), true);
    }



    @Override
    public void onResult(boolean status, String msg, boolean allComplete,  int code) {
        // The submit is marked acknowledged before the dismiss check, so the loading dialog can
        // close once the holder reports that every request has been acknowledged.
        requestStates.getRequestState(2).setAcknowledged(true);
        if(loadingDialog!=null && requestStates.isAcknowledged())loadingDialog.dismiss();
        if(status){
            requestStates.getRequestState(2).setSuccess(true);
            // Only a fully complete upload closes the dialog, after a toast and the host callback;
            // a partial success keeps the dialog open and shows the returned message.
            if(allComplete){
                helper.showToast(getContext().getApplicationContext(), getResources().getString(R.string.all_survey_completed_successfully));
                callback.onComplete();
                dismiss();
            }
            else helper.showSnackbar(rootView, msg);
        }
        else if(code==401){
            helper.showToast(getContext().getApplicationContext(), "Sorry your session has been expired, please login again");
            logout();
        }
        else {
            if(!helper.isNetworkAvailable(getContext().getApplicationContext())){
                helper.showSnackbar(rootView, getResources().getString(R.string.please_check_your_network_connection));
            }
            else {
                helper.showSnackbar(rootView, msg);
            }
        }
    }
}
