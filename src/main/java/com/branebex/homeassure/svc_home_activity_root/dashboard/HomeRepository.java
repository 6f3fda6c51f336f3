/*
 * Calls PerformanceApi with a stored authorization header and reshapes the responses into the
 * objects the home presenter uses. The graph path unpacks a map of lists of performance items into
 * a stream of single bar items. The summary path turns the first entry of a map into one kits
 * status object with a computed rejection percentage. Each path records the server's message in a
 * field as a side effect, and the presenter reads it back after an error. Both requests share one
 * header value, fixed when the repository is built.
 */
package com.branebex.homeassure.svc_home_activity_root.dashboard;

import com.branebex.homeassure.api.PerformanceApi;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.pojos.NetworkResponse;
import com.branebex.homeassure.pojos.SVC_BarGraphItem;
import com.branebex.homeassure.pojos.SVC_HomeKItsStatusAndCircleData;
import com.branebex.homeassure.pojos.SVC_PerformanceItem;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The Repository.
 */

public class HomeRepository {

    private PerformanceApi apiService;
    private AppPreferences session;
    /**
     * Built once in the constructor, so this instance keeps the token that the preferences held at
     * that moment.
     */
    private String token;


    /**
     * Holds the message of the last graph response that got past the first mapping step, or null
     * if none has.
     */
    private String graphMessage;

    private String summaryMessage;

    public HomeRepository(PerformanceApi apiService, AppPreferences session) {
        this.apiService = apiService;
        this.session = session;
        // The header value is the literal "Token " followed by the stored user token.
        this.token = "Token " + session.getUserToken();
    }

    /**
     * Fetches the sales trend for the given user and maps each performance item to a bar graph item.
     *
     * @param userId The user's unique id.
     * @return The response items as {@link SVC_BarGraphItem} used to populate the bar graph.
     */
    public Observable<SVC_BarGraphItem> fetchBarGraph(String userId) {

        // The steps below fan out one response into one map, one entry per key, one list per
        // entry, one item per list element, and one bar item per performance item.
        return apiService.getExecutivePerformanceTrend(token, userId)
                .flatMap(new Function<NetworkResponse<HashMap<String, ArrayList<SVC_PerformanceItem>>>, ObservableSource<HashMap<String, ArrayList<SVC_PerformanceItem>>>>() {

                    @Override
                    public ObservableSource<HashMap<String, ArrayList<SVC_PerformanceItem>>> apply(NetworkResponse<HashMap<String, ArrayList<SVC_PerformanceItem>>> networkResponse) {
                        // The message is saved before the data is unwrapped, so it is kept even if
                        // a later step fails. If the request itself fails, this line never runs
                        // and the field keeps its earlier value.
                        graphMessage = networkResponse.getMessage();
                        // Observable.just rejects null, so a response with no data ends the stream
                        // with an error.
                        return Observable.just(networkResponse.getData());
                    }
                })
                .flatMapIterable(new Function<HashMap<String, ArrayList<SVC_PerformanceItem>>, Iterable<HashMap.Entry<String, ArrayList<SVC_PerformanceItem>>>>() {

                    @Override
                    public Iterable<HashMap.Entry<String, ArrayList<SVC_PerformanceItem>>> apply(HashMap<String, ArrayList<SVC_PerformanceItem>> map) {
                        // HashMap iteration order is unspecified, so items reach the presenter in
                        // no set order; the presenter sorts them itself.
                        return map.entrySet();
                    }
                })
                .flatMap(new Function<HashMap.Entry<String, ArrayList<SVC_PerformanceItem>>, ObservableSource<ArrayList<SVC_PerformanceItem>>>() {

                    @Override
                    public ObservableSource<ArrayList<SVC_PerformanceItem>> apply(HashMap.Entry<String, ArrayList<SVC_PerformanceItem>> item) {
                        return Observable.just(item.getValue());
                    }
                })
                .flatMap(new Function<ArrayList<SVC_PerformanceItem>, ObservableSource<SVC_PerformanceItem>>() {

                    @Override
                    public ObservableSource<SVC_PerformanceItem> apply(ArrayList<SVC_PerformanceItem> pItems) {
                        return Observable.fromIterable(pItems);
                    }
                })
                .flatMap(new Function<SVC_PerformanceItem, ObservableSource<SVC_BarGraphItem>>() {

                    @Override
                    public ObservableSource<SVC_BarGraphItem> apply(SVC_PerformanceItem pItem) {
                        // The period becomes the x value. The activated value is cast to int, so
                        // any fraction is cut toward zero, for example 12.7 gives 12.
                        return Observable.just(new SVC_BarGraphItem(pItem.getPeriod(), (int) pItem.getActivatedvalue()));
                    }
                });
    }

    /**
     * Fetch the summary details used to display the sales performance details.
     *
     * @param userId   The user's unique id.
     * @param overall  Get summary details or performance details.
     * @param fromDate Sales from date
     * @param toDate   The sales to date
     * @return The summary details.
     */
    public Single<SVC_HomeKItsStatusAndCircleData> fetchSummary(String userId, boolean overall, String fromDate, String toDate) {

        // The overall flag picks the endpoint. When it is true, the general summary is requested
        // and fromDate and toDate are ignored. When it is false, the date range is sent.
        return (overall ? apiService.getExecutiveSummary(token, userId) : apiService.getExecutivePerformanceSummary(token, userId, fromDate, toDate))
                .flatMap(new Function<NetworkResponse<HashMap<String, SVC_PerformanceItem>>, SingleSource<HashMap<String, SVC_PerformanceItem>>>() {

                    @Override
                    public SingleSource<HashMap<String, SVC_PerformanceItem>> apply(NetworkResponse<HashMap<String, SVC_PerformanceItem>> networkResponse) {
                        // As on the graph path, this records the message before the data is
                        // unwrapped. A failed request leaves the previous value in place.
                        summaryMessage = networkResponse.getMessage();
                        return Single.just(networkResponse.getData());
                    }
                })
                .flatMap(new Function<HashMap<String, SVC_PerformanceItem>, SingleSource<Set<HashMap.Entry<String, SVC_PerformanceItem>>>>() {

                    @Override
                    public SingleSource<Set<HashMap.Entry<String, SVC_PerformanceItem>>> apply(HashMap<String, SVC_PerformanceItem> summaryMap) {
                        return Single.just(summaryMap.entrySet());
                    }
                })
                .map(new Function<Set<HashMap.Entry<String, SVC_PerformanceItem>>, Iterable<HashMap.Entry<String, SVC_PerformanceItem>>>() {

                    @Override
                    public Iterable<HashMap.Entry<String, SVC_PerformanceItem>> apply(Set<HashMap.Entry<String, SVC_PerformanceItem>> entries) {
                        return entries;
                    }
                })
                .map(new Function<Iterable<Map.Entry<String, SVC_PerformanceItem>>, SVC_HomeKItsStatusAndCircleData>() {

                    // Only the first entry of the response is used to build the summary.
                    @Override
                    public SVC_HomeKItsStatusAndCircleData apply(Iterable<Map.Entry<String, SVC_PerformanceItem>> entries) {
                        Iterator<Map.Entry<String, SVC_PerformanceItem>> iterator = entries.iterator();

                        // If the map is empty or its first value is null, this returns null.
                        // RxJava's map turns a null result into a NullPointerException, which
                        // reaches the presenter's onError.
                        if (iterator.hasNext()) {
                            Map.Entry<String, SVC_PerformanceItem> entry = iterator.next();
                            SVC_PerformanceItem pItem = entry.getValue();

                            if (pItem != null) {

                                // Rejected as a percentage of sold. For example, 5 rejected out of
                                // 40 sold gives 12.5. Zero sold gives 0 instead of dividing.
                                float rejectedPercentage = pItem.getSold() == 0 ? 0.00F : (pItem.getRejected() * 100.0F) / pItem.getSold();

                                return new SVC_HomeKItsStatusAndCircleData(pItem.getSold(),
                                        rejectedPercentage, pItem.getFine(),
                                        pItem.getActivatedvalue(), pItem.getRejected(),
                                        pItem.getActivations(), pItem.getPartialactivations());
                            }
                        }
                        return null;
                    }
                })
                .flatMap(new Function<SVC_HomeKItsStatusAndCircleData, SingleSource<SVC_HomeKItsStatusAndCircleData>>() {

                    @Override
                    public SingleSource<SVC_HomeKItsStatusAndCircleData> apply(SVC_HomeKItsStatusAndCircleData summary) {
                        return Single.just(summary);
                    }
                });
    }

    /**
     * Returns the message of the most recent graph response, which may belong to an earlier
     * request than the one that just failed.
     */
    public String getGraphMessage() {
        return graphMessage;
    }

    public String getSummaryMessage() {
        return summaryMessage;
    }
}
