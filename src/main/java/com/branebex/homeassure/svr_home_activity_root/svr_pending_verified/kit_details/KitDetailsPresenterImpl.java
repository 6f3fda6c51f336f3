/*
 * Loads the item list for one kit off the main thread and reports it to the attached view in a
 * single callback. Items arrive one at a time from the source, are collected, and are delivered
 * together when the load completes or fails. attachView must run before a load finishes, because
 * the observer calls the view field directly. dispose cancels the load in progress.
 */
package com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.kit_details;

import com.branebex.homeassure.pojos.SVR_KitDetailsItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.HttpException;

public class KitDetailsPresenterImpl implements KitDetailsContract.KitDetailsPresenter {

    private KitDetailsContract.KitDetailsSource source;
    private KitDetailsContract.KitDetailsView view;
    private Disposable disposable;

    public KitDetailsPresenterImpl(KitDetailsContract.KitDetailsSource source) {
        this.source = source;
    }

    @Override
    public void attachView(KitDetailsContract.KitDetailsView view) {
        this.view = view;
    }

    @Override
    public void loadKitDetails(final int kitId) {
        // Each load gets a new list, so items from earlier loads never leak into this result. The
        // anonymous observer appends to it.
        final ArrayList<SVR_KitDetailsItem> items = new ArrayList<>();
        // A new load cancels the one before it, so only the latest subscription is kept.
        dispose();
        // Network work runs on the IO scheduler and callbacks move to the main thread, so the view
        // is only touched from the UI thread.
        disposable = source.fetchKitDetails(kitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<SVR_KitDetailsItem>() {
                    @Override
                    public void onNext(SVR_KitDetailsItem item) {
                        addItem(item);
                    }

                    public void addItem(SVR_KitDetailsItem item) {
                        items.add(item);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // An HTTP failure passes its status code along with any items received so
                        // far. Any other failure is reported with code 400.
                        if (throwable instanceof HttpException) {
                            HttpException httpException = (HttpException) throwable;
                            view.onResult(false, "Loading surveyor kit products' details failed.", items, httpException.code());
                        } else
                            view.onResult(false, "Loading surveyor kit products' details failed.", items, 400);

                    }

                    @Override
                    public void onComplete() {
                        view.onResult(true, "Loading surveyor kit products' details successful.", items, 200);
                    }
                });
    }

    @Override
    public void dispose() {
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }
}
