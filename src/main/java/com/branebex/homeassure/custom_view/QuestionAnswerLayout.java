/*
 * Shows one question as a row: a description plus a checkbox, an image upload or a video upload,
 * picked by the question's type. The constructor calls bind, which injects and attaches the upload
 * presenter, inflates the row and calls updateView to restore state from the QuestAns. For
 * uploads, a click on the icon asks the host listener for media; the host hands the result back
 * through onImageSelected or setVideoUri, which store the multipart part and call startUpload. The
 * presenter reports through onImageUploaded or onVideoUploaded, which record the returned id on
 * the QuestAns or let the user retry.
 */
package com.branebex.homeassure.custom_view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.branebex.homeassure.R;
import com.branebex.homeassure.BranebexApplication;
import com.branebex.homeassure.callbacks.CustomViewListener;
import com.branebex.homeassure.pojos.sellkitspojos.QuestAns;
import com.branebex.homeassure.svc_home_activity_root.upload.UploadContracts;
import com.branebex.homeassure.util.CommonTask;
import com.branebex.homeassure.util.Util;

import javax.inject.Inject;

import okhttp3.MultipartBody;

public class QuestionAnswerLayout extends RelativeLayout implements UploadContracts.UploadView {

    /**
     * Values compared with questAns.getType(); a type of 1 or any other value shows only the
     * description.
     */
    public final int TYPE_CHECKBOX = 0;
    public final int TYPE_IMAGE = 2;
    public final int TYPE_VIDEO = 3;
    /**
     * Filled by the app component inside bind; it is null until then.
     */
    @Inject
    UploadContracts.UploadPresenter presenter;
    private QuestAns questAns;
    private CustomViewListener listener;
    private AppCompatTextView descriptionText;
    private AppCompatCheckBox checkBox;
    private AppCompatImageView uploadImageView;
    private VideoView videoView;
    private AppCompatTextView uploadText;
    private AppCompatImageView uploadedImage;
    private RelativeLayout progressLayout;
    private RelativeLayout uploadTextParent;
    private CommonTask dialogs;
    private String tag = "QuestionAnswerLayout";
    /**
     * The file part waiting to be sent. A failed upload keeps it, so a tap on the upload text
     * sends it again. A successful upload clears it.
     */
    MultipartBody.Part pendingPart;

    public QuestionAnswerLayout(Context context, QuestAns questAns, CustomViewListener listener, Activity activity, CommonTask dialogs) {
        super(context);
        bind(context, questAns, listener, activity, dialogs);
    }

    public void bind(final Context context, final QuestAns questAns, CustomViewListener listener, Activity activity, CommonTask dialogs) {
        // The activity's Application must be a BranebexApplication, or this cast throws
        // ClassCastException.
        BranebexApplication app = (BranebexApplication) activity.getApplication();
        app.getAppComponent().inject(this);

        // Must follow the injection on the line above. Attaching lets the presenter call back into
        // onImageUploaded and onVideoUploaded.
        presenter.attachView(this);
        this.questAns = questAns;
        this.listener = listener;
        this.dialogs = dialogs;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root's XML layout params are dropped; addView below
        // supplies full width and wrapped height.
        View parentView = inflater.inflate(R.layout.question_answer_item_parent_layout, null);

        checkBox = parentView.findViewById(R.id.check_box);
        uploadImageView = parentView.findViewById(R.id.upload_images);
        videoView = parentView.findViewById(R.id.video_view);
        uploadedImage = parentView.findViewById(R.id.uploaded_image);
        uploadText = parentView.findViewById(R.id.upload_tv);
        uploadTextParent = parentView.findViewById(R.id.upload_tv_parent);
        descriptionText = parentView.findViewById(R.id.description_tv);
        progressLayout = parentView.findViewById(R.id.progress_layout);

        descriptionText.setText(this.questAns.getDescription());

        // Everything starts hidden, so only the controls the switch below reveals are shown.
        checkBox.setVisibility(GONE);
        uploadImageView.setVisibility(GONE);
        videoView.setVisibility(GONE);
        uploadedImage.setVisibility(GONE);
        uploadTextParent.setVisibility(GONE);
        progressLayout.setVisibility(GONE);

        // Final so the click listener below can read it.
        final int type = this.questAns.getType();
        switch (type) {
            case TYPE_CHECKBOX:
                checkBox.setVisibility(VISIBLE);
                break;

            case TYPE_IMAGE:
                uploadImageView.setImageResource(R.drawable.ic_image_black_24dp);
                uploadImageView.setVisibility(VISIBLE);
                break;

            case TYPE_VIDEO:
                uploadImageView.setImageResource(R.drawable.ic_ondemand_video_black_24dp);
                uploadImageView.setVisibility(VISIBLE);
                break;

        }

        addView(parentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        View.OnClickListener viewClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same icon click reports onImageRequested for image type and
                // onVideoRequested for video type. Only uploadImageView and uploadTextParent are
                // given this listener.
                switch (v.getId()) {
                    case R.id.upload_images:
                    case R.id.video_view:
                        if (type == TYPE_IMAGE) {
                            QuestionAnswerLayout.this.listener.onImageRequested(QuestionAnswerLayout.this);
                        } else if (type == TYPE_VIDEO) {
                            QuestionAnswerLayout.this.listener.onVideoRequested(QuestionAnswerLayout.this);
                        }
                        Util.logMessage(tag, "IMAGE_CLICK");
                        break;
                    case R.id.upload_tv_parent:
                        startUpload();
                        break;
                }
            }
        };

        uploadImageView.setOnClickListener(viewClickListener);
        uploadTextParent.setOnClickListener(viewClickListener);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores "1" or "0"; updateView reads this back with Util.toInt to restore the
                // tick.
                QuestionAnswerLayout.this.questAns.setAnsweredValue(isChecked ? "1" : "0");
            }
        });
        // Runs after the listeners are set, so a checkbox restored as ticked goes through the
        // listener and writes "1" again.
        updateView();
    }

    /**
     * Swaps the retry text for the progress indicator and sends pendingPart through the presenter.
     * Either upload callback hides the progress again. For a checkbox question only the indicator
     * change happens.
     */
    public void startUpload() {
        uploadTextParent.setVisibility(GONE);
        progressLayout.setVisibility(VISIBLE);
        switch (questAns.getType()) {
            case TYPE_IMAGE:
                presenter.uploadImage(pendingPart);
                break;
            case TYPE_VIDEO:
                presenter.uploadVideo(pendingPart);
                break;
        }
    }

    /**
     * Rebuilds the visible state from the QuestAns, for example after bind. A checkbox question is
     * marked answered whatever its value, and it is ticked only when the value parses to 1. For
     * media, "answered" shows the uploaded mark. A non-empty value that is not yet answered shows
     * the upload text, so the user can send it again.
     */
    public void updateView() {
        switch (questAns.getType()) {
            case TYPE_CHECKBOX:
                questAns.setAnswered(true);
                checkBox.setVisibility(VISIBLE);
                if (questAns.getAnsweredValue() != null && Util.toInt(questAns.getAnsweredValue()) == 1)
                    checkBox.setChecked(true);
                break;

            case TYPE_IMAGE:
                uploadImageView.setImageResource(R.drawable.ic_image_black_24dp);
                uploadImageView.setVisibility(VISIBLE);
                if (questAns.getImageBitmap() != null) {
                    dialogs.loadImage(questAns.getImageBitmap(), uploadImageView, getContext().getApplicationContext());
                }
                if (questAns.isAnswered()) {
                    uploadedImage.setVisibility(VISIBLE);
                } else {
                    if (!Util.isEmpty(questAns.getAnsweredValue()))
                        uploadTextParent.setVisibility(VISIBLE);
                }
                break;

            case TYPE_VIDEO:
                uploadImageView.setImageResource(R.drawable.ic_ondemand_video_black_24dp);
                uploadImageView.setVisibility(VISIBLE);
                if (!Util.isEmpty(questAns.getAnsweredValue())) {
                    videoView.setBackgroundResource(R.drawable.ic_ondemand_video_black_24dp);
                    videoView.setVisibility(VISIBLE);
                }

                if (questAns.isAnswered()) {
                    uploadedImage.setVisibility(VISIBLE);
                } else {
                    if (!Util.isEmpty(questAns.getAnsweredValue()))
                        uploadTextParent.setVisibility(VISIBLE);
                }
                break;

        }
    }

    /**
     * A null image string is ignored. Otherwise the preview is loaded, any upload still running
     * through the presenter is cancelled so it cannot report after the new one, and the new part
     * is sent at once.
     */
    public void onImageSelected(String imageBitmap, MultipartBody.Part part) {
        if (imageBitmap != null) {
            this.pendingPart = part;
            questAns.setImageBitmap(imageBitmap);
            dialogs.loadImage(imageBitmap, uploadImageView, getContext().getApplicationContext());
            uploadTextParent.setVisibility(VISIBLE);
            uploadedImage.setVisibility(GONE);
            if (presenter != null) {
                presenter.cancel();
            }
            startUpload();
        }
    }

    /**
     * The video counterpart of onImageSelected: a null part is ignored. Otherwise the video
     * placeholder is shown, an earlier upload is cancelled and this part is sent.
     */
    public void setVideoUri(MultipartBody.Part part) {
        if (part != null) {
            this.pendingPart = part;
            uploadImageView.setVisibility(GONE);
            videoView.setVisibility(VISIBLE);
            uploadTextParent.setVisibility(VISIBLE);
            videoView.setBackgroundResource(R.drawable.ic_ondemand_video_black_24dp);
            uploadImageView.setImageResource(R.drawable.ic_ondemand_video_black_24dp);
            uploadImageView.setVisibility(VISIBLE);
            uploadedImage.setVisibility(GONE);
            if (presenter != null) {
                presenter.cancel();
            }
            startUpload();
        }
    }

    @Override
    public void onImageUploaded(boolean isUploaded, String message, String unique_id) {
        progressLayout.setVisibility(GONE);
        if (!isUploaded) {
            uploadTextParent.setVisibility(VISIBLE);
        }
        if (isUploaded) {
            questAns.setAnswered(true);
            questAns.setAnsweredValue(unique_id);
            uploadedImage.setVisibility(VISIBLE);
            pendingPart = null;
            Util.runGarbageCollection();
        } else {
            if (!dialogs.isNetworkAvailable(getContext().getApplicationContext())) {
                dialogs.showToast(getContext(), getResources().getString(R.string.please_check_your_network_connection));
            } else {
                dialogs.showToast(getContext(), message);
            }
        }
    }

    @Override
    public void onVideoUploaded(boolean isUploaded, String message, String unique_id) {
        progressLayout.setVisibility(GONE);
        if (!isUploaded) {
            uploadTextParent.setVisibility(VISIBLE);
        }
        if (isUploaded) {
            questAns.setAnswered(true);
            questAns.setAnsweredValue(unique_id);
            uploadImageView.setVisibility(VISIBLE);
            uploadedImage.setVisibility(VISIBLE);
            videoView.setBackgroundResource(R.drawable.ic_ondemand_video_black_24dp);
            pendingPart = null;
            Util.runGarbageCollection();
        } else {
            if (!dialogs.isNetworkAvailable(getContext().getApplicationContext())) {
                dialogs.showToast(getContext(), getResources().getString(R.string.please_check_your_network_connection));
            } else {
                dialogs.showToast(getContext(), message);
            }
        }
    }

    /**
     * Lets the host stop this row's upload through the presenter.
     */
    public void cancelUpload() {
        presenter.cancel();
    }


}
