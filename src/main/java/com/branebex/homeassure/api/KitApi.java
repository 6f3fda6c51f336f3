/*
 * Declares the authorized GET that fetches the details of one sold kit and emits them as an RxJava
 * Observable.
 */
package com.branebex.homeassure.api;

import com.branebex.homeassure.pojos.NetworkResponse;
import com.branebex.homeassure.pojos.SoldKitDetail;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface KitApi {
    /**
     * The kit id goes out as the query parameter id, so the path itself never changes.
     */
    @GET("homeassure/kit")
    Observable<NetworkResponse<SoldKitDetail>> getSoldKit(
            @Header("Authorization") String auth,
            @Query("id") int id
    );
}
