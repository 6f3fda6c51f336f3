/*
 * Assigns the fragment's package-private helper and presenter fields directly, one static method
 * per field, which works only because it sits in the fragment's package.
 */
package com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.verified_roo;

import com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.kit_details.KitDetailsContract;
import com.branebex.homeassure.util.CommonTask;

public final class VerifiedKitsProductsDetailsInjector {

    public static void setHelper(SVR_VerifiedKitsProductsDetailsDialogFragment f, CommonTask helper) {
        f.helper = helper;
    }

    public static void setPresenter(SVR_VerifiedKitsProductsDetailsDialogFragment f,
                             KitDetailsContract.KitDetailsPresenter presenter) {
        f.presenter = presenter;
    }
}
