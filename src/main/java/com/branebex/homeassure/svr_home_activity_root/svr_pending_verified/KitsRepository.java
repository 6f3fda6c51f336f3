/*
 * Fetches the kit summary list together with the status lookup table and turns it into a stream of
 * single kits. loadKitsSummary zips the two calls, fills in each kit's status name and trims its
 * purchase date. It then records the response message for getMessage and emits the results one
 * item at a time. The auth header is built once from the session token in the constructor, and
 * every request from this instance uses it.
 */
package com.branebex.homeassure.svr_home_activity_root.svr_pending_verified;

import com.branebex.homeassure.api.KitsSummaryApi;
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

public class KitsRepository {
    private KitsSummaryApi apiService;
    private AppPreferences session;
    private String authHeader, message, userId;
    private LookupApi lookupApi;

    public KitsRepository(KitsSummaryApi apiService, AppPreferences session, LookupApi lookupApi) {
        this.apiService = apiService;
        this.session = session;
        this.authHeader = "Token " + session.getUserToken();
        this.userId = session.getUserUniqueId();
        this.lookupApi = lookupApi;
    }

    public Observable<KitsSummaryItem> loadKitsSummary(boolean isOld, String startDate, String endDate) {

        // zip pairs one response from each call, so the stream fails if either request fails.
        // isOld picks the undated summary call instead of the one filtered by start and end date.
        return (Observable.zip(lookupApi.getKitStatuses(),
                        isOld ? apiService.getKitsSummary(authHeader) :
                                apiService.getKitsSummaryByDate(authHeader, startDate, endDate),
                        new BiFunction<NetworkResponse<HashMap<String, String>>, NetworkResponse<KitsSummaryWrapper>, NetworkResponse<KitsSummaryWrapper>>() {
                            @Override
                            public NetworkResponse<KitsSummaryWrapper> apply(NetworkResponse<HashMap<String, String>> lookup
                                    , NetworkResponse<KitsSummaryWrapper> response) {
                                // Kits are changed only when both responses carry data and there
                                // is at least one result; otherwise the response passes through
                                // unchanged.
                                if (lookup != null && response != null
                                        && lookup.getData() != null && response.getData() != null
                                        && response.getData().getResults() != null
                                        && response.getData().getResults().size() > 0) {

                                    HashMap<String, String> statuses = lookup.getData();
                                    KitsSummaryItem kit;

                                    for (int i = 0;
                                         i < response.getData().getResults().size();
                                         i++) {
                                        kit = response.getData().getResults().get(i);
                                        // The status number is turned into a string key for the
                                        // lookup map; an unknown status gives a null name.
                                        kit.setStatusName(statuses.get(kit.getStatus() + ""));
                                        //Get only date value from purchase date
                                        kit.setPurchasedate(kit.getPurchasedate().trim());
                                        // After trimming, a value longer than ten characters keeps
                                        // its first ten, so a 19-character value becomes 10
                                        // characters while a 10-character one stays whole.
                                        kit.setPurchasedate((kit.getPurchasedate().length() > 10)
                                                ? kit.getPurchasedate().substring(0, 10)
                                                : kit.getPurchasedate());
                                    }
                                }
                                // Stored for getMessage, which the presenter reads when the load
                                // completes or fails.
                                message = response.getMessage();
                                return response;
                            }
                        }))
                .flatMap(new Function<NetworkResponse<KitsSummaryWrapper>, ObservableSource<KitsSummaryWrapper>>() {
                    @Override
                    public ObservableSource<KitsSummaryWrapper> apply(NetworkResponse<KitsSummaryWrapper> response) {
                        // RxJava 2 rejects a null in Observable.just, so a response without data
                        // ends the stream with an error.
                        return Observable.just(response.getData());
                    }
                })
                .flatMap(new Function<KitsSummaryWrapper, ObservableSource<KitsSummaryItem>>() {
                    @Override
                    public ObservableSource<KitsSummaryItem> apply(KitsSummaryWrapper wrapper) {
                        // Emits each result as its own item and then completes; an empty list
                        // completes at once.
                        return Observable.fromIterable(wrapper.getResults());
                    }
                });
    }

    public String getMessage() {
        return message;
    }
}
