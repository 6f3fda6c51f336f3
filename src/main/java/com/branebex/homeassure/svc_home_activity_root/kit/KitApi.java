/*
 * Declares the Retrofit endpoint that posts a final kit submission as a JSON body. It emits the
 * server's reply once through an RxJava Single, or an error if the call fails.
 */
package com.branebex.homeassure.svc_home_activity_root.kit;

import com.branebex.homeassure.pojos.NetworkResponseWithoutData;
import com.branebex.homeassure.pojos.sellkitspojos.SellKitFullStep;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface KitApi {
    /**
     * Both headers are per-call parameters, so the caller must supply the content type and the
     * authorization value on every request.
     */
    @POST("homeassure/kit")
    Single<NetworkResponseWithoutData> submitKit(@Header("Content-Type") String header_content_type,
                                            @Header("Authorization") String header_auth,
                                            @Body SellKitFullStep.Upload_FinalSubmissionData sellKitFullStep);
}
