package com.branebex.homeassure.svc_home_activity_root.fragments;

import com.branebex.homeassure.fcm.FCMContract;
import com.branebex.homeassure.util.CommonTask;

/**
 * An FCMContract.Presenter is stored as payloadRepository. The field name differs from its type.
 */
public final class SellAddProductFragmentInjector {
  public static void injectMembers(SVC_SellAddProductFragment instance, CommonTask messageHelper) {
    instance.messageHelper = messageHelper;
  }

  public static void injectMembers(SVC_SellAddProductFragment instance,
      FCMContract.Presenter payloadRepository) {
    instance.payloadRepository = payloadRepository;
  }

}
