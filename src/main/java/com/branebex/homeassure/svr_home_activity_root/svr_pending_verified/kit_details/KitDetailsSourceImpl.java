/*
 * Adapts KitDetailsRepository to the KitDetailsSource interface by forwarding each fetch for a kit
 * id straight to the repository, with no caching, threading or error handling of its own.
 */
package com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.kit_details;

import com.branebex.homeassure.pojos.SVR_KitDetailsItem;

import io.reactivex.Observable;

public class KitDetailsSourceImpl implements KitDetailsContract.KitDetailsSource {

    KitDetailsRepository repository;

    public KitDetailsSourceImpl(KitDetailsRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<SVR_KitDetailsItem> fetchKitDetails(int kitId) {
        return repository.fetchKitDetails(kitId);
    }
}
