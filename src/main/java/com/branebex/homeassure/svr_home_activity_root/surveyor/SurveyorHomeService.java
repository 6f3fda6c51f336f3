/*
 * Fetches a surveyor's performance summary and turns it into a SurveyorHomeItem. fetchSurveyorHome
 * picks the all-time or date-range endpoint. Its chain then stores the response message, unwraps
 * the map payload, keeps one map entry or all-zero counts when the map is empty, and copies the
 * five counts. The message field is shared state: getMessage returns what the latest response set,
 * and the presenter reads it on errors.
 */
package com.branebex.homeassure.svr_home_activity_root.surveyor;

import com.branebex.homeassure.api.SurveyorPerformanceApi;
import com.branebex.homeassure.pojos.NetworkResponse;
import com.branebex.homeassure.pojos.SVR_PerformanceItem;
import com.branebex.homeassure.pojos.SurveyorHomeItem;
import com.branebex.homeassure.preferences.AppPreferences;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SurveyorHomeService {
    private String message;

    private SurveyorPerformanceApi api;
    private AppPreferences session;
    private String authHeader;

    public SurveyorHomeService(SurveyorPerformanceApi api, AppPreferences session) {
        this.api = api;
        this.session = session;
        // The header is built once here as "Token " plus the stored user token, so a token saved
        // after construction is not used by this instance.
        this.authHeader = "Token " + session.getUserToken();
    }

    public Single<SurveyorHomeItem> fetchSurveyorHome(String userId, boolean allTime, String from, String to) {
        // With allTime true, from and to are ignored and the undated endpoint is called; otherwise
        // both dates go to the dated endpoint.
        Single<NetworkResponse<HashMap<String, SVR_PerformanceItem>>> surveyorItemResponseAsync = allTime ?
                api.getSurveyorSummary(authHeader, userId)
                : api.getSurveyorSummaryByDate(authHeader, userId, from, to);

        return surveyorItemResponseAsync.flatMap(new Function<NetworkResponse<HashMap<String, SVR_PerformanceItem>>, SingleSource<HashMap<String, SVR_PerformanceItem>>>() {
            @Override
            public SingleSource<HashMap<String, SVR_PerformanceItem>> apply(NetworkResponse<HashMap<String, SVR_PerformanceItem>> response) {
                // This runs only after a response body has arrived, so a failed request leaves
                // message unchanged. If getData() returns null, Single.just throws and the chain
                // ends in onError.
                message = response.getMessage();
                return Single.just(response.getData());
            }
        }).flatMap(new Function<HashMap<String, SVR_PerformanceItem>, SingleSource<SVR_PerformanceItem>>() {
            @Override
            public SingleSource<SVR_PerformanceItem> apply(HashMap<String, SVR_PerformanceItem> performanceItemHashMap) {
                // Only the first entry is used. With several entries, which one comes first
                // depends on HashMap iteration order, which is unspecified.
                Iterator<Map.Entry<String, SVR_PerformanceItem>> entries = performanceItemHashMap.entrySet().iterator();

                if (entries != null && entries.hasNext()) {
                    Map.Entry<String, SVR_PerformanceItem> entry = entries.next();
                    return Single.just(entry.getValue());

                } else {
                    // No figures for this surveyor: all counts are zero.
                    return Single.just(new SVR_PerformanceItem(0, 0, 0, 0, 0));
                }
            }
        }).map(new Function<SVR_PerformanceItem, SurveyorHomeItem>() {
            @Override
            public SurveyorHomeItem apply(SVR_PerformanceItem performanceItem) {
                // Counts are passed in the order verified, rejected, partial activations, total,
                // pending.
                return new SurveyorHomeItem(performanceItem.getVerified(),
                        performanceItem.getRejected(),
                        performanceItem.getPartialactivations(),
                        performanceItem.getTotal(),
                        performanceItem.getPending());
            }
        }).flatMap(new Function<SurveyorHomeItem, SingleSource<SurveyorHomeItem>>() {
            @Override
            public SingleSource<SurveyorHomeItem> apply(SurveyorHomeItem item) {
                // This step re-emits the item unchanged.
                return Single.just(item);
            }
        });
    }

    public String getMessage() {
        // Returns null until a response has reached the message-storing step; after that it holds
        // the text from the most recent such response.
        return message;
    }

}
