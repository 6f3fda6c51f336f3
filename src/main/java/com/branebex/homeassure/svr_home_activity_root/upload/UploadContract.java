/*
 * Defines the three roles in a survey upload. The service returns the upload as a Single and
 * exposes the last server message. The screen drives the presenter with setListener, submit and
 * dispose. The listener receives one outcome for each upload.
 */
package com.branebex.homeassure.svr_home_activity_root.upload;

import com.branebex.homeassure.pojos.NetworkResponseWithoutData;
import com.branebex.homeassure.pojos.survey_upload.UploadSurveyData;

import io.reactivex.Single;

public interface UploadContract {

    interface UploadService {

        Single<NetworkResponseWithoutData> upload(UploadSurveyData surveyData);

        String getErrorMessage();
    }

    interface UploadPresenter {

        void submit(UploadSurveyData surveyData);

        void dispose();

        void setListener(UploadListener listener);
    }

    interface UploadListener {
        /**
         * In UploadPresenterImpl, allComplete always equals success, and statusCode is 200
         * whenever a response body arrived.
         */
        void onResult(boolean success, String message, boolean allComplete, int statusCode);
    }

}
