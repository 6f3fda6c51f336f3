/*
 * Runs repository work on the io scheduler and delivers results to the attached View on the
 * Android main thread. Each operation keeps its subscription in a Disposable field so dispose can
 * cancel it, and each field holds only its latest subscription. Registration reports a status
 * check with a count, inserts report the saved payload, and fetches gather all emitted payloads
 * into one list reported at completion.
 */
package com.branebex.homeassure.fcm;

import com.branebex.homeassure.pojos.NetworkResponse;
import com.branebex.homeassure.pojos.fcm.FCMPayload;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FCMPresenter implements FCMContract.Presenter {

    private FCMContract.Repository repository;
    private FCMContract.View view;

    private Disposable registrationDisposable;
    private Disposable payloadDisposable;
    private Disposable tokenDisposable;
    private Disposable listDisposable;
    private Disposable extraDisposable;

    private final String tag = "FCM_Presenter";

    public FCMPresenter(FCMContract.Repository repository) {
        this.repository = repository;
    }

    @Override
    public void dispose() {
        // The null checks skip subscriptions that were never started, so dispose may be called
        // before any work has begun.
        if(registrationDisposable!=null && !registrationDisposable.isDisposed())
            registrationDisposable.dispose();

        if(payloadDisposable!=null && !payloadDisposable.isDisposed())
            payloadDisposable.dispose();

        if(tokenDisposable!=null && !tokenDisposable.isDisposed())
            tokenDisposable.dispose();

        if(listDisposable!=null && !listDisposable.isDisposed())
            listDisposable.dispose();

        if(extraDisposable!=null && !extraDisposable.isDisposed())
            extraDisposable.dispose();

    }

    @Override
    public void attachView(FCMContract.View v) {
        this.view = v;
    }

    @Override
    public void registerToken(String fcmToken, String userToken){

        // Both callbacks check view for null, so a registration can run with no view attached.
        registrationDisposable = repository.registerToken(fcmToken, userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<NetworkResponse<String>>() {
                    @Override
                    public void onSuccess(NetworkResponse<String> stringNetworkResponse) {
                        // registered is true only for a status of exactly 200. A status of 400,
                        // for example, reports false but still passes the server's message and a
                        // count of 1.
                        if (view != null)
                            view.onResult(stringNetworkResponse.getStatus() == 200, stringNetworkResponse.getMessage(), 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error, from the network or elsewhere, is reported with a fixed
                        // message and a count of 0.
                        if (view != null)
                            view.onResult(false, "FCM registration failed", 0);
                    }
                });

    }

    @Override
    public void insertPayload(FCMPayload payload) {

        // Neither callback checks view for null, so attachView must come before this call.
        payloadDisposable = repository.savePayload(payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<FCMPayload>() {
                    @Override
                    public void onSuccess(FCMPayload fcmPayload) {
                        view.onResult(true, "FCM Payload inserted successfully", fcmPayload);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The cast picks the FCMPayload overload; a bare null would match more
                        // than one.
                        view.onResult(false, "FCM Payload insert failed", (FCMPayload) null);
                    }
                });

    }

    @Override
    public void fetchPayloads(List<String> pids) {

        // A new list per call, so separate fetches never share results.
        final List<FCMPayload> _payloads = new ArrayList<>();

        listDisposable = repository.fetchPayloads(pids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<FCMPayload>() {

                    @Override
                    public void onNext(FCMPayload payload) {
                        addPayload(payload);
                    }

                    public void addPayload(FCMPayload payload){

                        _payloads.add(payload);

                    }

                    @Override
                    public void onError(Throwable e) {

                        // On error the partial list is dropped and null is reported; the cast
                        // picks the List overload.
                        view.onResult(false, "Payloads failed", (List<FCMPayload>)null);
                    }


                    @Override
                    public void onComplete() {

                        // An empty query still completes, reporting true with an empty list.
                        view.onResult(true, "Found all Payloads", _payloads);

                    }
                });


    }
}
