/*
 * Assigns the two dependencies of SVC_SoldKitsProductsDetailsDialogFragment by overload: a
 * CommonTask into commonTask and a KitDetailsContract.KitDetailsPresenter into presenter. Each is
 * a plain field write with no checks.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import com.branebex.homeassure.svc_home_activity_root.kitdetails.KitDetailsContract;
import com.branebex.homeassure.util.CommonTask;

public final class SoldKitsProductsDetailsDialogFragmentInjector {
  public static void injectMembers(SVC_SoldKitsProductsDetailsDialogFragment instance,
      CommonTask helper) {
    instance.commonTask = helper;
  }

  public static void injectMembers(SVC_SoldKitsProductsDetailsDialogFragment instance,
      KitDetailsContract.KitDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

}
