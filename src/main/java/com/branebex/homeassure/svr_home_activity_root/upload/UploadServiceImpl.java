/*
 * Adapts UploadRepository to the UploadService role. upload returns the repository's Single
 * unchanged, and getErrorMessage returns the repository's last stored response message.
 */
package com.branebex.homeassure.svr_home_activity_root.upload;

import com.branebex.homeassure.pojos.NetworkResponseWithoutData;
import com.branebex.homeassure.pojos.survey_upload.UploadSurveyData;

import io.reactivex.Single;

public class UploadServiceImpl implements UploadContract.UploadService {

    private UploadRepository repository;

    public UploadServiceImpl(UploadRepository repository) {
        this.repository = repository;
    }

    @Override
    public Single<NetworkResponseWithoutData> upload(UploadSurveyData surveyData) {
        return repository.upload(surveyData);
    }

    @Override
    public String getErrorMessage() {
        // Null until a response has arrived. After that it is the message of the latest response,
        // even if that response succeeded.
        return repository.getMessage();
    }
}
