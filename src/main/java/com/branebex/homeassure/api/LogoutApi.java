/*
 * Declares the authorized POST that logs the session out; its response data is left untyped as
 * Object.
 */
package com.branebex.homeassure.api;

import com.branebex.homeassure.pojos.NetworkResponse;

import io.reactivex.Single;

import retrofit2.http.Header;
import retrofit2.http.POST;

public interface LogoutApi {
    @POST("homeassure/logout")
    Single<NetworkResponse<Object>> logout(@Header("Authorization") String authHeader);
}
