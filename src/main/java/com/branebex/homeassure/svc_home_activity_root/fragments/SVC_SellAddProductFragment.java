/*
 * Shows the step-2 product list of a sell flow. Products from the shared sell data are loaded into
 * a RecyclerView adapter, with count, payable and coverage totals shown above the list. Adding or
 * editing a product opens a detail dialog that reports back through onProductSaved. Additions,
 * edits, clears and adapter-reported changes are written back to sellData, and the totals are
 * recomputed from the adapter. For products not yet activated, stored FCM payloads are fetched
 * through the presenter and live ones arrive through a static handler; each is applied to the
 * adapter, marked used and stored again. setSellData must be called before onCreate, and
 * save-and-next hands control to the step listener only when three checks pass.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branebex.homeassure.R;
import com.branebex.homeassure.BranebexApplication;
import com.branebex.homeassure.callbacks.SellKitDataAccess;
import com.branebex.homeassure.fcm.FCMContract;
import com.branebex.homeassure.fcm.FCMPayloadHandlerService;
import com.branebex.homeassure.pojos.fcm.FCMPayload;
import com.branebex.homeassure.pojos.sellkitspojos.Product;
import com.branebex.homeassure.pojos.sellkitspojos.VerifyProductPriceResponse;
import com.branebex.homeassure.svc_home_activity_root.adapters.SVC_SellAddProductRcvAdapter;
import com.branebex.homeassure.svc_home_activity_root.listing.ProductSelectionCallback;
import com.branebex.homeassure.svc_home_activity_root.listing.ProductSavedCallback;
import com.branebex.homeassure.svc_home_activity_root.listing.StepListener;
import com.branebex.homeassure.util.CommonTask;
import com.branebex.homeassure.util.Util;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SVC_SellAddProductFragment extends Fragment
        implements View.OnClickListener, FCMContract.View, ProductSelectionCallback, ProductSavedCallback {

    /**
     * Inflated root, kept so the snackbars in saveAndNext have a view to anchor to.
     */
    private View rootView;

    @BindView(R.id.clear_tv)
    AppCompatTextView clear_tv;

    @BindView(R.id.save_next)
    LinearLayout save_next;

    @BindView(R.id.add_product_plus_sign)
    LinearLayout add_product_plus_sign;

    @BindView(R.id.coverage)
    AppCompatTextView coverage_value;

    @BindView(R.id.amount_payable)
    AppCompatTextView amount_payable;

    @BindView(R.id.product_count)
    AppCompatTextView product_count;

    @BindView(R.id.added_product_rcv)
    RecyclerView added_product_rcv;

    /**
     * Shared sell-flow data, set through setSellData. Several methods check it for null, but
     * onCreate and syncAdapterWithData use it without a check.
     */
    public SellKitDataAccess sellData;
    /**
     * Receives onStepCompleted(2) from saveAndNext and must be set before save_next is tapped.
     */
    public StepListener stepNavigator;

    /**
     * Captured in onCreateView and used by showDetailDialog to begin the dialog's transaction.
     */
    FragmentManager fragmentManager;

    /**
     * Injected in onCreate, attached to this view in onCreateView, and disposed in both
     * onDestroyView and onDestroy.
     */
    @Inject
    FCMContract.Presenter payloadPresenter;

    @Inject
    CommonTask messageHelper;

    /**
     * Created in setupRecyclerView and null until then, which handlePayload checks for.
     */
    private SVC_SellAddProductRcvAdapter productAdapter;

    /**
     * The argument bundle is empty; collaborators come in through the setters instead.
     */
    public static SVC_SellAddProductFragment newInstance() {
        final SVC_SellAddProductFragment fragment = new SVC_SellAddProductFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setStepNavigator(StepListener stepNavigator) {
        this.stepNavigator = stepNavigator;
    }

    public void setSellData(SellKitDataAccess data) {
        sellData = data;
    }

    /**
     * A non-null payload is applied only if the adapter exists; otherwise it is neither marked
     * used nor stored again. When applied, it is marked used and passed back to the presenter
     * whether or not applyPayload changed a product. The toast shows only when a product changed.
     */
    private void handlePayload(FCMPayload payload) {

        if (payload == null)
            messageHelper.showToast(getContext().getApplicationContext(), "Empty FCM payload found");
        else {
            if (productAdapter != null) {

                boolean updated = productAdapter.applyPayload(payload);
                payload.setUsed(true);
                payloadPresenter.insertPayload(payload);

                if (updated)
                    messageHelper.showToast(
                            getContext(),
                            getResources().getString(R.string.a_product_just_updated));
            }
        }
    }

    /**
     * Registered with FCMPayloadHandlerService in onCreate. The no-argument Handler uses the
     * looper of the thread that constructs the fragment. Only messages whose what is 1 are
     * handled, with obj cast to FCMPayload. Any exception thrown while handling, including a
     * failed cast, is caught and dropped silently.
     */
    private Handler payloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 1) {
                    FCMPayload payload = (FCMPayload) msg.obj;
                    handlePayload(payload);
                }
            } catch (Exception ignored) {
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_svc_sell_add_product, container, false);
        // Fills the @BindView fields, which are null before this line, so the listeners and
        // updateSummary must come after it.
        ButterKnife.bind(this, rootView);

        // Attaching here lets fetchPendingProducts, called below, receive its onResult callback.
        payloadPresenter.attachView(this);
        fragmentManager = getFragmentManager();

        clear_tv.setOnClickListener(this);
        save_next.setOnClickListener(this);
        add_product_plus_sign.setOnClickListener(this);

        // Shows zeros before the adapter exists. syncAdapterWithData overwrites them two lines
        // later with the adapter's totals.
        updateSummary(0, 0, 0);
        // Must come before syncAdapterWithData and refreshProducts, which both dereference
        // productAdapter.
        setupRecyclerView();
        syncAdapterWithData();

        refreshProducts();
        fetchPendingProducts();

        return rootView;
    }

    /**
     * Cleared after a successful save-and-next so repeated taps cannot advance the step twice.
     * Reset only in onCreate(Bundle).
     */
    private boolean nextEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-enables save-and-next each time the fragment is created.
        nextEnabled = true;
        ((BranebexApplication) getActivity().getApplication()).getAppComponent().inject(this);
        // Records step 2 as started. This throws NullPointerException if setSellData was not
        // called first.
        sellData.setStartedStep(2);

        // The handler is registered statically. It is cleared in both onDestroy() and
        // onDestroyView() so the service stops delivering to this fragment.
        FCMPayloadHandlerService.setHandler(payloadHandler);

        Util.runGarbageCollection();
    }

    /**
     * Does nothing when sellData or its list is null. Otherwise it sets the adapter's products
     * from the list, then replaces them again through syncAdapterWithData, which also recomputes
     * the totals.
     */
    public void refreshProducts() {
        if (sellData != null && sellData.getProductList() != null) {
            productAdapter.setProducts(sellData.getProductList());
            syncAdapterWithData();
        }
    }

    /**
     * Gathers the unique ids of products whose verify response is not ACTIVATED and asks the
     * presenter for their stored payloads, which come back through the list-taking onResult. For
     * example, three products with one ACTIVATED give two ids. With none pending, nothing is
     * requested, though the empty list is still logged. Each product's getResponse() must be
     * non-null.
     */
    public void fetchPendingProducts() {

        if (sellData != null && sellData.getProductList() != null && sellData.getProductList().size() > 0) {

            List<String> uniqueIds = new ArrayList<>();

            // collect products whose result is not yet 1
            for (int i = 0; i < sellData.getProductList().size(); i++) {
                if (sellData.getProductList().get(i).getResponse().getResult() != VerifyProductPriceResponse.ACTIVATED) {
                    uniqueIds.add(sellData.getProductList().get(i).getUniqueId());
                }
            }

            if (uniqueIds.size() > 0)
                payloadPresenter.fetchPayloads(uniqueIds);

            Util.logMessage("SVC_SellAddProductFragment", "GETTING:" + uniqueIds);
        }
    }

    /**
     * Handles the payloads returned by fetchPayloads. A successful result applies each payload in
     * order through handlePayload. A null or empty list does nothing, and a failure only logs.
     */
    @Override
    public void onResult(boolean flag, String message, List<FCMPayload> payloads) {
        if (flag) {
            if (payloads != null && payloads.size() > 0) {
                for (int i = 0; i < payloads.size(); i++) {
                    handlePayload(payloads.get(i));
                }
                Util.logMessage("SVC_SellAddProductFragment", "FoundFromDatabase:" + payloads);
            }
        } else {
            Util.logMessage("SVC_SellAddProductFragment", "FoundFromDatabase:" + payloads);
        }
    }

    /**
     * Vertical, non-reversed list. The adapter gets the application context, the message helper
     * and the fragment manager, and reports back to this fragment through setListener.
     */
    private void setupRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        productAdapter = new SVC_SellAddProductRcvAdapter(
                getContext().getApplicationContext(),
                messageHelper,
                getFragmentManager());
        productAdapter.setListener(this);

        added_product_rcv.setLayoutManager(layoutManager);
        added_product_rcv.setHasFixedSize(true);
        added_product_rcv.setAdapter(productAdapter);
    }

    /**
     * Each line is a localized label, two spaces, then the value in bold, passed through
     * Html.fromHtml, which collapses the two spaces into one. Floats print through string
     * concatenation, so updateSummary(3, 1250.5f, 40000f) shows 3, 1250.5 and 40000.0.
     */
    private void updateSummary(int productCount, float amountPayableValue, float coverageValue) {
        product_count.setText(Html.fromHtml(
                getResources().getString(R.string.product_count)
                        + "  <b>" + productCount + "</b>"));

        amount_payable.setText(Html.fromHtml(
                getResources().getString(R.string.amount_payable)
                        + "  <b>" + amountPayableValue + "</b>"));

        coverage_value.setText(Html.fromHtml(
                getResources().getString(R.string.coverage)
                        + "  <b>" + coverageValue + "</b>"));
    }

    /**
     * Clears the adapter, writes the adapter's resulting list into sellData, and recomputes the
     * totals from the adapter.
     */
    private void clearProducts() {
        productAdapter.clearProducts();
        if (sellData != null)
            sellData.setProductList(productAdapter.getProducts());
        updateSummary(
                productAdapter.countAccepted(),
                productAdapter.getTotalPremium(),
                productAdapter.getTotalCoverage());
    }

    /**
     * The full data's checks run in this order, and only the first failure is shown: product
     * count, then categories, then activation. If the count check passes but the category check
     * fails, only the category snackbar appears. On success, nextEnabled is cleared before the
     * step listener hears that step 2 is complete.
     */
    private void saveAndNext() {
        if (!sellData.getFullData().isTwoOrMoreProductAdded()) {
            messageHelper.showSnackbar(rootView, getContext().getResources().getString(R.string.please_add_at_least_two_product));
        } else if (!sellData.getFullData().isTwoCategoryAvailable()) {
            messageHelper.showSnackbar(rootView, getContext().getResources().getString(R.string.added_products_must_be_of_two_category));
        } else if (!sellData.getFullData().isAllActiveProduct()) {
            messageHelper.showSnackbar(rootView, getContext().getResources().getString(R.string.sorry_all_product_must_be_activated));
        } else {
            nextEnabled = false;
            sellData.setProductList(productAdapter.getProducts());
            stepNavigator.onStepCompleted(2);
        }
    }

    /**
     * isEdit false with a null product opens the dialog for a new product; true with an existing
     * product edits it. Either way, the result returns through onProductSaved.
     */
    private void showDetailDialog(boolean isEdit, Product p) {
        SVC_SellAddProductDetailDialogFragment fragment = SVC_SellAddProductDetailDialogFragment.newInstance();
        fragment.setProduct(isEdit, p);
        fragment.setResultListener(this);
        fragment.show(fragmentManager.beginTransaction(), "SVC_SellAddProductDetailDialogFragment");
    }

    /**
     * Dispatches by view id among the three listeners set in onCreateView. save_next is ignored
     * once nextEnabled is false.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.clear_tv:
                clearProducts();
                break;

            case R.id.save_next:
                if (nextEnabled)
                    saveAndNext();
                break;

            case R.id.add_product_plus_sign:
                showDetailDialog(false, null);
                break;
        }
    }

    /**
     * edited true reports an edited product, which the dialog changed in place, so its row is
     * only redrawn; a product not in the adapter is ignored. False adds it and scrolls to the
     * position addProduct returns. Both paths then push the list to sellData and refresh the
     * totals.
     */
    @Override
    public void onProductSaved(boolean edited, Product p) {
        int position;

        if (edited) {
            position = productAdapter.indexOf(p);
            if (position >= 0) {
                productAdapter.notifyItemChanged(position);
            }
        } else {
            position = productAdapter.addProduct(p);
            added_product_rcv.scrollToPosition(position);
        }

        if (sellData != null)
            sellData.setProductList(productAdapter.getProducts());

        updateSummary(
                productAdapter.countAccepted(),
                productAdapter.getTotalPremium(),
                productAdapter.getTotalCoverage());
    }

    /**
     * A row tap reported by the adapter opens the dialog in edit mode for that product.
     */
    @Override
    public void onProductSelected(Product p) {
        showDetailDialog(true, p);
    }

    /**
     * Called by the adapter through the listener set in setupRecyclerView. It pushes the adapter's
     * list to sellData and recomputes the totals.
     */
    @Override
    public void onProductsChanged() {
        if (sellData != null)
            sellData.setProductList(productAdapter.getProducts());

        updateSummary(
                productAdapter.countAccepted(),
                productAdapter.getTotalPremium(),
                productAdapter.getTotalCoverage());
    }

    /**
     * Replaces the adapter's contents with sellData's list and recomputes the totals. Unlike
     * refreshProducts it does not check sellData for null, so setSellData must already have been
     * called.
     */
    public void syncAdapterWithData() {
        productAdapter.replaceProducts(sellData.getProductList());

        updateSummary(
                productAdapter.countAccepted(),
                productAdapter.getTotalPremium(),
                productAdapter.getTotalCoverage());
    }

    /**
     * Re-requests pending payloads on every resume. On first display this follows the call already
     * made in onCreateView, so the same ids are requested twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        fetchPendingProducts();
    }

    /**
     * onDestroyView and onDestroy both dispose the presenter and unregister the static handler, so
     * whichever runs first stops payload delivery.
     */
    @Override
    public void onDestroy() {
        payloadPresenter.dispose();
        FCMPayloadHandlerService.setHandler(null);
        super.onDestroy();
    }

    /**
     * Runs when the view is torn down even if the fragment itself survives. onCreateView then
     * attaches the presenter again, but the handler stays cleared, because only onCreate registers
     * it.
     */
    @Override
    public void onDestroyView() {
        payloadPresenter.dispose();
        FCMPayloadHandlerService.setHandler(null);
        super.onDestroyView();
    }

    /**
     * Required by FCMContract.View. Results carrying an int or a single payload are ignored by
     * this fragment.
     */
    @Override
    public void onResult(boolean flag, String message, int result) {

    }

    @Override
    public void onResult(boolean flag, String message, FCMPayload result) {

    }
}
