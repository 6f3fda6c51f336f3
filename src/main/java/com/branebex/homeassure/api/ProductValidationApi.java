/*
 * Declares one authorized POST that sends a product-validation request body and receives a
 * price-verification result inside the common response wrapper.
 */
package com.branebex.homeassure.api;

import com.branebex.homeassure.pojos.NetworkResponse;
import com.branebex.homeassure.pojos.sellkitspojos.VerifyProductPriceResponse;
import com.branebex.homeassure.pojos.sellkitspojos.VerifyProductRequest;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ProductValidationApi {

    /**
     * The caller supplies both Content-Type and Authorization. The body is serialized by whichever
     * converter the Retrofit instance was built with.
     */
    @POST("homeassure/product/validate")
    Single<NetworkResponse<VerifyProductPriceResponse>> validateProduct(@Header("Content-Type") String contentType,
                                                                   @Header("Authorization") String authHeader,
                                                                   @Body VerifyProductRequest verifyProductRequest);


}
