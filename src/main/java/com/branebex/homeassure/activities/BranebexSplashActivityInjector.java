/*
 * Static helpers that assign each injected dependency of the splash activity directly to its
 * package-visible field on a given instance, one field per method. Arguments are stored without
 * checks, so a null simply replaces the field.
 */
package com.branebex.homeassure.activities;

import com.branebex.homeassure.fcm.FCMContract;
import com.branebex.homeassure.splash.SplashContract;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.util.CommonTask;

public final class BranebexSplashActivityInjector {
  /**
   * Sets the preference store that the splash activity reads for login state and tokens.
   */
  public static void injectSessionManager(BranebexSplashActivity instance,
      AppPreferences sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectUiHelper(BranebexSplashActivity instance, CommonTask uiHelper) {
    instance.uiHelper = uiHelper;
  }

  public static void injectPresenter(BranebexSplashActivity instance, SplashContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectFcmPresenter(BranebexSplashActivity instance,
      FCMContract.Presenter fcmPresenter) {
    instance.fcmPresenter = fcmPresenter;
  }
}
