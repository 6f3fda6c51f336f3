/*
 * Declares the three roles of the kits-summary screen. A source streams summary items and keeps
 * the server's last message. A presenter loads, attaches a listener and cancels. A listener
 * receives status, message, code and items.
 */
package com.branebex.homeassure.svc_home_activity_root.kitssummary;

import com.branebex.homeassure.pojos.KitsSummaryItem;

import io.reactivex.Observable;

import java.util.List;

public interface KitsSummaryContracts {
    interface KitsSummarySource {
        Observable<KitsSummaryItem> fetchSummaries(boolean fullHistory, String toDate, String fromDate);
        String getMessage();
    }

    interface KitsSummaryPresenter {
        void load(boolean fullHistory, String query, String toDate, String fromDate);
        void attach(KitsSummaryListener listener);
        void dispose();
    }

    interface KitsSummaryListener {
        void onResult(boolean status, String message, int code, List<KitsSummaryItem> items);
    }
}
