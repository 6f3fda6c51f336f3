/*
 * Runs one survey upload off the main thread and turns its outcome into a single listener call on
 * the main thread. setListener must be called before submit, because both callbacks call listener
 * without checking for null. A response body with status 200 counts as success. Any other body
 * status, an HTTP error or any other throwable counts as failure, reported with the server message
 * or a fixed fallback text.
 */
package com.branebex.homeassure.svr_home_activity_root.upload;

import com.branebex.homeassure.util.Util;
import com.branebex.homeassure.pojos.NetworkResponseWithoutData;
import com.branebex.homeassure.pojos.survey_upload.UploadSurveyData;

import retrofit2.HttpException;

public class UploadPresenterImpl implements UploadContract.UploadPresenter {
    private UploadContract.UploadService service;
    /**
     * Holds only the most recent submission. A second submit overwrites it, so dispose then
     * cancels only the newer upload.
     */
    private io.reactivex.disposables.Disposable disposable;
    private UploadContract.UploadListener listener;

    public UploadPresenterImpl(UploadContract.UploadService service) {
        this.service = service;
    }

    @Override
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void setListener(UploadContract.UploadListener listener) {
        this.listener = listener;
    }

    @Override
    public void submit(UploadSurveyData surveyData) {
        // subscribeOn puts the network call on the io scheduler, and observeOn delivers the result
        // on the main thread so the listener can touch views.
        disposable = service.upload(surveyData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<NetworkResponseWithoutData>() {
                    @Override
                    public void onSuccess(NetworkResponseWithoutData data) {
                        // Success is judged by the status field in the body, not by the HTTP code.
                        // For example, a body with status 403 reports failure with that body's
                        // message, or "Survey submission failed" if it is empty, and statusCode
                        // 200.
                        if (data.getStatus() == 200) {
                            listener.onResult(true, Util.isEmpty(data.getMessage()) ? "Survey submission successful" : data.getMessage(), true, 200);
                        } else {
                            listener.onResult(false, Util.isEmpty(data.getMessage()) ? "Survey submission failed" : data.getMessage(), false, 200);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The error text comes from service.getErrorMessage, which is the
                        // repository's last stored response message. An HttpException reports its
                        // own HTTP code. Any other throwable reports 400.
                        if (throwable instanceof HttpException) {
                            HttpException httpException = (HttpException) throwable;
                            listener.onResult(false, Util.isEmpty(service.getErrorMessage()) ? "Survey submission failed" : service.getErrorMessage(), false, httpException.code());
                        } else {
                            listener.onResult(false, Util.isEmpty(service.getErrorMessage()) ? "Survey submission failed" : service.getErrorMessage(), false, 400);
                        }
                    }
                });
    }

}
