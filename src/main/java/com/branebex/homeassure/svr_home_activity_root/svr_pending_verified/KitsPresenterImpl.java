/*
 * Runs the kit loads for the pending and verified views and reports each outcome once through a
 * callback. Both loads take the same stream from the data source on the io scheduler and collect
 * matching items into a fresh list on the Android main thread. They then call the callback with
 * success, message, code and list. setCallback must be called before any load finishes, since
 * every outcome goes to the callback field. dispose cancels whichever loads are still held.
 */
package com.branebex.homeassure.svr_home_activity_root.svr_pending_verified;

import com.branebex.homeassure.pojos.KitsSummaryItem;
import com.branebex.homeassure.util.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.HttpException;

public class KitsPresenterImpl implements KitsContract.KitsPresenter {
    private KitsContract.KitsDataSource dataSource;
    /**
     * Status values the two loads filter on. The pending load matches this value exactly; the
     * verified load matches this value or any higher one.
     */
    int pendingStatus = 8,
            verifiedStatus = 9;
    /**
     * Handles to the latest load of each kind; starting a new load replaces the stored handle.
     */
    private Disposable pendingDisposable, verifiedDisposable;
    private KitsContract.KitsResultCallback callback;

    public KitsPresenterImpl(KitsContract.KitsDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void loadPendingKits(boolean isOld, String startDate, String endDate) {
        final ArrayList<KitsSummaryItem> items = new ArrayList<>();
        pendingDisposable = dataSource.loadKits(isOld, startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<KitsSummaryItem>() {
                    @Override
                    public void onNext(KitsSummaryItem item) {
                        onItem(item);
                    }

                    public void onItem(KitsSummaryItem item) {
                        // Keeps only items whose status equals pendingStatus; with statuses 7, 8,
                        // 9 and 12 the list holds just the 8.
                        if (pendingStatus == item.getStatus())
                            items.add(item);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The message is whatever the repository last recorded, and the fixed text
                        // is used when it is empty.
                        String message = dataSource.getMessage();

                        // HTTP failures report their own status code; any other error is reported
                        // as 400.
                        if (throwable instanceof HttpException) {
                            HttpException exception = (HttpException) throwable;
                            callback.onResult(false,
                                    Util.isEmpty(message) ? "Sorry pending kits data loading failed" : message,
                                    exception.code(),
                                    null);
                        } else {
                            callback.onResult(false,
                                    Util.isEmpty(message) ? "Sorry pending kits data loading failed" : message,
                                    400,
                                    null);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Success always reports code 200 with the collected list, which may be
                        // empty, and passes the repository's message unchanged.
                        callback.onResult(true,
                                dataSource.getMessage(), 200,
                                items);
                    }
                });
    }

    @Override
    public void loadVerifiedKits(boolean isOld, String startDate, String endDate) {
        final ArrayList<KitsSummaryItem> items = new ArrayList<>();
        verifiedDisposable = dataSource.loadKits(isOld, startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<KitsSummaryItem>() {
                    @Override
                    public void onNext(KitsSummaryItem item) {
                        onItem(item);
                    }

                    public void onItem(KitsSummaryItem item) {
                        // Keeps items whose status is at least verifiedStatus; with statuses 7, 8,
                        // 9 and 12 the list holds the 9 and the 12.
                        if (verifiedStatus <= item.getStatus())
                            items.add(item);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Uses the same error mapping as the pending load, with its own fallback
                        // text.
                        String message = dataSource.getMessage();
                        if (throwable instanceof HttpException) {
                            HttpException exception = (HttpException) throwable;
                            callback.onResult(false,
                                    Util.isEmpty(message) ? "Sorry verified kits data loading failed" : message,
                                    exception.code(),
                                    null);
                        } else {
                            callback.onResult(false,
                                    Util.isEmpty(message) ? "Sorry verified kits data loading failed" : message,
                                    400,
                                    null);
                        }
                    }

                    @Override
                    public void onComplete() {
                        callback.onResult(true,
                                dataSource.getMessage(),
                                200, items);
                    }
                });
    }

    @Override
    public void setCallback(KitsContract.KitsResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void dispose() {
        // Each handle is checked for null because a load of that kind may never have started.
        if (pendingDisposable != null && !pendingDisposable.isDisposed())
            pendingDisposable.dispose();
        if (verifiedDisposable != null && !verifiedDisposable.isDisposed())
            verifiedDisposable.dispose();
    }
}
