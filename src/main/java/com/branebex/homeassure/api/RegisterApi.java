/*
 * Declares an authorized form-encoded POST that registers a token and gets a string payload back.
 */
package com.branebex.homeassure.api;

import com.branebex.homeassure.pojos.NetworkResponse;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface RegisterApi {
    @POST("homeassure/register")
    @FormUrlEncoded
    Single<NetworkResponse<String>> register(
            @Header("Authorization") String auth,
            @Field("token") String token
    );
}
