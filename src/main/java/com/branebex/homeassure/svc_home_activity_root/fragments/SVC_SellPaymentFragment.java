/*
 * Runs the payment step of a sell kit. The step collects a payment method from a spinner, an
 * amount, a comment and an optional photo; the photo is captured, compressed and uploaded before
 * the final kit submission. kitSession must be set through setKitSession before onCreate, which
 * uses it without a null check; onCreate also injects dependencies and attaches both presenters so
 * they can call back onImageUploaded and onResult. submitPayment validates the form and kit rules,
 * stores a PaymentDetail in the session and sends the full data through the kit presenter.
 * onResult closes the loading dialog and, on success, reports step 4 done to the StepListener.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branebex.homeassure.R;
import com.branebex.homeassure.BranebexApplication;
import com.branebex.homeassure.activities.SVC_HomeActivity;
import com.branebex.homeassure.fragments.NormalLoadingDialogFragment;
import com.branebex.homeassure.callbacks.NamedValue;
import com.branebex.homeassure.callbacks.SellKitDataAccess;
import com.branebex.homeassure.pojos.NetworkResponseWithoutData;
import com.branebex.homeassure.pojos.PaymentMethod;
import com.branebex.homeassure.pojos.RequestState;
import com.branebex.homeassure.pojos.RequestStateHolder;
import com.branebex.homeassure.pojos.sellkitspojos.PaymentDetail;
import com.branebex.homeassure.pojos.sellkitspojos.SellKitFullStep;
import com.branebex.homeassure.svc_home_activity_root.adapters.SpinnerAdapter;
import com.branebex.homeassure.svc_home_activity_root.kit.KitContract;
import com.branebex.homeassure.svc_home_activity_root.listing.StepListener;
import com.branebex.homeassure.svc_home_activity_root.upload.UploadContracts;
import com.branebex.homeassure.util.CommonTask;
import com.branebex.homeassure.util.Util;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import okhttp3.MultipartBody;

public class SVC_SellPaymentFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemSelectedListener, UploadContracts.UploadView,KitContract.KitResultCallback {

    /**
     * Request code shared by the camera permission request and the capture activity, so both
     * onRequestPermissionsResult and onActivityResult match on it.
     */
    private static final int ImageCaptureCode = 10001;

    /**
     * Becomes true only after a capture returns RESULT_OK; the upload button refuses to upload
     * until then.
     */
    private boolean imageCaptured = false;
    /**
     * File the camera writes into. After capture it is replaced by its compressed copy, and it is
     * set to null once the upload succeeds.
     */
    private File imageFile;
    @BindView(R.id.payment_mathod)
    AppCompatSpinner payment_mathod;
    @BindView(R.id.payment_spinner_image)
    AppCompatImageView payment_spinner_image;
    @BindView(R.id.amount)
    AppCompatEditText amount ;
    @BindView(R.id.comment)
    AppCompatEditText comment;
    @BindView(R.id.payment_image_optional)
    AppCompatImageView payment_image_optional;
    @BindView(R.id.clear_tv)
    AppCompatTextView clear_tv;
    @BindView(R.id.submit_tv)
    AppCompatTextView submit_tv;
    @BindView(R.id.uploaded_image)
    AppCompatImageView uploaded_image;
    @BindView(R.id.upload_tv)
    AppCompatTextView upload_tv;
    @BindView(R.id.payment_tv)
    AppCompatTextView payment_tv;
    @BindView(R.id.amount_tv)
    AppCompatTextView amount_tv;
    @BindView(R.id.comment_tv)
    AppCompatTextView comment_tv;
    @BindView(R.id.image_optional_tv)
    AppCompatTextView image_optional_tv;
    @BindView(R.id.kit_premium)
    AppCompatTextView kit_premium;
    @BindView(R.id.loading_parent)
    RelativeLayout loading_parent;

    /**
     * Created in setupSpinner; fillPaymentDetail calls its indexOfItem, so setupSpinner must run
     * first, as it does in onCreateView.
     */
    SpinnerAdapter spinnerAdapter;
    private NormalLoadingDialogFragment loadingDialog;

    View rootView;

    @Inject
    KitContract.KitPresenter submitPresenter;
    @Inject
    UploadContracts.UploadPresenter uploadPresenter;

    private SellKitDataAccess kitSession;
    private StepListener stepListener;
    /**
     * Created lazily in ensureLoadingDialog, so onResult relies on submitFinal having run before
     * it.
     */
    private RequestStateHolder requestStates;
    /**
     * invoiceImagePath is the local path of the captured photo; paymentImagePath is the path the
     * upload returned. Both go into the PaymentDetail and may still be null at submit time.
     */
    private String invoiceImagePath = null,paymentImagePath = null;

    @Inject
    CommonTask helper;

    /**
     * Arguments are empty; the session and listener are supplied afterwards through the two
     * setters.
     */
    public static SVC_SellPaymentFragment newInstance() {

        SVC_SellPaymentFragment fragment = new SVC_SellPaymentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    public void setKitSession(SellKitDataAccess kitSession) {
        this.kitSession = kitSession;
    }
    public void setStepListener(StepListener stepListener) {
        this.stepListener = stepListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BranebexApplication)getActivity().getApplication()).getAppComponent().inject(this);
        // Throws NullPointerException if setKitSession was not called before the fragment was
        // created.
        kitSession.setStartedStep(4);
        uploadPresenter.attachView(this);
        submitPresenter.attachView(this);
        Util.runGarbageCollection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_svc_sell_payment, container, false);
        ButterKnife.bind(this,rootView);

        // Must precede fillPaymentDetail, which selects a spinner position through spinnerAdapter.
        setupSpinner(buildPaymentMethods());

        payment_mathod.setOnItemSelectedListener(this);

        payment_spinner_image.setOnClickListener(this);
        clear_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        upload_tv.setOnClickListener(this);
        payment_image_optional.setOnClickListener(this);

        fillPaymentDetail();

        // Payment, amount and comment labels are marked required; the image label is left as it
        // is, matching the optional photo.
        payment_tv.setText(Util.asRequiredLabel(getResources().getString(R.string.payment_method)));
        amount_tv.setText(Util.asRequiredLabel(getResources().getString(R.string.amount)));
        comment_tv.setText(Util.asRequiredLabel(getResources().getString(R.string.comment)));
        updateKitPremium();

        return rootView;
    }
    /**
     * Shows the session's total premium with two decimals, bold after "Rs"; for example, a total
     * of 1500 is shown as "Rs 1500.00" if formatDecimal pads to two places. The label is hidden
     * when there is no session or no product list.
     */
    public void updateKitPremium() {
        if (kitSession != null && kitSession.getProductList() != null) {
            kit_premium.setText(Html.fromHtml(getResources().getString(R.string.kit_premium) + ":" + " <b>Rs " + Util.formatDecimal(2, kitSession.getTotalPremium()) + "</b>"));
        }else {
            kit_premium.setVisibility(View.GONE);
        }
    }

    /**
     * Restores a previously stored PaymentDetail into the form. The stored upload path is read
     * only inside the invoice-image branch, so a detail without an invoice image also restores no
     * upload state.
     */
    private void fillPaymentDetail() {
        if (kitSession != null && kitSession.getPaymentDetail() != null) {
            amount.setText(kitSession.getPaymentDetail().getAmount()+"");
            comment.setText(kitSession.getPaymentDetail().getComment()+"");
            // findPaymentMethod returns null for any name other than the three real methods, and
            // that null is what indexOfItem then receives.
            payment_mathod.setSelection(spinnerAdapter.indexOfItem(findPaymentMethod(kitSession.getPaymentDetail().getPaymentMethod())));
            if (kitSession.getPaymentDetail().getInvoiceImageBitmap() != null) {
                helper.loadImage(kitSession.getPaymentDetail().getInvoiceImageBitmap(),payment_image_optional,getContext().getApplicationContext());
                invoiceImagePath = kitSession.getPaymentDetail().getInvoiceImageBitmap();
                if (kitSession.getPaymentDetail().getPaymentImage() != null) {
                    uploaded_image.setVisibility(View.VISIBLE);
                    upload_tv.setVisibility(View.GONE);
                    paymentImagePath = kitSession.getPaymentDetail().getPaymentImage();
                }else {
                    upload_tv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    // Payment Spinner
    private ArrayList<NamedValue> buildPaymentMethods() {
        ArrayList<NamedValue> list = new ArrayList<>();
        // Position 0 is a placeholder carrying SELECT_PAYMENT; submitPayment rejects it, so
        // leaving the spinner untouched never reaches submission.
        list.add(new PaymentMethod("Select Payment",PaymentMethod.SELECT_PAYMENT));
        list.add(new PaymentMethod("Cash",PaymentMethod.CASH));
        list.add(new PaymentMethod("Cheque",PaymentMethod.CHEQUE));
        list.add(new PaymentMethod("NEFT",PaymentMethod.NEFT));
        return list;
    }
    /**
     * Maps an exact, case-sensitive display name to a new PaymentMethod. Any other name gives
     * null, and a null argument makes the string switch throw NullPointerException.
     */
    public NamedValue findPaymentMethod(String paymentMethod) {
        switch (paymentMethod) {
            case "Cash":
                return new PaymentMethod("Cash" , PaymentMethod.CASH);

            case "Cheque":
                return new PaymentMethod("Cheque" , PaymentMethod.CHEQUE);

            case "NEFT":
                return new PaymentMethod("NEFT" , PaymentMethod.NEFT);
        }
        return null;
    }
    private void setupSpinner(ArrayList<NamedValue> dataSet) {
        spinnerAdapter = new SpinnerAdapter(getContext().getApplicationContext(),dataSet,payment_mathod);
        payment_mathod.setAdapter(spinnerAdapter);
        payment_mathod.setOnItemSelectedListener(this);
    }
    /**
     * Selection only logs the chosen item; the value is read from the spinner at submit time
     * instead.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.payment_mathod:
                Util.logMessage("SVC_SellPaymentFragment", ((PaymentMethod) parent.getItemAtPosition(position))+"");
                break;
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    // Payment Spinner ends

    public void clearInputs() {
        // Clears only the two text fields; the chosen method and any captured or uploaded image
        // are kept.
        amount.setText("");
        comment.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.payment_spinner_image:
                // The arrow image opens the spinner's dropdown as if the spinner itself were
                // tapped.
                payment_mathod.performClick();
                break;
            case R.id.clear_tv:
                clearInputs();
                break;
            case R.id.submit_tv:
                submitPayment();
                break;
            case R.id.payment_image_optional:
                takePhoto();
                break;
            case R.id.upload_tv:
                // A retry upload needs a photo captured in this fragment instance, since
                // imageCaptured is not restored from the session.
                if (imageCaptured) {
                    uploadImage();
                }else {
                    helper.showSnackbar(rootView,getResources().getString(R.string.please_first_take_a_image));
                }
                break;
        }
    }


    // Submission
    public void submitPayment() {
        // Checks run in a fixed order and the first failure shows its snackbar and stops. Empty
        // amount comes first, then empty comment, then the kit rules (at least two products, two
        // categories, all active), then the placeholder method.
        String amountStr = amount.getText().toString();
        String commentStr =  comment.getText().toString();
        NamedValue paymentMethod = (NamedValue)payment_mathod.getSelectedItem();

        if (amountStr == null || amountStr.equalsIgnoreCase("")) {
            helper.showSnackbar(rootView,getResources().getString(R.string.please_check_amount));
        }else if (commentStr == null || commentStr.equalsIgnoreCase("")) {
            helper.showSnackbar(rootView,getResources().getString(R.string.please_check_comment));
        }else if (!(kitSession.getFullData().isTwoOrMoreProductAdded())) {
            helper.showSnackbar(rootView,getContext().getResources().getString(R.string.please_add_at_least_two_product));
        }else if (!(kitSession.getFullData().isTwoCategoryAvailable())) {
            helper.showSnackbar(rootView,getContext().getResources().getString(R.string.added_products_must_be_of_two_category));
        }else if (!(kitSession.getFullData().isAllActiveProduct())) {
            helper.showSnackbar(rootView,getContext().getResources().getString(R.string.sorry_all_product_must_be_activated));
        }else if (paymentMethod.getValue() == PaymentMethod.SELECT_PAYMENT) {
            helper.showSnackbar(rootView,getContext().getResources().getString(R.string.please_select_valid_payment_method));
        }else {
            // Util.toFloat converts the amount text. paymentImagePath is null when no upload has
            // succeeded.
            PaymentDetail paymentDetail = new PaymentDetail(paymentMethod.getValue(),paymentMethod.getName(),Util.toFloat(amountStr),commentStr,paymentImagePath,invoiceImagePath);
            kitSession.setPaymentDetail(paymentDetail);
            // The payment detail is stored before the final data is built from the full session
            // data, so the submission includes it.
            submitFinal(kitSession.getUploadFinalSubmissionData(kitSession.getFullData()));
        }
    }

    /**
     * Needs a camera. When requestPermissions returns true, capture starts at once; otherwise
     * capture waits for onRequestPermissionsResult with the same request code.
     */
    private void takePhoto() {
        if (helper.hasSystemFeature(getContext(),PackageManager.FEATURE_CAMERA)) {
            if (helper.requestPermissions(getActivity(),this,getFragmentManager(),new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE},getResources().getString(R.string.camera_permission_explanation), ImageCaptureCode)) {
                imageFile = helper.captureImage(getActivity(),this,ImageCaptureCode,rootView);
            }
        }else {
            helper.showSnackbar(rootView,getResources().getString(R.string.sorry_no_camera_feature));
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled captures and a missing imageFile are ignored, and the
        // form is left as it was.
        if (requestCode == ImageCaptureCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (imageFile != null) {
                    File prevImageFile = imageFile;
                    // Compression produces a new file; the uncompressed original is then deleted
                    // if it still exists, and any failure while deleting is swallowed.
                    imageFile = helper.compressImage(imageFile);
                    if (prevImageFile != null) {
                        try {
                            if (prevImageFile.exists()) {
                                Util.logMessage("SVC_SellPaymentFragment", "DELETED:" + prevImageFile.delete() + "--" + imageFile.getAbsolutePath());
                                Util.runGarbageCollection();
                            }
                        }catch (Exception e) {}
                    }
                    // The compressed file becomes both the invoice path and the preview, and the
                    // upload starts right away. The upload button stays available for a retry.
                    invoiceImagePath = imageFile.getAbsolutePath();
                    helper.loadImage(invoiceImagePath,payment_image_optional,getContext().getApplicationContext());
                    imageCaptured = true;
                    upload_tv.setVisibility(View.VISIBLE);
                    uploadImage();
                }
            }
        }
    }

    /**
     * Cancels any running upload first, so only one runs at a time. It then swaps the upload
     * button for the loading overlay, which onImageUploaded swaps back.
     */
    private void uploadImage() {
        try {

            if (uploadPresenter != null) {
                uploadPresenter.cancel();
            }
            upload_tv.setVisibility(View.GONE);
            loading_parent.setVisibility(View.VISIBLE);

            MultipartBody.Part part = helper.imagePart(imageFile);
            uploadPresenter.uploadImage(part);
        }catch (Exception e) {
            // The upload never started: offer the retry again.
            loading_parent.setVisibility(View.GONE);
            upload_tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ImageCaptureCode) {
            // An empty result array, as when the request is interrupted, is treated like a denial.
            if (grantResults.length > 0 && helper.allGranted(grantResults)) {
                imageFile = helper.captureImage(getActivity(),this,ImageCaptureCode,rootView);
            }else {
                helper.showSnackbar(rootView,getResources().getString(R.string.sorry_camera_permission_denied));
            }
        }
    }

    /**
     * Shows a new dialog only when none is showing, so repeated submissions do not stack dialogs.
     */
    private void ensureLoadingDialog() {
        if (requestStates == null) {
            requestStates = new RequestStateHolder();
        }
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = helper.showLoadingDialog(getFragmentManager());
        }
    }

    private void submitFinal(SellKitFullStep.Upload_FinalSubmissionData data) {
        ensureLoadingDialog();
        // onResult looks this entry up with getRequestState(1) to mark it acknowledged and, on
        // success, successful.
        requestStates.addRequest(new RequestState("UploadFinal",false,false,1));
        submitPresenter.submitKit(data);
    }

    /**
     * Both presenters are cancelled before leaving for the login screen.
     */
    public void logout() {
        uploadPresenter.cancel();
        submitPresenter.cancel();
        helper.navigateToLogin(getActivity(),true);
    }

    @Override
    public void onResult(boolean success, String message, NetworkResponseWithoutData responseWithoutData,int statusCode) {
        requestStates.getRequestState(1).setAcknowledged(true);
        if (loadingDialog != null) {
            if (requestStates.isAcknowledged()) {
                loadingDialog.dismiss();
            }
        }
        if (success) {
            uploadPresenter.cancel();
            submitPresenter.cancel();
            helper.showToast(getContext().getApplicationContext(),message);
            requestStates.getRequestState(1).setSuccess(true);
            ((SVC_HomeActivity)getActivity()).setNavigationAllowed(true);
            stepListener.onStepCompleted(4);
        }else if (statusCode == 401){
            helper.showToast(getContext().getApplicationContext(),"Sorry your session has been expired, please login again");
            logout();
        }else if (!helper.isNetworkAvailable(getContext().getApplicationContext())){
            helper.showSnackbar(rootView,getResources().getString(R.string.please_check_your_network_connection));
        }else {
            helper.showSnackbar(rootView,message);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancel runs here and again in onDestroy, so a normal teardown calls it twice on each
        // presenter.
        uploadPresenter.cancel();
        submitPresenter.cancel();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        uploadPresenter.cancel();
        submitPresenter.cancel();
        super.onDestroy();
    }

    @Override
    public void onImageUploaded(boolean success, String message, String path) {
        // The overlay is hidden on both outcomes, and the retry button returns only on failure.
        loading_parent.setVisibility(View.GONE);
        if (!success) {
            upload_tv.setVisibility(View.VISIBLE);
        }
        if (success) {
            // The server's path is kept for the PaymentDetail. The local file reference is
            // dropped, while invoiceImagePath still holds its path for the preview.
            paymentImagePath = path;
            helper.showSnackbar(rootView,getResources().getString(R.string.image_uploaded_successfully));
            uploaded_image.setVisibility(View.VISIBLE);
            imageFile = null;
            Util.runGarbageCollection();
        }else if (!helper.isNetworkAvailable(getContext().getApplicationContext())) {
            helper.showSnackbar(rootView,getResources().getString(R.string.please_check_your_network_connection));
        }else {
            helper.showSnackbar(rootView,message);
        }
    }

    @Override
    public void onVideoUploaded(boolean success, String message, String path) {

    }
}
