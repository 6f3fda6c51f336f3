/*
 * Sends a finished kit submission through the repository on an IO thread and reports the outcome
 * to the attached callback on the Android main thread. attachView must come before submitKit,
 * because both observer methods call view directly. A delivered response is judged by its body
 * status. A transport error is reported with the HTTP code, or 400, and with text the repository
 * kept. cancel disposes the subscription, so RxJava delivers no result for it afterwards.
 */
package com.branebex.homeassure.svc_home_activity_root.kit;

import com.branebex.homeassure.pojos.NetworkResponseWithoutData;
import com.branebex.homeassure.pojos.sellkitspojos.SellKitFullStep;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;

import retrofit2.HttpException;

import com.branebex.homeassure.util.Util;

/**
 * Only one submission is tracked at a time, in disposable. cancel affects that one only.
 */
public class KitPresenterImpl implements KitContract.KitPresenter {

    /**
     * Receives every result. It stays null until attachView, and onSuccess and onError use it
     * without a null check.
     */
    KitContract.KitResultCallback view;
    /**
     * Null until the first submitKit.
     */
    Disposable disposable;
    /**
     * Supplies the request Single and, on errors, the stored message text through getMessage.
     */
    KitContract.KitRepository repository;

    public KitPresenterImpl(KitContract.KitRepository repository) {
        this.repository = repository;
    }

    @Override
    public void cancel() {
        // The null check covers cancel before any submitKit. The isDisposed check skips a
        // submission that is already disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void attachView(KitContract.KitResultCallback callback) {
        // view is read only when a result arrives, so a submission already in flight reports to
        // whichever callback is attached at that moment.
        this.view = callback;
    }

    @Override
    public void submitKit(SellKitFullStep.Upload_FinalSubmissionData req) {
        // Each call replaces disposable, so cancel reaches only the latest submission.
        disposable = repository.submitKit(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<NetworkResponseWithoutData>() {

                    @Override
                    public void onSuccess(NetworkResponseWithoutData networkResponseWithoutData) {
                        // May be empty, in which case the fallback text below is used.
                        String message = networkResponseWithoutData.getMessage();

                        // Success is decided by the status field in the body. A delivered response
                        // with any other status still counts as a failure.
                        if (networkResponseWithoutData.getStatus() == HttpURLConnection.HTTP_OK) {

                            // An empty server message falls back to the fixed text. The body
                            // status is passed on as e_code.
                            final String finalMsg = Util.isEmpty(message) ? "Kit submitted successfully" : message;
                            // Example: body status 200 with an empty message gives onResult(true,
                            // "Kit submitted successfully", response, 200).
                            view.onResult(true, finalMsg, networkResponseWithoutData, networkResponseWithoutData.getStatus());
                        } else {

                            final String finalMsg = Util.isEmpty(message) ? "Kit submission failed" : message;
                            // Example: a body status of 422 with message "Invalid code" gives
                            // onResult(false, "Invalid code", response, 422). e_code is the body
                            // status here, not an HTTP code.
                            view.onResult(false, finalMsg, networkResponseWithoutData, networkResponseWithoutData.getStatus());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // the message shown is the one the repository kept from the last response
                        if (throwable instanceof HttpException) {
                            // HTTP errors report the HTTP status code from the exception, with
                            // data passed as null.
                            HttpException httpException = ((HttpException) throwable);

                            // No response body exists on this path, so the text can only come from
                            // the repository, with the fixed failure text when it holds nothing.
                            final String errorMsg = !Util.isEmpty(repository.getMessage()) ? repository.getMessage() : "Kit submission failed";
                            // Example: an HTTP 500 gives onResult(false, text, null, 500).
                            view.onResult(false, errorMsg, null, httpException.code());
                        } else {
                            // Uses the same message rule as the HTTP branch, so only the code
                            // differs between the two error paths.
                            final String errorMsg = !Util.isEmpty(repository.getMessage()) ? repository.getMessage() : "Kit submission failed";
                            // Any other failure, for example a network error, is reported with
                            // code 400.
                            view.onResult(false, errorMsg, null, HttpURLConnection.HTTP_BAD_REQUEST);
                        }
                    }
                });
    }
}
