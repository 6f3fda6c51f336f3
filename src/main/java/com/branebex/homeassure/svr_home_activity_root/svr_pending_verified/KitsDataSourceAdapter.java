/*
 * Exposes a KitsRepository as a KitsDataSource by passing each call straight through, so loads and
 * the message both come from the repository's own state.
 */
package com.branebex.homeassure.svr_home_activity_root.svr_pending_verified;

import com.branebex.homeassure.pojos.KitsSummaryItem;

import io.reactivex.Observable;

public class KitsDataSourceAdapter implements KitsContract.KitsDataSource {
    private KitsRepository repository;

    public KitsDataSourceAdapter(KitsRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<KitsSummaryItem> loadKits(boolean isOld, String startDate, String endDate) {
        return repository.loadKitsSummary(isOld, startDate, endDate);
    }

    @Override
    public String getMessage() {
        // Returns the message the repository recorded from its latest response.
        return repository.getMessage();
    }
}
