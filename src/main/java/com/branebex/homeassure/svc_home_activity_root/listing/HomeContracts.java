/*
 * Declares the home contracts: a data source that fetches kit status and bar graph data, a
 * presenter that loads them for a user ID, and a view given each result with a success flag,
 * message and status code.
 */
package com.branebex.homeassure.svc_home_activity_root.listing;

import com.branebex.homeassure.pojos.SVC_BarGraphItem;
import com.branebex.homeassure.pojos.SVC_HomeKItsStatusAndCircleData;

import io.reactivex.Single;
import io.reactivex.Observable;

import java.util.ArrayList;

public interface HomeContracts {

    interface HomeView {
        void onKitsStatusLoaded(boolean success, String message, int statusCode, SVC_HomeKItsStatusAndCircleData homeKItsStatusAndCircleData);
        void onBarGraphLoaded(boolean success, String message, int statusCode, ArrayList<SVC_BarGraphItem> svc_barGraphItems);
    }

    interface HomePresenter {
        void loadKitsStatus(String userId, boolean overall, String fromDate, String toDate);
        void loadBarGraph(String userId);
        void attachView(HomeView view);
        void cancel();
    }

    interface HomeDataSource {
        Single<SVC_HomeKItsStatusAndCircleData> fetchKitsStatus(String userId, boolean overall, String fromDate, String toDate);
        /**
         * Emits bar graph items one at a time, but the view takes them as one list, so a presenter
         * has to collect them first.
         */
        Observable<SVC_BarGraphItem> fetchBarGraph(String userId);
        String getGraphMessage();
        String getSummaryMessage();
    }

}
