/*
 * Mirrors KitsSummaryApi method for method: an authorized GET on homeassure/kits that returns a
 * kits summary, with or without from and to query strings.
 */
package com.branebex.homeassure.api;

import com.branebex.homeassure.pojos.KitsSummaryWrapper;
import com.branebex.homeassure.pojos.NetworkResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface KitsSummaryQueryApi {
    @GET("homeassure/kits")
    Observable<NetworkResponse<KitsSummaryWrapper>> getKitsSummary(
            @Header("Authorization") String auth
    );

    /**
     * Adds from and to to the same path. Retrofit leaves out any of them that is null, so passing
     * nulls behaves like the unfiltered call.
     */
    @GET("homeassure/kits")
    Observable<NetworkResponse<KitsSummaryWrapper>> getKitsSummaryByDate(
            @Header("Authorization") String auth,
            @Query("from") String from,
            @Query("to") String to
    );

}
