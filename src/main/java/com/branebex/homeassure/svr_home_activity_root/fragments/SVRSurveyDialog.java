/*
 * Shows one kit's survey as a full-screen dialog, builds a view for each question, and only lets
 * the user submit once the survey item reports itself complete. onCreateView fills the header from
 * summaryItem and then calls addQuestionViews. That method adds a QuestionAnswerLayout for each
 * ordinary question and an accept/reject radio row for the acceptance question. Question layouts
 * ask for photos or videos through the CustomViewListener callbacks. The dialog stores the asking
 * layout and the capture file, checks the camera and permissions, and hands the captured media
 * back in onActivityResult. A complete survey reports the stored position through the IntCallback.
 */
package com.branebex.homeassure.svr_home_activity_root.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branebex.homeassure.R;
import com.branebex.homeassure.BranebexApplication;
import com.branebex.homeassure.callbacks.CustomViewListener;
import com.branebex.homeassure.callbacks.IntCallback;
import com.branebex.homeassure.custom_view.QuestionAnswerLayout;
import com.branebex.homeassure.util.CommonTask;
import com.branebex.homeassure.util.Util;
import com.branebex.homeassure.pojos.KitsSummaryItem;
import com.branebex.homeassure.pojos.SVR_KitDetailsItem;
import com.branebex.homeassure.pojos.sellkitspojos.QuestAns;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import okhttp3.MultipartBody;

/**
 * Full-screen dialog listing the survey questions for one kit. setKitData must be called before
 * the view is built, because that step reads summaryItem and surveyItem.
 */
public class SVRSurveyDialog extends DialogFragment implements View.OnClickListener, CustomViewListener {

    /**
     * Set by the inject call in onCreate and null before it. It is used for snackbars, permission
     * requests, camera capture, image compression and building multipart parts.
     */
    @Inject
    CommonTask commonTask;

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

    @BindView(R.id.view_container)
    LinearLayout view_container;

    @BindView(R.id.qa_nested_scroll_view)
    NestedScrollView nestedScrollView;
    /**
     * Log tag for the message written when the uncompressed image file is deleted.
     */
    private final String tag = "SVRSurveyDialog";
    View rootView;
    LayoutInflater layoutInflater;
    /**
     * The acceptance row's views are assigned in addAcceptanceQuestion. If several questions carry
     * the acceptance marker, these fields hold the last row built.
     */
    RadioGroup acceptanceGroup;
    AppCompatRadioButton acceptRadio, rejectRadio;
    AppCompatTextView acceptanceText;
    /**
     * summaryItem feeds the header, surveyItem supplies the questions and the completeness checks,
     * and pos is what submit reports to callback. All are assigned only in setKitData.
     */
    private KitsSummaryItem summaryItem;
    private int pos;
    private SVR_KitDetailsItem surveyItem;
    private IntCallback callback;
    /**
     * Recreated by each addQuestionViews call and holding only the ordinary question layouts, not
     * the acceptance row, so that resetQuestionViews can cancel their uploads.
     */
    private ArrayList<QuestionAnswerLayout> questionLayouts;
    /**
     * The layout that last asked for a photo or video. onActivityResult delivers the captured
     * media to it.
     */
    private QuestionAnswerLayout pendingCustomView;
    /**
     * File returned by captureImage or captureVideo. It is replaced by the compressed file for
     * images and set back to null once the media has been handed to pendingCustomView.
     */
    private File pendingImageFile;

    public static SVRSurveyDialog newInstance() {
        return new SVRSurveyDialog();
    }


    public void setKitData(int pos, SVR_KitDetailsItem surveyItem, KitsSummaryItem summaryItem, IntCallback callback) {
        this.pos = pos;
        this.summaryItem = summaryItem;
        this.surveyItem = surveyItem;
        this.callback = callback;
    }

    /**
     * Builds a bare dialog: no title, white background, window stretched to the whole screen. The
     * empty RelativeLayout is only a placeholder, because DialogFragment later installs the view
     * returned by onCreateView as the dialog's content.
     */
    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout mainLayout = new RelativeLayout(getActivity());
        mainLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(mainLayout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BranebexApplication) getActivity().getApplication()).getAppComponent().inject(this);
        Util.runGarbageCollection();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        rootView = inflater.inflate(R.layout.pending_product_survey_dialog, container, false);
        ButterKnife.bind(this, rootView);
        tittle_text.setText(getContext().getResources().getText(R.string.product_survey));
        // Each header line joins a label resource and a bold value into HTML, for example the
        // contact label followed by the phone in bold. getCustomer must not return null here.
        customer_name.setText(Html.fromHtml(getResources().getString(R.string.svc_sold_kits_customer_name) + "  <b>" + summaryItem.getCustomer().getName() + "</b>"));
        contact.setText(Html.fromHtml(getResources().getString(R.string.profile_contact_text) + "  <b>" + summaryItem.getCustomer().getPhone() + "</b>"));
        total_products.setText(Html.fromHtml(getResources().getString(R.string.total_products) + "  <b>" + summaryItem.getProductcount() + "</b>"));
        back_image.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        // Called after ButterKnife.bind, because it adds rows to the bound view_container.
        addQuestionViews();
        return rootView;
    }

    /**
     * Builds the accept/reject row for one acceptance question. The answer is stored on questAns
     * as "1" for accept and "0" for reject. The answered flag is set on the object returned by
     * surveyItem.getUserAcceptanceQuestion.
     */
    private void addAcceptanceQuestion(final QuestAns questAns) {
        View v = layoutInflater.inflate(R.layout.survey_user_acceptance, null);
        acceptanceText = v.findViewById(R.id.acceptance_text);
        acceptanceText.setText(questAns.getDescription());
        acceptRadio = v.findViewById(R.id.acceptance_checkbox_accept);
        rejectRadio = v.findViewById(R.id.acceptance_checkbox_reject);
        acceptanceGroup = v.findViewById(R.id.user_acceptance_rg);
        RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                QuestAns acceptance = surveyItem.getUserAcceptanceQuestion();
                if (null != acceptance) {
                    acceptance.setAnswered(true);
                }
                switch (checkedId) {
                    case R.id.acceptance_checkbox_accept:
                        questAns.setAnsweredValue("1");
                        break;
                    case R.id.acceptance_checkbox_reject:
                        questAns.setAnsweredValue("0");
                        break;
                }
            }
        };
        // Restores an earlier answer before the listener is attached, so the restoring setChecked
        // call neither marks the question answered nor rewrites its value. An answered value of
        // "1" checks accept. Any other value, including null or "0", checks reject. An unanswered
        // question leaves both buttons unchecked.
        if (questAns.isAnswered()) {
            if (null != questAns.getAnsweredValue() && Util.toInt(questAns.getAnsweredValue()) == 1) {
                acceptRadio.setChecked(true);
            } else {
                rejectRadio.setChecked(true);
            }
        }
        acceptanceGroup.setOnCheckedChangeListener(listener);
        // Margins: 20dp on each side, 10dp above and 20dp below.
        LinearLayout.LayoutParams lpSolved = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpSolved.leftMargin = (int) getResources().getDimension(R.dimen.dp_20);
        lpSolved.rightMargin = (int) getResources().getDimension(R.dimen.dp_20);
        lpSolved.topMargin = (int) getResources().getDimension(R.dimen.dp_10);
        lpSolved.bottomMargin = (int) getResources().getDimension(R.dimen.dp_20);
        view_container.addView(v, lpSolved);
    }

    public void addQuestionViews() {
        questionLayouts = new ArrayList<>();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.dp_5);
        layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.dp_5);
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_2);
        layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_2);
        // Sorts the list returned by getQuestions in place with QAsSorter, so rows are added in
        // sorted order. All ordinary rows share one LayoutParams with 5dp side margins and 2dp
        // vertical margins.
        ArrayList<QuestAns> list = surveyItem.getQuestions();
        Collections.sort(list, new SVR_KitDetailsItem.QAsSorter());
        for (int a = 0; (null != list && a < list.size()); a++) {
            // a sorting value of 111111 marks the user acceptance question
            if (list.get(a).getSortingInt() == 111111) {
                addAcceptanceQuestion(list.get(a));
            } else {
                QuestionAnswerLayout answerLayout = new QuestionAnswerLayout(getContext(), list.get(a), this, getActivity(), commonTask);
                view_container.addView(answerLayout, layoutParams);
                questionLayouts.add(answerLayout);
            }
        }
    }

    /**
     * Cancel and back both close the dialog without calling callback. Only submit can report pos.
     */
    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_tv:
                submit();
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.back_image:
                dismiss();
                break;
        }
    }

    public void submit() {
        // A complete survey reports pos to the callback, then calls dismiss(). Otherwise a snackbar
        // explains what is missing.
        if (surveyItem.isSurveyComplete()) {
            callback.onIndexSelected(pos);
            dismiss();
        } else {
            // If every other question is answered but the acceptance question is not, the snackbar
            // names that question's description. In every other incomplete case it shows the
            // generic "can't submit" text.
            if (surveyItem.isAllOtherQuestionAnswered()) {
                QuestAns acceptance = surveyItem.getUserAcceptanceQuestion();
                if (null != acceptance && !acceptance.isAnswered()) {
                    commonTask.showSnackbar(rootView, "Sorry u can't submit without choosing, " + (acceptance != null ? acceptance.getDescription() : ""));
                } else {
                    commonTask.showSnackbar(rootView, getResources().getString(R.string.sorry_u_cant_submit_without_complete));
                }
            } else {
                commonTask.showSnackbar(rootView, getResources().getString(R.string.sorry_u_cant_submit_without_complete));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancels pending uploads again when the fragment itself is destroyed. questionLayouts is
        // not cleared, so the same layouts are visited a second time.
        resetQuestionViews();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Stops any upload still running in the question layouts when the dialog's views are torn
        // down.
        resetQuestionViews();
        super.onDestroyView();
    }

    private void resetQuestionViews(){
        // The null check covers a fragment destroyed before onCreateView ever built the list.
        for (int a = 0; (null != questionLayouts && a < questionLayouts.size()); a++) {
            questionLayouts.get(a).cancelUpload();
        }
    }

    // request code 10001 captures an image, 10002 captures a video
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image result: the captured file is compressed, the original is deleted if it still
        // exists, and the log records whether deleting succeeded together with the compressed
        // path. Exceptions raised while deleting are swallowed, so the compressed image is still
        // delivered to the asking layout as a path and a multipart part.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            if (pendingImageFile != null) {
                File originalFile = pendingImageFile;
                pendingImageFile = commonTask.compressImage(pendingImageFile);
                if (originalFile != null) {
                    try {
                        if (originalFile.exists()) {
                            Util.logMessage(tag, "DELETED:" + originalFile.delete() + "--" + pendingImageFile.getAbsolutePath());
                        }
                    } catch (Exception e) {
                    }
                }
                String path = pendingImageFile.getAbsolutePath();
                MultipartBody.Part body = commonTask.imagePart(pendingImageFile);
                pendingCustomView.onImageSelected(path, body);
                pendingImageFile = null;
            }
        } else if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            if (pendingCustomView != null) {
                MultipartBody.Part body = commonTask.videoPart(pendingImageFile);
                pendingCustomView.setVideoUri(body);
                pendingImageFile = null;
            }
        }
        // Runs after every result, including cancelled captures and unrelated request codes.
        Util.runGarbageCollection();
    }

    @Override public void onImageRequested(QuestionAnswerLayout layout) {
        // The asking layout is stored first, so the result can still be routed when capture starts
        // later from onRequestPermissionsResult. When requestPermissions returns true, capture
        // starts at once.
        this.pendingCustomView = layout;
        if (commonTask.hasSystemFeature(getContext(), PackageManager.FEATURE_CAMERA)) {
            if (commonTask.requestPermissions(getActivity(), this, getFragmentManager(), new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE },
                    getResources().getString(R.string.camera_permission_explanation), 10001)) {
                pendingImageFile = commonTask.captureImage(getActivity(), this, 10001, rootView);
            }
        } else {
            commonTask.showSnackbar(rootView, getResources().getString(R.string.sorry_no_camera_feature));
        }
    }

    @Override public void onVideoRequested(QuestionAnswerLayout layout) {
        // Same checks as onImageRequested, but a video is captured with request code 10002.
        this.pendingCustomView = layout;
        if (commonTask.hasSystemFeature(getContext(), PackageManager.FEATURE_CAMERA)) {
            if (commonTask.requestPermissions(getActivity(), this, getFragmentManager(), new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE },
                    getResources().getString(R.string.camera_permission_explanation), 10002)) {
                pendingImageFile = commonTask.captureVideo(getActivity(), this, 10002, rootView);
            }
        } else {
            commonTask.showSnackbar(rootView, getResources().getString(R.string.sorry_no_camera_feature));
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code chooses what is captured once every permission is granted: 10002 starts
        // video capture and 10001 starts image capture. An empty grantResults array or any denial
        // shows the denied snackbar and captures nothing.
        if (requestCode == 10001 || requestCode == 10002) {
            if (grantResults.length > 0 && commonTask.allGranted(grantResults)) {
                pendingImageFile = requestCode == 10002 ? commonTask.captureVideo(getActivity(), this, 10002, rootView) : commonTask.captureImage(getActivity(), this, 10001, rootView);
            } else {
                commonTask.showSnackbar(rootView, getResources().getString(R.string.sorry_camera_permission_denied));
            }
        }
    }
}
