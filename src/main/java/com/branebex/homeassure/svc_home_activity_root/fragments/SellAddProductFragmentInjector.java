/*
 * Fills SVC_SellAddProductFragment's fields by overload: a CommonTask goes to messageHelper and an
 * FCMContract.Presenter to payloadPresenter. Each call only assigns a field, with no validation
 * and no required order.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import com.branebex.homeassure.fcm.FCMContract;
import com.branebex.homeassure.util.CommonTask;

public final class SellAddProductFragmentInjector {
  public static void injectMembers(SVC_SellAddProductFragment instance, CommonTask messageHelper) {
    instance.messageHelper = messageHelper;
  }

  public static void injectMembers(SVC_SellAddProductFragment instance,
      FCMContract.Presenter payloadPresenter) {
    instance.payloadPresenter = payloadPresenter;
  }

}
