/*
 * Declares the three roles of the kit details screen: a source that streams a kit's items by id, a
 * presenter that loads them, and a view that takes one result callback.
 */
package com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.kit_details;

import com.branebex.homeassure.pojos.SVR_KitDetailsItem;

import io.reactivex.Observable;

import java.util.List;

public interface KitDetailsContract {
    interface KitDetailsSource {
        Observable<SVR_KitDetailsItem> fetchKitDetails(int kitId);

    }

    interface KitDetailsView {
        void onResult(boolean success, String message, List<SVR_KitDetailsItem> items, int code);
    }

    interface KitDetailsPresenter {
        void attachView(KitDetailsView view);

        void loadKitDetails(int kitId);

        void dispose();
    }
}
