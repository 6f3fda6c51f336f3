/*
 * Declares authorized GETs for an executive's performance. The trend call returns a list of items
 * per map key, while the summary calls return a single item per key, optionally limited by a from
 * and to range.
 */
package com.branebex.homeassure.api;

import com.branebex.homeassure.pojos.NetworkResponse;
import com.branebex.homeassure.pojos.SVC_PerformanceItem;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface PerformanceApi {
    /**
     * The id is sent as text, and the result is an Observable rather than a Single.
     */
    @GET("homeassure/performance/trend/executive")
    Observable<NetworkResponse<HashMap<String, ArrayList<SVC_PerformanceItem>>>> getExecutivePerformanceTrend(
            @Header("Authorization") String auth,
            @Query("id") String id
    );



    /**
     * Same path as getExecutiveSummary, plus from and to query strings; Retrofit omits any that is
     * null.
     */
    @GET("homeassure/performance/summary/executive")
    Single<NetworkResponse<HashMap<String, SVC_PerformanceItem>>> getExecutivePerformanceSummary(
            @Header("Authorization") String auth,
            @Query("id") String id,
            @Query("from") String from,
            @Query("to") String to
    );

    /**
     * Sends only the id query, so the server picks the range.
     */
    @GET("homeassure/performance/summary/executive")
    Single<NetworkResponse<HashMap<String, SVC_PerformanceItem>>> getExecutiveSummary(
            @Header("Authorization") String auth,
            @Query("id") String id
    );

}
