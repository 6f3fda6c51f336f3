/*
 * Declares two authorized POST calls, each sending a JSON-style request object as the body: one
 * sends an OTP request, and one sends an OTP-and-kits verification request. Both return a Single
 * of a response type that has no data payload.
 */
package com.branebex.homeassure.api;

import com.branebex.homeassure.pojos.NetworkResponseWithoutData;
import com.branebex.homeassure.pojos.sellkitspojos.SendOtpRequest;
import com.branebex.homeassure.pojos.sellkitspojos.VerifyOtpAndKitsRequest;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface KitValidationApi {

    /**
     * Content-Type is not fixed by an annotation, so the caller must supply it on every call,
     * along with the Authorization value.
     */
    @POST("homeassure/otp")
    Single<NetworkResponseWithoutData> sendOtp(@Header("Content-Type") String contentType,
                                          @Header("Authorization") String authHeader,
                                          @Body SendOtpRequest sendOtpRequest);

    /**
     * Uses the same caller-supplied Content-Type and Authorization headers as sendOtp.
     */
    @POST("homeassure/kit/validate")
    Single<NetworkResponseWithoutData> verifyOtpAndKits(@Header("Content-Type") String contentType,
                                                   @Header("Authorization") String authHeader,
                                                   @Body VerifyOtpAndKitsRequest verifyOtpAndKitsRequest);


}
