/*
 * Runs a kits-summary load off the main thread and reports one result to the attached listener on
 * the main thread. load() subscribes to the source's item stream on the io scheduler and gathers
 * the items into a list. On completion it hands over the list with code 200 and the source's
 * message. On error it hands over null items with the HTTP status or 400 and a fallback text.
 * attach() must come before the stream ends, because the callbacks call the listener directly.
 */
package com.branebex.homeassure.svc_home_activity_root.kitssummary;

import com.branebex.homeassure.pojos.KitsSummaryItem;
import com.branebex.homeassure.util.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.HttpException;

public class KitsSummaryPresenterImpl implements KitsSummaryContracts.KitsSummaryPresenter {
    private Disposable disposable;
    private KitsSummaryContracts.KitsSummarySource source;
    private KitsSummaryContracts.KitsSummaryListener listener;

    public KitsSummaryPresenterImpl(KitsSummaryContracts.KitsSummarySource source){
        this.source = source;
    }

    @Override
    public void load(boolean fullHistory, String query, String toDate, String fromDate) {
        // A fresh list for each load, filled by onNext and handed over whole on completion, so
        // items from one load never mix with another's.
        final ArrayList<KitsSummaryItem> items = new ArrayList<>();
        // A new load cancels the one before it and replaces the stored disposable, so no earlier
        // load reports after it.
        dispose();
        disposable = source.fetchSummaries(fullHistory, toDate, fromDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<KitsSummaryItem>() {
                    @Override
                    public void onNext(KitsSummaryItem response) {
                        addItem(response);
                    }

                    public void addItem(KitsSummaryItem item) {
                        items.add(item);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Read after the failure, so this is whatever message the source kept from
                        // an earlier fully processed reply; an empty one gives way to the fixed
                        // text.
                        String message = source.getMessage();
                        if (e instanceof HttpException) {
                            HttpException he = (HttpException)e;
                            listener.onResult(false,
                                    Util.isEmpty(message) ? "Sorry loading sold kits data failed" : message,
                                    he.code(), null);
                        } else {
                            // Any failure that is not an HTTP error, such as a dropped connection,
                            // is reported with code 400.
                            listener.onResult(false,
                                    Util.isEmpty(message) ? "Sorry loading sold kits data failed" : message,
                                    400, null);
                        }
                    }

                    @Override
                    public void onComplete() {
                        listener.onResult(true,
                                    source.getMessage(),
                                200, items);
                    }
                });
    }

    @Override
    public void attach(KitsSummaryContracts.KitsSummaryListener listener) {
        this.listener = listener;
    }

    @Override
    public void dispose() {
        // Guarded so that calling dispose() before any load, or twice, does nothing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
