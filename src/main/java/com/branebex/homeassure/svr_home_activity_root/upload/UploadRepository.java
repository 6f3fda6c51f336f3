package com.branebex.homeassure.svr_home_activity_root.upload;

import com.branebex.homeassure.api.SurveyUploadApi;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.pojos.NetworkResponseWithoutData;
import com.branebex.homeassure.pojos.survey_upload.UploadSurveyData;

import io.reactivex.n;
import io.reactivex.p;

/**
 * Uploads survey data using the token captured at construction. A token changed later in
 * preferences is not seen by this instance.
 */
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
        // For example, a stored token of abc gives the header "Token abc".
        this.authHeader = "Token " + prefs.getUserToken();
        this.uniqueId = prefs.getUserUniqueId();
    }

    public n<NetworkResponseWithoutData> upload(UploadSurveyData surveyData){
        return api.uploadSurvey("application/json", authHeader, surveyData)
                .a(new io.reactivex.c.e<NetworkResponseWithoutData, p<? extends NetworkResponseWithoutData>>() {
                    @Override
                    public p<NetworkResponseWithoutData> apply(NetworkResponseWithoutData responseWithoutData) {
                        // Keeps the body's message and status for getMessage, then emits the same
                        // response unchanged.
                        message = responseWithoutData.getMessage();
                        status = responseWithoutData.getStatus();
                        return n.a(responseWithoutData);
                    }
                });
    }

    public String getMessage() {
        return message;
    }
}
