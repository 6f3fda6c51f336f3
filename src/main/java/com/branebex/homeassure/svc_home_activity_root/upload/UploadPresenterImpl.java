/*
 * Runs image and video uploads off the main thread and reports each result to the attached view on
 * the main thread. Each upload keeps its own subscription, so both can be in flight at once and
 * cancel() stops both. attachView must be called first, because the callbacks call the view
 * directly.
 */
package com.branebex.homeassure.svc_home_activity_root.upload;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

public class UploadPresenterImpl implements UploadContracts.UploadPresenter {

    private UploadContracts.UploadService service;
    private UploadContracts.UploadView view;
    /**
     * Each field keeps only the latest upload of its kind. Starting a new image upload replaces
     * the earlier handle, and cancel() can then no longer reach the earlier one.
     */
    private Disposable imageDisposable, videoDisposable;

    public UploadPresenterImpl(UploadContracts.UploadService service) {
        this.service = service;
    }

    @Override
    public void uploadImage(MultipartBody.Part part) {
        imageDisposable = service.uploadImage(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<String>() {
                    @Override
                    public void onSuccess(String referenceId) {
                        // The repository stored the response message on the worker thread before
                        // this runs. The message therefore belongs to this response, unless a
                        // response from the other upload has replaced it since.
                        view.onImageUploaded(true, service.getMessage(), referenceId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No reference id exists on failure, so an empty string is passed. If no
                        // response has set a message yet, the text becomes "null : Image uploading
                        // failed".
                        view.onImageUploaded(false, service.getMessage() + " : Image uploading failed", "");
                    }
                });
    }

    @Override
    public void uploadVideo(MultipartBody.Part part) {
        videoDisposable = service.uploadVideo(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<String>() {
                    @Override
                    public void onSuccess(String referenceId) {
                        view.onVideoUploaded(true, service.getMessage(), referenceId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same pattern as the image failure path, with the video suffix added to
                        // whatever message the repository last stored.
                        view.onVideoUploaded(false, service.getMessage() + " : Video uploading failed", "");
                    }
                });
    }

    @Override
    public void attachView(UploadContracts.UploadView view) {
        this.view = view;
    }

    @Override
    public void cancel() {
        if(imageDisposable != null && !imageDisposable.isDisposed()){
            imageDisposable.dispose();
        }
        if(videoDisposable != null && !videoDisposable.isDisposed()){
            videoDisposable.dispose();
        }
    }
}
