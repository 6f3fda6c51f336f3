/*
 * Adapts KitsSummaryRepository to the source role by passing both the fetch and the message read
 * straight through. The message seen here is therefore the one the repository stored on its last
 * fully processed reply.
 */
package com.branebex.homeassure.svc_home_activity_root.kitssummary;

import com.branebex.homeassure.pojos.KitsSummaryItem;

import io.reactivex.Observable;

public class KitsSummarySourceImpl implements KitsSummaryContracts.KitsSummarySource {
    private KitsSummaryRepository repository;

    public KitsSummarySourceImpl(KitsSummaryRepository repository){
        this.repository = repository;
    }

    @Override
    public Observable<KitsSummaryItem> fetchSummaries(boolean fullHistory, String toDate, String fromDate) {
        return repository.fetchSummaries(fullHistory, toDate, fromDate);
    }

    @Override
    public String getMessage() {
        return repository.getMessage();
    }
}
