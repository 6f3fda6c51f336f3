/*
 * Declares an authorized GET that returns the list of survey item details for one kit.
 */
package com.branebex.homeassure.api;

import com.branebex.homeassure.pojos.NetworkResponse;
import com.branebex.homeassure.pojos.SVR_KitDetailsItem;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface SurveyApi {
    /**
     * The integer id goes out under the query name kitid, not id.
     */
    @GET("homeassure/survey")
    Observable<NetworkResponse<ArrayList<SVR_KitDetailsItem>>> getSurvey(
            @Header("Authorization") String auth,
            @Query("kitid") int id
    );
}
