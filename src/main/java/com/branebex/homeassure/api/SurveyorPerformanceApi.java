/*
 * Declares authorized GETs for a surveyor performance summary, returned as a map holding one item
 * per key, with or without a date range.
 */
package com.branebex.homeassure.api;

import com.branebex.homeassure.pojos.NetworkResponse;
import com.branebex.homeassure.pojos.SVR_PerformanceItem;

import io.reactivex.Single;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface SurveyorPerformanceApi {

    /**
     * The Java parameter executiveid is sent under the query name id.
     */
    @GET("homeassure/performance/summary/surveyor")
    Single<NetworkResponse<HashMap<String, SVR_PerformanceItem>>> getSurveyorSummary(
            @Header("Authorization") String auth,
            @Query("id") String executiveid
    );

    /**
     * Adds from and to query strings to the same path; Retrofit leaves out either one that is
     * null, which turns it into the undated call.
     */
    @GET("homeassure/performance/summary/surveyor")
    Single<NetworkResponse<HashMap<String, SVR_PerformanceItem>>> getSurveyorSummaryByDate(
            @Header("Authorization") String auth,
            @Query("id") String executiveid,
            @Query("from") String from,
            @Query("to") String to
    );

}
