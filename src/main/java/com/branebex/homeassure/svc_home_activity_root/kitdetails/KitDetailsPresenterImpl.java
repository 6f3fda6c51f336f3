/*
 * Loads one kit's details off the main thread and reports them once to the view. loadKitDetails
 * subscribes to the data source stream on the io scheduler and observes on the Android main
 * thread. It gathers each item into a list and calls the view with all items on completion, or
 * with an error message on failure. setView must run before a result arrives, since both paths
 * call the view; dispose cancels the latest subscription.
 */
package com.branebex.homeassure.svc_home_activity_root.kitdetails;

import com.branebex.homeassure.pojos.SVC_KitDetailsItem;
import com.branebex.homeassure.util.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class KitDetailsPresenterImpl implements KitDetailsContract.KitDetailsPresenter {
    private KitDetailsContract.KitDetailsDataSource dataSource;
    /**
     * Holds the subscription from the most recent loadKitDetails call.
     */
    private Disposable disposable;
    KitDetailsContract.ResultCallback view;

    public KitDetailsPresenterImpl(KitDetailsContract.KitDetailsDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void setView(KitDetailsContract.ResultCallback view) {
        this.view = view;
    }

    @Override
    public void loadKitDetails(int kitId) {
        // A fresh list for each load, filled on the main thread as items arrive.
        final ArrayList<SVC_KitDetailsItem> items = new ArrayList<>();

        disposable = dataSource.getKitDetails(kitId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SVC_KitDetailsItem>() {
                    @Override
                    public void onNext(SVC_KitDetailsItem svc_kitDetailsItem) {
                        addItem(svc_kitDetailsItem);
                    }

                    public void addItem(SVC_KitDetailsItem item) {
                        items.add(item);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Uses the data source's stored message when it is not empty, otherwise a
                        // fixed text; the item list is null on failure.
                        view.onResult(false, !Util.isEmpty(dataSource.getMessage())?
                                dataSource.getMessage() : "Sorry error occurred in getting product details", null);
                    }

                    @Override
                    public void onComplete() {
                        view.onResult(true, "", items);
                    }
                });
    }

    @Override
    public void dispose() {
        // Does nothing if no load was started or the subscription is already disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
