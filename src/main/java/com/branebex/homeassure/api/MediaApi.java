/*
 * Declares multipart POST uploads of a single file part to homeassure/media, each answering with a
 * string-to-string map.
 */
package com.branebex.homeassure.api;

import com.branebex.homeassure.pojos.NetworkResponse;

import io.reactivex.Single;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface MediaApi {
    @Multipart
    @POST("homeassure/media")
    Single<NetworkResponse<HashMap<String,String>>>uploadMedia(
            @Header("Transfer-Encoding") String encoding,
            @Header("Authorization") String auth,
            @Part MultipartBody.Part file
    );

    /**
     * Same path, headers and part as uploadMedia.
     */
    @Multipart
    @POST("homeassure/media")
    Single<NetworkResponse<HashMap<String,String>>> uploadMediaBackup(
            @Header("Transfer-Encoding") String encoding,
            @Header("Authorization") String auth,
            @Part MultipartBody.Part file
    );
}
