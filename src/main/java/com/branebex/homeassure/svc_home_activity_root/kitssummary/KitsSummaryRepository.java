/*
 * Fetches kit summaries and the kit status lookup in parallel, joins them, and flattens the result
 * into a stream of single items. Observable.zip waits for one reply from each call. The combiner
 * then fills in each item's status name and shortens its purchase date. Two flatMaps unwrap the
 * response to its wrapper and the wrapper to its result list. The server message is stored as a
 * side effect and read later through getMessage().
 */
package com.branebex.homeassure.svc_home_activity_root.kitssummary;

import com.branebex.homeassure.api.KitsSummaryQueryApi;
import com.branebex.homeassure.api.LookupApi;
import com.branebex.homeassure.pojos.KitsSummaryItem;
import com.branebex.homeassure.pojos.KitsSummaryWrapper;
import com.branebex.homeassure.pojos.NetworkResponse;
import com.branebex.homeassure.preferences.AppPreferences;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class KitsSummaryRepository  {
    private KitsSummaryQueryApi service;
    private AppPreferences session;
    private LookupApi statusSource;
    /**
     * Built once from the stored user token as "Token " plus the token, so every fetch sends the
     * token that was current when this repository was made.
     */
    private String authToken;
    /**
     * Set only by a reply whose statuses and results are all present and non-empty. Otherwise it
     * keeps its previous value, which is null before the first such reply.
     */
    private String message;

    public KitsSummaryRepository(KitsSummaryQueryApi service,
                                 AppPreferences session,
                                 LookupApi statusSource) {
        this.service = service;
        this.session = session;
        this.authToken = "Token " + session.getUserToken();
        this.statusSource = statusSource;
    }

    public Observable<KitsSummaryItem> fetchSummaries(boolean fullHistory, String toDate, String fromDate) {
        // When fullHistory is true the undated summary call is used. Otherwise toDate and fromDate
        // go to the dated call in that order.
        return Observable.zip(statusSource.getKitStatuses(),
                fullHistory ?
                        service.getKitsSummary(authToken) :
                        service.getKitsSummaryByDate(authToken, toDate, fromDate),
                    new BiFunction<NetworkResponse<HashMap<String, String>>,
                         NetworkResponse<KitsSummaryWrapper>,
                            NetworkResponse<KitsSummaryWrapper>>(){

                @Override
                public NetworkResponse<KitsSummaryWrapper> apply(
                                    NetworkResponse<HashMap<String, String>> statusList,
                                    NetworkResponse<KitsSummaryWrapper> summaries) {
                    // Items are changed only when both replies carry data and at least one result.
                    // An empty or partial reply passes through untouched.
                    if(statusList != null &&
                            summaries != null &&
                            statusList.getData() != null &&
                            summaries.getData() != null &&
                            summaries.getData().getResults() != null &&
                            summaries.getData().getResults().size() > 0) {
                        HashMap<String, String> statusMap = statusList.getData();
                        // Attach each kit's status name and keep only the first 10 characters of its purchase date.
                        for (int i = 0; i < summaries.getData().getResults().size(); ++i) {
                            // The status is turned into text for the map lookup, so a status of 3
                            // is looked up under "3". A status absent from the map sets a null
                            // status name.
                            summaries.getData().getResults().get(i)
                                              .setStatusName(statusMap.get(summaries.getData().getResults().get(i).getStatus() + ""));
                            summaries.getData().getResults().get(i)
                                    .setPurchasedate(summaries.getData().getResults().get(i).getPurchasedate().trim());
                            // Traced: " abcdefghijkl " is trimmed to "abcdefghijkl" and then cut
                            // to "abcdefghij". A trimmed value of 10 characters or fewer stays as
                            // it is.
                            summaries.getData().getResults().get(i)
                                    .setPurchasedate(summaries.getData().getResults().get(i).getPurchasedate().length() > 10 ?
                                    summaries.getData().getResults().get(i).getPurchasedate().substring(0, 10) : summaries.getData().getResults().get(i).getPurchasedate());
                        }
                        message = summaries.getMessage();
                    }
                    return summaries;
                }
            }).flatMap(new Function<NetworkResponse<KitsSummaryWrapper>, ObservableSource<KitsSummaryWrapper>>() {
                @Override
                public ObservableSource<KitsSummaryWrapper> apply(NetworkResponse<KitsSummaryWrapper> kitsSummary) throws Exception {
                    return Observable.just(kitsSummary.getData());
                }
            }).flatMap(new Function<KitsSummaryWrapper, ObservableSource<KitsSummaryItem>>() {
                @Override
                public ObservableSource<KitsSummaryItem> apply(KitsSummaryWrapper results) throws Exception {
                    // Emits each result as its own item, in list order, then completes.
                    return Observable.fromIterable(results.getResults());
                }
            });
    }

    public String getMessage() {
        return message;
    }
}
