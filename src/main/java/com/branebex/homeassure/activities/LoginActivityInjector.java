package com.branebex.homeassure.activities;

import com.branebex.homeassure.fcm.FCMContract;
import com.branebex.homeassure.login.LoginContract;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.util.CommonTask;

/**
 * Writes LoginActivity's injected fields directly. Method names follow the injected types, not the
 * fields: sessionManager goes into sessionStore and fcmPresenter into tokenPresenter.
 */
public final class LoginActivityInjector {
  public static void injectDialogHelper(LoginActivity instance, CommonTask dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectSessionManager(LoginActivity instance, AppPreferences sessionManager) {
    instance.sessionStore = sessionManager;
  }

  public static void injectLoginPresenter(LoginActivity instance, LoginContract.LoginPresenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }

  public static void injectFcmPresenter(LoginActivity instance, FCMContract.Presenter fcmPresenter) {
    instance.tokenPresenter = fcmPresenter;
  }
}
