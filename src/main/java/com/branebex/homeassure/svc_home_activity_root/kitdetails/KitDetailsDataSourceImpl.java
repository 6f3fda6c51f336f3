/*
 * Passes kit detail requests and the last message straight through to the wrapped
 * KitDetailsLoader, adding no logic of its own.
 */
package com.branebex.homeassure.svc_home_activity_root.kitdetails;

import com.branebex.homeassure.pojos.SVC_KitDetailsItem;

import io.reactivex.Observable;

public class KitDetailsDataSourceImpl implements KitDetailsContract.KitDetailsDataSource {
    private KitDetailsLoader loader;

    public KitDetailsDataSourceImpl(KitDetailsLoader loader) {
        this.loader = loader;
    }

    @Override
    public Observable<SVC_KitDetailsItem> getKitDetails(int kitId) {
        return loader.loadKitDetails(kitId);
    }

    @Override
    public String getMessage() {
        return loader.getMessage();
    }
}
