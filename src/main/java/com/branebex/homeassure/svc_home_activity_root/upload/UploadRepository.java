/*
 * Sends image and video parts as multipart uploads through MediaApi and reduces each response to
 * the "referenceid" entry of its data map. Both paths pass the same literal first argument and the
 * same authorization value, which is built once from the stored token. Each response's message
 * goes into one shared field, and getMessage returns it.
 */
package com.branebex.homeassure.svc_home_activity_root.upload;

import com.branebex.homeassure.api.MediaApi;
import com.branebex.homeassure.pojos.NetworkResponse;
import com.branebex.homeassure.preferences.AppPreferences;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.HashMap;

import okhttp3.MultipartBody;

public class UploadRepository {

    private MediaApi api;
    private String authHeader, message;
    private AppPreferences session;

    public UploadRepository(MediaApi api, AppPreferences session) {
        this.api = api;
        this.session = session;
        // A stored token t becomes the header value "Token t".
        authHeader = "Token " + session.getUserToken() ;
    }

    public Single<String> uploadImage(MultipartBody.Part part) {
        return api.uploadMedia("un-chunk", authHeader, part)
                .flatMap(new Function<NetworkResponse<HashMap<String, String>>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(NetworkResponse<HashMap<String, String>> response) {
                        // Saved before the reference id is read, so the message is kept even if
                        // that step fails. The image and video paths overwrite the same field.
                        message = response.getMessage();
                        // A null data map throws here, and so does a missing key, because
                        // Single.just rejects null. RxJava delivers either exception to the
                        // subscriber's onError.
                        return Single.just(response.getData().get("referenceid"));
                    }
                });
    }

    public Single<String> uploadVideo(MultipartBody.Part part) {
        return api.uploadMediaBackup("un-chunk", authHeader, part)
                .flatMap(new Function<NetworkResponse<HashMap<String, String>>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(NetworkResponse<HashMap<String, String>> response) {
                        message = response.getMessage();
                        return Single.just(response.getData().get("referenceid"));
                    }
                });
    }

    public String getMessage() {
        return message;
    }
}
