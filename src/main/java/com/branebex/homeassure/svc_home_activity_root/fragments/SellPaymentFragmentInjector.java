/*
 * Writes three dependencies into SVC_SellPaymentFragment, each chosen by argument type: a
 * CommonTask goes into helper and an UploadContracts.UploadPresenter into uploadPresenter,
 * alongside the KitPresenter overload. Each overload is a single field assignment, so call order
 * does not matter and a repeated call replaces the earlier value.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import com.branebex.homeassure.svc_home_activity_root.kit.KitContract;
import com.branebex.homeassure.svc_home_activity_root.upload.UploadContracts;
import com.branebex.homeassure.util.CommonTask;

/**
 * KitContract here is the svc_home_activity_root.kit one, not splash.SplashContract. submitPresenter holds its KitPresenter.
 */
public final class SellPaymentFragmentInjector {
  public static void injectMembers(SVC_SellPaymentFragment instance, CommonTask helper) {
    instance.helper = helper;
  }

  public static void injectMembers(SVC_SellPaymentFragment instance, KitContract.KitPresenter submitPresenter) {
    instance.submitPresenter = submitPresenter;
  }

  public static void injectMembers(SVC_SellPaymentFragment instance, UploadContracts.UploadPresenter uploadPresenter) {
    instance.uploadPresenter = uploadPresenter;
  }

}
