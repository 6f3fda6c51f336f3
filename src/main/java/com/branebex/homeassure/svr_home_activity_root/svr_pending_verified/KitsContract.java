/*
 * Declares the three roles of the kits screen: a presenter that starts pending or verified loads
 * and reports through a callback, a data source that streams kit items, and the callback that
 * receives the outcome.
 */
package com.branebex.homeassure.svr_home_activity_root.svr_pending_verified;

import com.branebex.homeassure.pojos.KitsSummaryItem;

import io.reactivex.Observable;

import java.util.List;

public interface KitsContract {
    interface KitsPresenter {
        void loadPendingKits(boolean isOld, String startDate, String endDate);

        void loadVerifiedKits(boolean isOld, String startDate, String endDate);

        void setCallback(KitsResultCallback callback);

        void dispose();
    }

    interface KitsDataSource {
        Observable<KitsSummaryItem> loadKits(boolean isOld, String startDate, String endDate);

        String getMessage();
    }

    interface KitsResultCallback {
        void onResult(boolean success, String message, int code, List<KitsSummaryItem> kits);
    }
}
