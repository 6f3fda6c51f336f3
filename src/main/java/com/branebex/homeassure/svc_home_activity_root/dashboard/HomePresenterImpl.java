/*
 * Drives the home dashboard by loading bar graph and kit status data from a HomeDataSource on the
 * io scheduler and reporting each result to a HomeView on the Android main thread. attachView has
 * to be called before any load delivers, because every callback uses the view field without a null
 * check. Graph items are collected as they arrive, then sorted by x value and turned into month
 * labels before being handed over. On failure, the data source's stored message is shown if it has
 * one, otherwise a default text. cancel disposes whichever of the two subscriptions is still
 * active.
 */
package com.branebex.homeassure.svc_home_activity_root.dashboard;

import com.branebex.homeassure.util.Util;
import com.branebex.homeassure.pojos.SVC_BarGraphItem;
import com.branebex.homeassure.pojos.SVC_HomeKItsStatusAndCircleData;
import com.branebex.homeassure.svc_home_activity_root.listing.HomeContracts;
import com.branebex.homeassure.svc_home_activity_root.listing.HomeContracts.HomeDataSource;
import com.branebex.homeassure.svc_home_activity_root.listing.HomeContracts.HomePresenter;
import com.branebex.homeassure.svc_home_activity_root.listing.HomeContracts.HomeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.HttpException;

/**
 * HomePresenterImpl
 */

public class HomePresenterImpl implements HomePresenter {

    private HomeDataSource dataSource;

    private HomeView view;

    /**
     * Held so that cancel can dispose the requests in flight. A second load overwrites the stored
     * handle, so cancel reaches only the latest one.
     */
    private Disposable graphSubscription;
    private Disposable summarySubscription;

    public HomePresenterImpl(HomeDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void loadBarGraph(String userId) {
        // Each call gets a fresh list. The observer captures it and fills it with every emitted
        // item until onComplete.
        final ArrayList<SVC_BarGraphItem> graphItems = new ArrayList<>();
        graphSubscription = dataSource.fetchBarGraph(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SVC_BarGraphItem>() {

                    @Override
                    public void onNext(SVC_BarGraphItem value) {
                        addItem(value);
                    }

                    public void addItem(SVC_BarGraphItem barGraphItem) {
                        graphItems.add(barGraphItem);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The repository keeps the message of the last response it saw. That
                        // message takes priority over the default text.
                        String msg = dataSource.getGraphMessage();
                        // An HttpException carries the HTTP status, which is passed to the view.
                        // Any other error reports code 0 here.
                        if (e instanceof HttpException) {
                            HttpException ex = (HttpException) e;
                            view.onBarGraphLoaded(false, Util.isEmpty(msg) ? "Sorry loading sales trending failed" : msg, ex.code(), null);
                        } else {
                            view.onBarGraphLoaded(false, Util.isEmpty(msg) ? "Sorry loading sales trending failed" : msg, 0, null);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Compares the x value strings lexically. A null item or a null x value
                        // compares as equal to anything, so such items have no fixed place in the
                        // order.
                        Collections.sort(graphItems, new Comparator<SVC_BarGraphItem>() {

                            @Override
                            public int compare(SVC_BarGraphItem left, SVC_BarGraphItem right) {
                                if (left == null || right == null) return 0;
                                if (left.getxValue() == null || right.getxValue() == null)
                                    return 0;
                                return left.getxValue().compareTo(right.getxValue());
                            }

                        });
                        // This has to run after the sort, because it overwrites each x value with
                        // a month name and those names would no longer sort by period.
                        formatMonths(graphItems);
                        // Success always reports code 200 with the whole list, which can be empty
                        // if the response held no items.
                        view.onBarGraphLoaded(true, "Graph data loaded successfully", 200, graphItems);
                    }
                });
    }

    @Override
    public void loadKitsStatus(String userId, boolean overall, String fromDate, String toDate) {
        summarySubscription = dataSource.fetchKitsStatus(userId, overall, fromDate, toDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<SVC_HomeKItsStatusAndCircleData>() {

                    @Override
                    public void onSuccess(SVC_HomeKItsStatusAndCircleData data) {
                        view.onKitsStatusLoaded(true, "Sales summary loaded successfully", 200, data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same fallback rule as the graph path, using the message from the last
                        // summary response.
                        String msg = dataSource.getSummaryMessage();
                        if (e instanceof HttpException) {
                            HttpException ex = (HttpException) e;
                            view.onKitsStatusLoaded(false, Util.isEmpty(msg) ? "Sorry loading sales summary details failed" : msg, ex.code(), null);
                        } else {
                            // Non-HTTP failures report 400 on this path, while the graph path
                            // reports 0 for the same case.
                            view.onKitsStatusLoaded(false, Util.isEmpty(msg) ? "Sorry loading sales summary details failed" : msg, 400, null);
                        }
                    }

                });
    }

    /**
     * Changes the given items in place and returns nothing. The list the view receives is the same
     * one that was sorted.
     */
    public void formatMonths(ArrayList<SVC_BarGraphItem> items) {
        for (int i = 0; i < items.size(); i++) {
            formatMonth(items.get(i));
        }
    }


    private void formatMonth(SVC_BarGraphItem item) {
        String value = item.getxValue();
        if (value != null) {
            // The second dash-separated part is read as the month. For example, "2019-03" splits
            // into "2019" and "03", which gives 3 and becomes "Mar".
            String[] numbers = value.split("-");
            int month = Util.toInt(numbers[1]);

            switch (month) {
                case 1:
                    item.setxValue("Jan");
                    break;
                case 2:
                    item.setxValue("Feb");
                    break;
                case 3:
                    item.setxValue("Mar");
                    break;
                case 4:
                    item.setxValue("Apr");
                    break;
                case 5:
                    item.setxValue("May");
                    break;
                case 6:
                    item.setxValue("Jun");
                    break;
                case 7:
                    item.setxValue("Jul");
                    break;
                case 8:
                    item.setxValue("Aug");
                    break;
                case 9:
                    item.setxValue("Sept");
                    break;
                case 10:
                    item.setxValue("Oct");
                    break;
                case 11:
                    item.setxValue("Nov");
                    break;
                case 12:
                    item.setxValue("Dec");
                    break;
              // A month number outside 1 to 12 leaves the original x value unchanged.
              default:

            }
        }
    }

    @Override
    public void attachView(HomeContracts.HomeView v) {
        this.view = v;
    }

    @Override
    public void cancel() {
        // The null check covers cancel being called before any load. The isDisposed check skips
        // subscriptions that are already finished or cancelled.
        if (graphSubscription != null && !graphSubscription.isDisposed()) {
            graphSubscription.dispose();
        }
        if (summarySubscription != null && !summarySubscription.isDisposed()) {
            summarySubscription.dispose();
        }
    }
}
