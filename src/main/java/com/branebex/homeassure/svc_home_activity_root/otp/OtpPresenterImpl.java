/*
 * Runs the two OTP network calls, sending an OTP to a contact and verifying it. Each goes through
 * the repository on an IO thread, and its result is posted on the main thread to the attached
 * callback. Both calls have the same shape: the body status decides success, the display text is
 * the repository's stored message for that call with a fixed fallback, and errors report the HTTP
 * code or 400. attachView must precede either call because the observers use view without a null
 * check. A second call of the same kind replaces that kind's disposable, so cancel then reaches
 * only the newer one.
 */
package com.branebex.homeassure.svc_home_activity_root.otp;

import com.branebex.homeassure.pojos.NetworkResponseWithoutData;
import com.branebex.homeassure.pojos.sellkitspojos.SendOtpRequest;
import com.branebex.homeassure.pojos.sellkitspojos.VerifyOtpAndKitsRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;

import retrofit2.HttpException;

import com.branebex.homeassure.util.Util;

/**
 * Send and verify use separate disposables, so one can finish while the other is still running.
 * cancel stops both.
 */
public class OtpPresenterImpl implements OtpContract.OtpPresenter {

    /**
     * Null until attachView. It is read when each result arrives, not when the call starts.
     */
    OtpContract.OtpResultCallback view;
    /**
     * Each holds the latest subscription of its kind and is null until that kind is first called.
     */
    Disposable sendDisposable, verifyDisposable;

    private final String TAG = "SendOtpPresenter";

    /**
     * Source of both Singles and of the per-call texts from getSendMessage and getVerifyMessage.
     */
    OtpContract.OtpRepository repository;

    public OtpPresenterImpl(OtpContract.OtpRepository repository) {
        this.repository = repository;
    }

    @Override
    public void attachView(OtpContract.OtpResultCallback callback) {
        this.view = callback;
    }

    @Override
    public void cancel() {
        // Each check also covers a call that never started or is already disposed.
        if (sendDisposable != null && !sendDisposable.isDisposed()) {
            sendDisposable.dispose();
        }
        if (verifyDisposable != null && !verifyDisposable.isDisposed()) {
            verifyDisposable.dispose();
        }
    }

    @Override
    public void sendOtp(SendOtpRequest req) {
        // Reassigning drops the reference to any earlier send still running. That earlier send can
        // still deliver to view, and cancel no longer reaches it.
        sendDisposable = repository.sendOtp(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<NetworkResponseWithoutData>() {
                    @Override
                    public void onSuccess(NetworkResponseWithoutData networkResponseWithoutData) {

                        // Success comes from the body status, not from the HTTP layer. A delivered
                        // body with any other status is a failure.
                        boolean success = networkResponseWithoutData.getStatus() == HttpURLConnection.HTTP_OK;
                        // The text is what the remote source stored for this send's response, not
                        // read from this response object.
                        String message = repository.getSendMessage();
                        if (success) {
                            // Example: body status 200 with an empty stored message gives
                            // onSendResult(true, "An OTP is send to registered contact number",
                            // "", 200).
                            final String finalMsg = Util.isEmpty(message) ? "An OTP is send to registered contact number" : message;
                            // kid is always empty and e_code is 200 on both branches, so callers
                            // must rely on done to tell success apart.
                            view.onSendResult(true, finalMsg, "", HttpURLConnection.HTTP_OK);
                        } else {
                            final String finalMsg = Util.isEmpty(message) ? "Sending otp failed" : message;
                            // Example: a body status of 500 still reports e_code 200, unlike
                            // KitPresenterImpl, which passes the body status on.
                            view.onSendResult(false, finalMsg, "", HttpURLConnection.HTTP_OK);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Read before branching so both error paths share one fallback rule: an
                        // empty message becomes the fixed failure text.
                        String message = repository.getSendMessage();
                        if (throwable instanceof HttpException) {
                            // Example: an HTTP 401 gives onSendResult(false, text, "", 401).
                            HttpException httpException = ((HttpException) throwable);

                            final String finalMsg = Util.isEmpty(message) ? "Sending otp failed" : message;
                            // HTTP failures pass the HTTP status code from the exception.
                            view.onSendResult(false, finalMsg, "", httpException.code());
                        } else {
                            final String finalMsg = Util.isEmpty(message) ? "Sending otp failed" : message;
                            // Every non-HTTP failure is reported as 400.
                            view.onSendResult(false, finalMsg, "", HttpURLConnection.HTTP_BAD_REQUEST);
                        }
                    }
                });
    }

    @Override
    public void verifyOtp(VerifyOtpAndKitsRequest req) {
        // Kept in its own field, so starting a verify leaves a running send's subscription in
        // place.
        verifyDisposable = repository.verifyOtp(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<NetworkResponseWithoutData>() {
                    @Override
                    public void onSuccess(NetworkResponseWithoutData networkResponseWithoutData) {
                        // Same rules as sendOtp, but with the verify message. It is stored apart
                        // from the send message, so a send response never overwrites it.
                        boolean success = networkResponseWithoutData.getStatus() == HttpURLConnection.HTTP_OK;
                        String message = repository.getVerifyMessage();
                        if (success) {
                            // Example: an empty stored verify message gives "Contact/OTP verified
                            // successfully".
                            final String finalMsg = Util.isEmpty(message) ? "Contact/OTP verified successfully" : message;
                            // Verify results also carry an empty kid and, on both branches, e_code
                            // 200.
                            view.onVerifyResult(true, finalMsg, "", HttpURLConnection.HTTP_OK);
                        } else {
                            final String finalMsg = Util.isEmpty(message) ? "Contact/OTP verification failed" : message;
                            view.onVerifyResult(false, finalMsg, "", HttpURLConnection.HTTP_OK);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Read on errors too, so a failed verify shows whatever text the
                        // repository last kept for verify.
                        String message = repository.getVerifyMessage();
                        if (throwable instanceof HttpException) {
                            HttpException httpException = ((HttpException) throwable);

                            final String finalMsg = Util.isEmpty(message) ? "Contact/OTP verification failed" : message;
                            // Example: an HTTP 404 gives onVerifyResult(false, text, "", 404).
                            view.onVerifyResult(false, finalMsg, "", httpException.code());
                        } else {
                            final String finalMsg = Util.isEmpty(message) ? "Contact/OTP verification failed" : message;
                            // Non-HTTP failures are reported as 400 here too.
                            view.onVerifyResult(false, finalMsg, "", HttpURLConnection.HTTP_BAD_REQUEST);
                        }
                    }
                });
    }
}
