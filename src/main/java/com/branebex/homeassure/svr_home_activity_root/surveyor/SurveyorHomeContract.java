/*
 * Defines the three roles of the surveyor home screen. A Repository fetches counts as an RxJava
 * Single and exposes the last server message. A Presenter is driven by the view, and a Callback
 * receives each outcome with a success flag, message, HTTP code and counts.
 */
package com.branebex.homeassure.svr_home_activity_root.surveyor;

import com.branebex.homeassure.pojos.SurveyorHomeItem;

import io.reactivex.Single;

public interface SurveyorHomeContract {

    interface Repository {
        Single<SurveyorHomeItem> fetchSurveyorHome(String userId, boolean allTime, String from, String to);

        String getMessage();
    }

    interface Presenter {
        void setCallback(Callback callback);

        void loadSurveyorHome(String userId, boolean allTime, String from, String to);

        void dispose();
    }

    interface Callback {
        void onResult(boolean result, boolean allTime, String message,
                      int httpCode, SurveyorHomeItem dashCount);
    }
}
