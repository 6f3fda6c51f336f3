/*
 * Static setters that place each dependency into a login activity's package-visible field on the
 * given instance, storing any value, null included, without checks.
 */
package com.branebex.homeassure.activities;

import com.branebex.homeassure.fcm.FCMContract;
import com.branebex.homeassure.login.LoginContract;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.util.CommonTask;

/**
 * Writes LoginActivity's injected fields directly.
 */
public final class LoginActivityInjector {
  public static void injectDialogHelper(LoginActivity instance, CommonTask dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectSessionStore(LoginActivity instance, AppPreferences sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void injectLoginPresenter(LoginActivity instance, LoginContract.LoginPresenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }

  /**
   * The token presenter uses the same FCMContract.Presenter type the splash activity receives for
   * push-token registration.
   */
  public static void injectTokenPresenter(LoginActivity instance, FCMContract.Presenter tokenPresenter) {
    instance.tokenPresenter = tokenPresenter;
  }
}
