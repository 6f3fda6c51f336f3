package com.branebex.homeassure.svc_home_activity_root.fragments;

import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.splash.SplashContract;
import com.branebex.homeassure.svc_home_activity_root.verifyprice.ProductPriceContract;
import com.branebex.homeassure.svc_home_activity_root.upload.UploadContracts;
import com.branebex.homeassure.util.CommonTask;

/**
 * There are five setters, resolved by argument type. The SplashContract.Presenter goes into
 * productSearchPresenter and the ProductPriceContract presenter into productVerifyPresenter, so
 * field names do not follow contract names. Search by type when tracing.
 */
public final class SellAddProductDetailDialogFragmentInjector {
  public static void injectMembers(SVC_SellAddProductDetailDialogFragment instance,
      CommonTask dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectMembers(SVC_SellAddProductDetailDialogFragment instance,
      SplashContract.Presenter productSearchPresenter) {
    instance.productSearchPresenter = productSearchPresenter;
  }

  public static void injectMembers(SVC_SellAddProductDetailDialogFragment instance,
      AppPreferences userSession) {
    instance.userSession = userSession;
  }

  public static void injectMembers(SVC_SellAddProductDetailDialogFragment instance,
      UploadContracts.UploadPresenter imageUploadPresenter) {
    instance.imageUploadPresenter = imageUploadPresenter;
  }

  public static void injectMembers(SVC_SellAddProductDetailDialogFragment instance,
      ProductPriceContract.PricePresenter productVerifyPresenter) {
    instance.productVerifyPresenter = productVerifyPresenter;
  }

}
