/*
 * Collects the kit step of a sell flow: a mobile number, an OTP sent to that number, an activation
 * code and a camera photo of the kit, which must be uploaded before submission. Clicks go through
 * onClick to sendOtp, validateAndVerify, clearFields, openCamera and uploadKitImage. The injected
 * presenters answer through onSendResult, onVerifyResult and onImageUploaded. The flags otpSent,
 * hasKitImage and uploadedImageUrl gate validateAndVerify, while requestStateHolder and
 * loadingDialog let a single dialog cover overlapping OTP calls. A verified result is written back
 * into sellFlowData as a KitsDetail, which populateFields reads whenever the view is built.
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
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branebex.homeassure.R;
import com.branebex.homeassure.BranebexApplication;
import com.branebex.homeassure.callbacks.SellKitDataAccess;
import com.branebex.homeassure.fragments.NormalLoadingDialogFragment;
import com.branebex.homeassure.pojos.RequestState;
import com.branebex.homeassure.pojos.RequestStateHolder;
import com.branebex.homeassure.pojos.sellkitspojos.KitsDetail;
import com.branebex.homeassure.pojos.sellkitspojos.SendOtpRequest;
import com.branebex.homeassure.pojos.sellkitspojos.VerifyOtpAndKitsRequest;
import com.branebex.homeassure.svc_home_activity_root.listing.StepListener;
import com.branebex.homeassure.svc_home_activity_root.otp.OtpContract;
import com.branebex.homeassure.svc_home_activity_root.upload.UploadContracts;
import com.branebex.homeassure.util.CommonTask;
import com.branebex.homeassure.util.Util;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MultipartBody;

/**
 * Kit-details step of the sell flow. setSellFlowData must be called before onCreate(Bundle) runs,
 * because that method calls sellFlowData.setStartedStep(3) without a null check. A successful
 * verify hands step 3 to the step navigator.
 */
public class SVC_SellEnterKitDetailFragment extends Fragment
        implements View.OnClickListener, UploadContracts.UploadView, OtpContract.OtpResultCallback {
    @BindView(R.id.clear_tv)
    AppCompatTextView clear_tv;

    @BindView(R.id.activationcode)
    AppCompatEditText activation_code;

    @BindView(R.id.otp_et)
    AppCompatEditText otp_et;

    @BindView(R.id.mobile_number)
    AppCompatEditText mobile_number;

    /**
     * Filled by inject(this) in onCreate. Both presenters get this fragment attached as their view
     * there and are cancelled in onDestroyView, onDestroy and logout.
     */
    @Inject
    OtpContract.OtpPresenter otpPresenter;

    @Inject
    UploadContracts.UploadPresenter uploadPresenter;

    @Inject
    CommonTask commonTask;

    @BindView(R.id.save_next)
    LinearLayout save_next;

    @BindView(R.id.upload_kit_image)
    AppCompatImageView upload_kit_image;

    @BindView(R.id.uploaded_image)
    AppCompatImageView uploaded_image;

    @BindView(R.id.upload_tv)
    AppCompatTextView upload_tv;

    @BindView(R.id.loading_parent)
    RelativeLayout loading_parent;

    @BindView(R.id.send_otp)
    AppCompatTextView send_otp;

    @BindView(R.id.activation_code_tv)
    AppCompatTextView activation_code_tv;

    @BindView(R.id.otp_tv)
    AppCompatTextView otp_tv;

    @BindView(R.id.mobile_tv)
    AppCompatTextView mobile_tv;

    @BindView(R.id.kit_image_tv)
    AppCompatTextView kit_image_tv;


    View rootView;
    /**
     * Holds the request last sent by validateAndVerify. onVerifyResult reads it back, so the
     * KitsDetail it builds matches exactly the values that were verified.
     */
    private VerifyOtpAndKitsRequest pendingVerifyRequest;
    private StepListener stepNavigator;
    private SellKitDataAccess sellFlowData;
    /**
     * The file captureImage writes to. onActivityResult replaces it with the compressed file,
     * uploadKitImage sends it, and a successful upload sets it back to null.
     */
    private File cameraImageFile;
    private final String logTag = "SVC_SellEnterKitDetailFragment";
    /**
     * Becomes false only when a verify request is sent and returns to true in onVerifyResult, so
     * save_next clicks are ignored while a verify is outstanding.
     */
    private boolean submitEnabled = true;
    /**
     * Created lazily by ensureRequestState. Both result callbacks look up ids 1 and 2 in it, so
     * each expects the matching request to have been added first.
     */
    private RequestStateHolder requestStateHolder = null;
    private NormalLoadingDialogFragment loadingDialog = null;
    /**
     * Becomes true when a send succeeds, or when validateAndVerify finds that the typed mobile
     * matches the one saved in KitsDetail. clearFields resets it to false.
     */
    private boolean otpSent = false;
    private boolean hasKitImage = false;
    private String kitImagePath = null;
    /**
     * The URL returned by a successful upload. While it is null, validateAndVerify refuses to
     * submit even when a photo is present.
     */
    private String uploadedImageUrl = null;
    /**
     * The argument bundle stays empty. The flow data and the navigator reach the fragment only
     * through the setters below.
     */
    public static SVC_SellEnterKitDetailFragment newInstance() {
        SVC_SellEnterKitDetailFragment fragment = new SVC_SellEnterKitDetailFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    // Setter methods to populate data
    public void setSellFlowData(SellKitDataAccess sellFlowData) {
        this.sellFlowData = sellFlowData;
    }
    /**
     * Without a navigator, validateAndVerify stops silently after all checks pass and sends
     * nothing.
     */
    public void setStepNavigator(StepListener stepNavigator) {
        this.stepNavigator = stepNavigator;
    }
    /**
     * Injection must come before attachView, because both presenters are null until inject(this)
     * fills them. The step is also marked as started on the shared flow data.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BranebexApplication) getActivity().getApplication()).getAppComponent().inject(this);
        sellFlowData.setStartedStep(3);
        otpPresenter.attachView(this);
        uploadPresenter.attachView(this);
        // Garbage Collection to maintain heap
        Util.runGarbageCollection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before listeners are wired and fields are filled, because every bound
        // field is null until bind returns.
        rootView = inflater.inflate(R.layout.fragment_svc_enter_sell_kit_detail, container, false);
        ButterKnife.bind(this, rootView);
        clear_tv.setOnClickListener(this);
        save_next.setOnClickListener(this);
        send_otp.setOnClickListener(this);
        upload_kit_image.setOnClickListener(this);
        upload_tv.setOnClickListener(this);

        // Saved values are restored before the required-field labels are set.
        populateFields();

        kit_image_tv.setText(Util.asRequiredLabel(getResources().getString(R.string.kit_image)));
        activation_code_tv.setText(Util.asRequiredLabel(getResources().getString(R.string.activationcode)));
        otp_tv.setText(Util.asRequiredLabel(getResources().getString(R.string.otp)));
        mobile_tv.setText(Util.asRequiredLabel(getResources().getString(R.string.mobile_number)));
        return rootView;
    }
    /**
     * When both customer data and KitsDetail exist, the KitsDetail mobile wins because it is
     * written second. A saved bitmap sets hasKitImage. A saved kitsImage URL restores
     * uploadedImageUrl and hides the upload button; otherwise upload_tv stays visible so the photo
     * can be uploaded.
     */
    private void populateFields(){
        if(sellFlowData!=null && sellFlowData.getCustomerData()!=null){
            mobile_number.setText(sellFlowData.getCustomerData().getContact());
        }
        if(sellFlowData!=null && sellFlowData.getKitsDetail()!=null){
            mobile_number.setText(sellFlowData.getKitsDetail().getMobile());
            otp_et.setText(""+sellFlowData.getKitsDetail().getOTP());
            activation_code.setText(sellFlowData.getKitsDetail().getActivationCode());
            // Showing kit image if already selected
            if(sellFlowData.getKitsDetail().getKitImageBitmap() != null){
                hasKitImage = true;
                commonTask.loadImage(sellFlowData.getKitsDetail().getKitImageBitmap(), upload_kit_image, getContext().getApplicationContext());
                if(sellFlowData.getKitsDetail().getKitsImage()!=null){
                    uploaded_image.setVisibility(View.VISIBLE);
                    upload_tv.setVisibility(View.GONE);
                    uploadedImageUrl = sellFlowData.getKitsDetail().getKitsImage();
                }else{
                    upload_tv.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Resets the inputs and the gating flags, so the next submit requires a new OTP, a new photo
     * and a new upload. sellFlowData itself is not touched, so populateFields restores the saved
     * values the next time the view is built.
     */
    private void clearFields(){
        mobile_number.setText("");
        otp_et.setText("");
        activation_code.setText("");

        hasKitImage = false;
        otpSent = false;
        uploadedImageUrl = null;

        upload_kit_image.setImageResource(R.drawable.ic_image_black_24dp);
    }
    /**
     * Runs its checks in a fixed order and stops at the first failure, showing one snackbar: OTP
     * sent, mobile, OTP, activation code, kit image, then uploaded URL. When every check passes it
     * disables submit, builds pendingVerifyRequest, copies the mobile into the customer contact
     * and calls verifyOtpAndKits.
     */
    private void validateAndVerify(){
        String mobile  = mobile_number.getText().toString();
        String otp = otp_et.getText().toString();
        String activation_code_val  = activation_code.getText().toString();
        String toastMessage = getResources().getString(R.string.please_send_otp_first);
        // Validation for otpsent
        if(sellFlowData!=null && sellFlowData.getKitsDetail()!=null) {
            if(sellFlowData.getKitsDetail().getMobile()!=null && mobile!=null && mobile.equalsIgnoreCase(sellFlowData.getKitsDetail().getMobile())) {
                otpSent = true;
            }else if(!otpSent){
                toastMessage = toastMessage + ", contact is changed";
            }
        }
        if(!otpSent){
            commonTask.showSnackbar(rootView, toastMessage);
            return;
        }
        // The fields are tested for empty text in turn, so the snackbar names the first one that
        // is missing.
        if(mobile!=null && !"".equalsIgnoreCase(mobile)){
            if(otp!=null && !"".equalsIgnoreCase(otp)) {
                if(activation_code_val!=null && !"".equalsIgnoreCase(activation_code_val)) {
                    if(!hasKitImage){
                        commonTask.showSnackbar(rootView, getResources().getString(R.string.please_attach_kit_image));
                        return;
                    }
                    if(uploadedImageUrl==null){
                        commonTask.showSnackbar(rootView, getResources().getString(R.string.please_upload_invoice_image_first));
                        return;
                    }
                    if(stepNavigator!=null){
                        // Perform verify Otp request
                        submitEnabled = false;
                        // Kept in a field so that onVerifyResult builds KitsDetail from exactly
                        // these values, even if the user edits the fields while the request is in
                        // flight.
                        pendingVerifyRequest = new VerifyOtpAndKitsRequest(mobile, otp, activation_code_val);
                        // Swap customer contact with Verify Request Contact
                        if(sellFlowData!=null && sellFlowData.getCustomerData()!=null) {
                            sellFlowData.getCustomerData().setContact(mobile);
                        }
                        verifyOtpAndKits(pendingVerifyRequest);
                    }
                }else{
                    commonTask.showSnackbar(rootView, getResources().getString(R.string.please_enter_activation_code));
                    return;
                }
            }else {
                commonTask.showSnackbar(rootView, getResources().getString(R.string.please_enter_received_otp_first));
                return;
            }
        }else{
            commonTask.showSnackbar(rootView, getResources().getString(R.string.please_enter_mobile_number_first));
            return;
        }
    }
    /**
     * Requires exactly ten characters; for example, "12345" gets the invalid-number snackbar. A
     * valid number is copied to the customer contact, and the OTP field is emptied before the
     * request so that an old code is not submitted with the new send.
     */
    public void sendOtp(){
        String mobile  = mobile_number.getText().toString();
        if(mobile!=null && !"".equalsIgnoreCase(mobile)) {
            if(mobile.length()!=10){
                commonTask.showSnackbar(rootView, getResources().getString(R.string.please_enter_valid_mobile_number));
                return;
            }
            if(sellFlowData!=null && sellFlowData.getCustomerData()!=null){
                sellFlowData.getCustomerData().setContact(mobile);
            }
            otp_et.setText("");
            requestOtp(new SendOtpRequest(mobile));
        }else{
            commonTask.showSnackbar(rootView, getResources().getString(R.string.please_enter_mobile_number_first));
            return;
        }
    }
    /**
     * Keeps the dialog if it is still showing. A request started while another is pending
     * therefore reuses that dialog instead of opening a second one.
     */
    private void ensureRequestState(){
        if(requestStateHolder==null){
            requestStateHolder = new RequestStateHolder();
        }
        if(loadingDialog == null || !loadingDialog.isShowing()){
            loadingDialog = commonTask.showLoadingDialog(getFragmentManager());
        }
    }
    public void requestOtp(SendOtpRequest request){
        ensureRequestState();
        // Registers id 1 before calling the presenter, because onSendResult looks up
        // getRequestState(1) as soon as the result arrives.
        requestStateHolder.addRequest(new RequestState("SendOtp", false, false, 1));
        otpPresenter.sendOtp(request);
    }
    public void verifyOtpAndKits(VerifyOtpAndKitsRequest request){
        ensureRequestState();
        // Registers id 2, which onVerifyResult looks up in the same way.
        requestStateHolder.addRequest(new RequestState("VerifyOtp", false, false, 2));
        otpPresenter.verifyOtp(request);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.send_otp:
                sendOtp();
                break;
            case R.id.save_next:
                // Ignored while a verify request is outstanding.
                if(submitEnabled) {
                    validateAndVerify();
                }
                break;
            case R.id.clear_tv:
                clearFields();
                break;
            case R.id.upload_kit_image:
                openCamera();
                break;
            case R.id.upload_tv:
                uploadKitImage();
                break;
        }
    }
    /**
     * Asks for camera and external-storage permission under request code 10001, the same code
     * checked in onRequestPermissionsResult and onActivityResult. When requestPermissions returns
     * true, capture starts at once; otherwise capture waits for onRequestPermissionsResult.
     */
    private void openCamera(){
        // Check if camera feature is available in device or not
        if(commonTask.hasSystemFeature(getContext(), PackageManager.FEATURE_CAMERA))
        {
            // Check for all permission specially WRITE_EXTERNAL_STORAGE before the camera load
            boolean status = commonTask.requestPermissions(getActivity(), this, getFragmentManager(),
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    getResources().getString(R.string.camera_permission_explanation),
                    10001);

            if(status){
                cameraImageFile = commonTask.captureImage(getActivity(), this, 10001, rootView);
            }
        } else {
            commonTask.showSnackbar(rootView, getResources().getString(R.string.sorry_no_camera_feature));
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful capture under code 10001 with a file present. A cancelled
        // capture leaves the previous image and flags as they were.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK && cameraImageFile != null) {
            // Keeps a reference to the original so that it can be deleted once compressImage has
            // returned the file used from here on.
            File temp = cameraImageFile;
            cameraImageFile = commonTask.compressImage(cameraImageFile);
            if(temp!=null){
                try{
                    if(temp.exists()){
                        Util.logMessage(logTag, "DELETED:"+temp.delete()+"--"+cameraImageFile.getAbsolutePath());
                        Util.runGarbageCollection();
                    }
                }catch (Exception e){
                }
            }
            // The upload starts at once. upload_tv is shown here, but uploadKitImage hides it
            // again, so it stays visible only if the upload later fails.
            kitImagePath = cameraImageFile.getAbsolutePath();
            commonTask.loadImage(kitImagePath, upload_kit_image, getContext().getApplicationContext());
            hasKitImage = true;
            upload_tv.setVisibility(View.VISIBLE);
            uploadKitImage();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10001: {
                // An empty grantResults, which Android delivers when the request is interrupted,
                // is treated like a denial.
                if (grantResults.length > 0 && commonTask.allGranted(grantResults)) {
                    cameraImageFile = commonTask.captureImage(getActivity(), this, 10001, rootView);
                } else {
                    commonTask.showSnackbar(rootView, getResources().getString(R.string.sorry_camera_permission_denied));
                }
            }
            break;
        }
    }
    @Override
    public void onSendResult(boolean success, String message, String trackId, int statusCode) {
        // Dismiss the loading dialog
        requestStateHolder.getRequestState(1).setAcknowledged(true);
        if(loadingDialog!=null && requestStateHolder.isAcknowledged()){
            loadingDialog.dismiss();
        }
        if(success){
            otpSent = true;
            send_otp.setText("Resend OTP");
            commonTask.showSnackbar(rootView, message);
            requestStateHolder.getRequestState(1).setSuccess(true);
            return;
        }
        // Status 401 is checked before network availability, so an expired session leads to logout
        // rather than to a network message.
        if(statusCode == 401) {
            commonTask.showToast(getContext().getApplicationContext(), "Sorry your session has been expired, please login again");
            logout();
            return;
        }
        if(!commonTask.isNetworkAvailable(getContext().getApplicationContext())){
            commonTask.showSnackbar(rootView, getResources().getString(R.string.please_check_your_network_connection));
            return;
        }else{
            commonTask.showSnackbar(rootView, message);
        }
    }
    /**
     * Cancels any upload in flight first, so that only the latest photo's result reaches
     * onImageUploaded. It then shows the progress overlay and sends cameraImageFile as a multipart
     * part.
     */
    public void uploadKitImage(){
        try{
            if(uploadPresenter!=null){
                uploadPresenter.cancel();
            }
            upload_tv.setVisibility(View.GONE);
            loading_parent.setVisibility(View.VISIBLE);
            MultipartBody.Part body = commonTask.imagePart(cameraImageFile);
            uploadPresenter.uploadImage(body);
        }catch (Exception e){

        }
    }
    /**
     * Stops both presenters before leaving for the login screen. Both result callbacks call this
     * on status 401.
     */
    public void logout(){
        otpPresenter.cancel();
        uploadPresenter.cancel();
        commonTask.navigateToLogin(getActivity(), true);
    }
    @Override
    public void onVerifyResult(boolean success, String message, String trackId, int statusCode) {
        submitEnabled = true;
        // Dismiss the loading dialog
        requestStateHolder.getRequestState(2).setAcknowledged(true);
        if(loadingDialog!=null && requestStateHolder.isAcknowledged()){
            loadingDialog.dismiss();
        }
        if(success){
            requestStateHolder.getRequestState(2).setSuccess(true);
            if(sellFlowData!=null) {
                sellFlowData.setOtpKitsDetailRequest(pendingVerifyRequest);
                sellFlowData.setKitsDetail(new KitsDetail(pendingVerifyRequest.getPhone(),
                        Util.toInt(pendingVerifyRequest.getOtp()),
                        pendingVerifyRequest.getActivationcode(),
                        uploadedImageUrl,
                        kitImagePath));
                sellFlowData.getCustomerData().setContact(pendingVerifyRequest.getPhone());
                stepNavigator.onStepCompleted(3);
            }else{
                commonTask.showSnackbar(rootView, message);
            }
            return;
        }
        if(statusCode == 401) {
            commonTask.showToast(getContext().getApplicationContext(), "Sorry your session has been expired, please login again");
            logout();
            return;
        }
        if(!commonTask.isNetworkAvailable(getContext().getApplicationContext())){
            commonTask.showSnackbar(rootView, getResources().getString(R.string.please_check_your_network_connection));
            return;
        }else{
            commonTask.showSnackbar(rootView, message);
        }

    }

    /**
     * Cancels the presenters before the view goes away, because their callbacks touch bound views
     * such as loading_parent and upload_tv.
     */
    @Override
    public void onDestroyView() {
        otpPresenter.cancel();
        uploadPresenter.cancel();
        super.onDestroyView();
    }

    /**
     * Same cancellation as onDestroyView(), so pending network callbacks stop here as well.
     */
    @Override
    public void onDestroy() {
        otpPresenter.cancel();
        uploadPresenter.cancel();
        super.onDestroy();
    }

    /**
     * Part of UploadView. This screen uploads only images, so the callback is empty.
     */
    @Override
    public void onVideoUploaded(boolean success, String videoId, String thumbnail) {

    }

    @Override
    public void onImageUploaded(boolean success, String message, String imageUrl) {
        loading_parent.setVisibility(View.GONE);
        if(!success){
            // Give user a retry option
            upload_tv.setVisibility(View.VISIBLE);
        }
        if(success){
            uploadedImageUrl = imageUrl;
            uploaded_image.setVisibility(View.VISIBLE);
            commonTask.showSnackbar(rootView, getResources().getString(R.string.image_uploaded_successfully));
            cameraImageFile = null;
            Util.runGarbageCollection();
        }else if(!commonTask.isNetworkAvailable(getContext().getApplicationContext())){
            commonTask.showSnackbar(rootView, getResources().getString(R.string.please_check_your_network_connection));
        }else{
            commonTask.showSnackbar(rootView, message);
        }
    }
}
