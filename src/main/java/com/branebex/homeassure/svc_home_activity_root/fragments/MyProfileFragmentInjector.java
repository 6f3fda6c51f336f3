/*
 * Writes four dependencies straight into SVC_MyProfileFragment fields, one overload per argument
 * type. Field names do not always match parameter names: AppPreferences lands in appPreferences,
 * CommonTask in commonTask, and the SplashContract.Presenter in the field called presenter, which
 * is separate from logoutPresenter. Nothing is checked, so passing null just stores null.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.splash.SplashContract;
import com.branebex.homeassure.svc_home_activity_root.logout.LogoutContracts;
import com.branebex.homeassure.util.CommonTask;

public final class MyProfileFragmentInjector {
  public static void injectMembers(SVC_MyProfileFragment instance, AppPreferences session) {
    instance.appPreferences = session;
  }

  public static void injectMembers(SVC_MyProfileFragment instance, CommonTask helper) {
    instance.commonTask = helper;
  }

  public static void injectMembers(SVC_MyProfileFragment instance,
      LogoutContracts.LogoutPresenter logoutPresenter) {
    instance.logoutPresenter = logoutPresenter;
  }

  public static void injectMembers(SVC_MyProfileFragment instance, SplashContract.Presenter kitPresenter) {
    instance.presenter = kitPresenter;
  }

}
