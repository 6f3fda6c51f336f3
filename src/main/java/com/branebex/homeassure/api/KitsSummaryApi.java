/*
 * Declares the authorized GET on homeassure/kits that returns a kits summary, either without
 * filters or limited by from and to query strings.
 */
package com.branebex.homeassure.api;

import com.branebex.homeassure.pojos.KitsSummaryWrapper;
import com.branebex.homeassure.pojos.NetworkResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface KitsSummaryApi {
    @GET("homeassure/kits")
    Observable<NetworkResponse<KitsSummaryWrapper>> getKitsSummary(
            @Header("Authorization") String auth
    );



    /**
     * Same path as getKitsSummary. Retrofit drops a null from or to, and sends the date text in
     * whatever format the caller passes.
     */
    @GET("homeassure/kits")
    Observable<NetworkResponse<KitsSummaryWrapper>> getKitsSummaryByDate(
            @Header("Authorization") String auth,
            @Query("from") String from,
            @Query("to") String to
    );


}
