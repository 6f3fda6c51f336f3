/*
 * Adapts UploadRepository to the UploadService contract by forwarding every call unchanged.
 */
package com.branebex.homeassure.svc_home_activity_root.upload;

import io.reactivex.Single;

import okhttp3.MultipartBody;

public class UploadServiceImpl implements UploadContracts.UploadService {

    private UploadRepository repository;

    public UploadServiceImpl(UploadRepository repository) {
        this.repository = repository;
    }

    @Override
    public Single<String> uploadImage(MultipartBody.Part part) {
        return repository.uploadImage(part);
    }

    @Override
    public Single<String> uploadVideo(MultipartBody.Part part) {
        return repository.uploadVideo(part);
    }

    @Override
    public String getMessage() {
        return repository.getMessage();
    }
}
