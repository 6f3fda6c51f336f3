/*
 * Declares unauthenticated GET lookups for reference tables and for product searches. The tables
 * arrive inside the common response wrapper as maps keyed by integer or string ids. The product
 * searches return a search-result wrapper instead.
 */
package com.branebex.homeassure.api;

import com.branebex.homeassure.pojos.NetworkResponse;
import com.branebex.homeassure.pojos.ProductSerachItemWrapper;
import com.branebex.homeassure.pojos.sellkitspojos.TempState;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LookupApi {

    @GET("homeassure/noauth/locations")
    Observable<NetworkResponse<HashMap<String,TempState>>> getLocations();

    /**
     * Uses the same products path as getProductsByModel but sends the filter query instead of
     * model; a null filter is omitted by Retrofit.
     */
    @GET("homeassure/noauth/products")
    Observable<NetworkResponse<ProductSerachItemWrapper>> getProductsByFilter(@Query("filter") String filter);

    /**
     * Categories and brands both come back as maps from integer keys to strings, while statuses
     * use string keys.
     */
    @GET("homeassure/noauth/categories")
    Observable<NetworkResponse<HashMap<Integer,String>>> getCategories();

    @GET("homeassure/noauth/products")
    Observable<NetworkResponse<ProductSerachItemWrapper>> getProductsByModel(@Query("model") String model);

    @GET("homeassure/noauth/brands")
    Observable<NetworkResponse<HashMap<Integer,String>>> getBrands();

    @GET("homeassure/noauth/itemstatuses")
    Observable<NetworkResponse<HashMap<String,String>>> getItemStatuses();

    @GET("homeassure/noauth/kitstatuses")
    Observable<NetworkResponse<HashMap<String, String>>> getKitStatuses();

}
