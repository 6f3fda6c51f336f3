/*
 * Assigns the two dependencies of SVC_SellAddCustomerFragment: a CommonTask into commonTask and a
 * SplashContract.Presenter into presenter, chosen by the overload's argument type.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import com.branebex.homeassure.splash.SplashContract;
import com.branebex.homeassure.util.CommonTask;

public final class SellAddCustomerFragmentInjector {
  public static void injectMembers(SVC_SellAddCustomerFragment instance, CommonTask uiHelper) {
    instance.commonTask = uiHelper;
  }

  public static void injectMembers(SVC_SellAddCustomerFragment instance, SplashContract.Presenter presenter) {
    instance.presenter = presenter;
  }

}
