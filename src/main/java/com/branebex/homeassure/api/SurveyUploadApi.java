/*
 * Declares an authorized POST that uploads survey data as the request body and returns a response
 * that carries no data payload.
 */
package com.branebex.homeassure.api;

import com.branebex.homeassure.pojos.NetworkResponseWithoutData;
import com.branebex.homeassure.pojos.survey_upload.UploadSurveyData;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface SurveyUploadApi {

    /**
     * The caller supplies Content-Type and Authorization on every call; the body is serialized by
     * the Retrofit converter.
     */
    @POST("homeassure/survey")
    Single<NetworkResponseWithoutData> uploadSurvey(@Header("Content-Type") String contentType,
                                               @Header("Authorization") String authHeader,
                                               @Body UploadSurveyData uploadSurveyData);


}
