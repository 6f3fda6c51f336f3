/*
 * Stores the given CommonTask in SVC_SellKitsFragment's injectedHelper field, with no other
 * effect.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import com.branebex.homeassure.util.CommonTask;

public final class SellKitsFragmentInjector {
  public static void injectMembers(SVC_SellKitsFragment instance, CommonTask injectedHelper) {
    instance.injectedHelper = injectedHelper;
  }
}
