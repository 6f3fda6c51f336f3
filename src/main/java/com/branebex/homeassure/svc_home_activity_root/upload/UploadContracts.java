/*
 * Declares the upload flow: a service that sends one multipart part and yields a reference id, a
 * presenter that runs the service, and a view that is told each result.
 */
package com.branebex.homeassure.svc_home_activity_root.upload;

import io.reactivex.Single;

import okhttp3.MultipartBody;

public class UploadContracts {

    public interface UploadService {

        Single<String> uploadImage(MultipartBody.Part part);
        Single<String> uploadVideo(MultipartBody.Part part);
        /**
         * Returns the message from the latest server response, and the presenter reads it once an
         * upload finishes.
         */
        String getMessage();

    }

    public interface UploadView {
        void onImageUploaded(boolean success, String message, String referenceId);
        void onVideoUploaded(boolean success, String message, String referenceId);
    }

    public interface UploadPresenter {
        void uploadImage(MultipartBody.Part part);
        void uploadVideo(MultipartBody.Part part);
        void attachView(UploadView view);
        void cancel();
    }

}
