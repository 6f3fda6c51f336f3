/*
 * Defines the kit details pieces: a presenter that takes a callback, loads one kit by id and
 * disposes; the callback receiving success, message and items; and a data source streaming items
 * and its last message.
 */
package com.branebex.homeassure.svc_home_activity_root.kitdetails;

import com.branebex.homeassure.pojos.SVC_KitDetailsItem;

import io.reactivex.Observable;

import java.util.List;

public interface KitDetailsContract {
    interface KitDetailsPresenter {
        void setView(ResultCallback view);

        void loadKitDetails(int kitId);

        void dispose();
    }

    interface ResultCallback {
        void onResult(boolean success, String message, List<SVC_KitDetailsItem> items);
    }

    interface KitDetailsDataSource {
        Observable<SVC_KitDetailsItem> getKitDetails(int kitId);

        String getMessage();
    }
}
