/*
 * Sends the survey as JSON with a token authorization header through SurveyUploadApi, and records
 * the message and status of the last response that arrived. The header and unique id are read from
 * preferences once, in the constructor. The flatMap passes each response through unchanged after
 * storing its fields, which lets getMessage serve the service's error text.
 */
package com.branebex.homeassure.svr_home_activity_root.upload;

import com.branebex.homeassure.api.SurveyUploadApi;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.pojos.NetworkResponseWithoutData;
import com.branebex.homeassure.pojos.survey_upload.UploadSurveyData;

import io.reactivex.Single;
import io.reactivex.SingleSource;

public class UploadRepository {

    private SurveyUploadApi api;
    private String message;
    private AppPreferences prefs;
    private int status = 0;
    private String authHeader, uniqueId;

    public UploadRepository(SurveyUploadApi api,
                                AppPreferences prefs) {
        this.api = api;
        this.prefs = prefs;
        // The header is "Token " followed by the stored user token. A token saved after this
        // repository was built is not picked up.
        this.authHeader = "Token " + prefs.getUserToken();
        this.uniqueId = prefs.getUserUniqueId();
    }

    public Single<NetworkResponseWithoutData> upload(UploadSurveyData surveyData){
        return api.uploadSurvey("application/json", authHeader, surveyData)
                .flatMap(new io.reactivex.functions.Function<NetworkResponseWithoutData, SingleSource<? extends NetworkResponseWithoutData>>() {
                    @Override
                    public SingleSource<NetworkResponseWithoutData> apply(NetworkResponseWithoutData responseWithoutData) {
                        // This step runs only when a response arrives. On an error the stored
                        // message keeps its earlier value, or null if no response was ever
                        // received.
                        message = responseWithoutData.getMessage();
                        status = responseWithoutData.getStatus();
                        return Single.just(responseWithoutData);
                    }
                });
    }

    public String getMessage() {
        return message;
    }
}
