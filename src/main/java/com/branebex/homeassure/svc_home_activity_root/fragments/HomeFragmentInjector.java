/*
 * Sets the dependencies of an SVC_Home_Fragment by writing its fields directly. The three
 * overloads differ only in argument type, so the static type passed picks the field: a CommonTask
 * goes to messageHelper, a HomePresenter to presenter, and AppPreferences to session.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.svc_home_activity_root.listing.HomeContracts;
import com.branebex.homeassure.util.CommonTask;

public final class HomeFragmentInjector {
  public static void injectMembers(SVC_Home_Fragment instance, CommonTask messageHelper) {
    instance.messageHelper = messageHelper;
  }

  public static void injectMembers(SVC_Home_Fragment instance, HomeContracts.HomePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMembers(SVC_Home_Fragment instance, AppPreferences session) {
    instance.session = session;
  }

}
