/*
 * Sets the three dependencies of SVC_SoldKitsFragment: CommonTask into commonTask,
 * KitsSummaryContracts.KitsSummaryPresenter into presenter, and AppPreferences into session. The
 * overload is picked by the static argument type, and each one only assigns its field.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.svc_home_activity_root.kitssummary.KitsSummaryContracts;
import com.branebex.homeassure.util.CommonTask;

public final class SoldKitsFragmentInjector {
  public static void injectMembers(SVC_SoldKitsFragment instance, CommonTask helper) {
    instance.commonTask = helper;
  }

  public static void injectMembers(SVC_SoldKitsFragment instance, KitsSummaryContracts.KitsSummaryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMembers(SVC_SoldKitsFragment instance, AppPreferences session) {
    instance.session = session;
  }

}
