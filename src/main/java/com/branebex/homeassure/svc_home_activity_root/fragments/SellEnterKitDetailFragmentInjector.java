/*
 * Injects three collaborators into SVC_SellEnterKitDetailFragment, one overload per type. A
 * CommonTask is stored in commonTask and an UploadContracts.UploadPresenter in uploadPresenter.
 * The calls are independent, can run in any order, and each overwrites whatever its field held.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import com.branebex.homeassure.svc_home_activity_root.otp.OtpContract;
import com.branebex.homeassure.svc_home_activity_root.upload.UploadContracts;
import com.branebex.homeassure.util.CommonTask;

public final class SellEnterKitDetailFragmentInjector {
  public static void injectMembers(SVC_SellEnterKitDetailFragment instance, CommonTask helper) {
    instance.commonTask = helper;
  }

  /**
   * This takes OtpContract.OtpPresenter and stores it in otpPresenter.
   */
  public static void injectMembers(SVC_SellEnterKitDetailFragment instance, OtpContract.OtpPresenter otpPresenter) {
    instance.otpPresenter = otpPresenter;
  }

  public static void injectMembers(SVC_SellEnterKitDetailFragment instance,
      UploadContracts.UploadPresenter uploadPresenter) {
    instance.uploadPresenter = uploadPresenter;
  }

}
