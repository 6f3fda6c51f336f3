package com.branebex.homeassure.activities;

import com.branebex.homeassure.util.CommonTask;

/**
 * Puts the CommonTask helper into SVC_HomeActivity's dialogHelper field.
 */
public final class SvcHomeActivityInjector {
  public static void injectUiHelper(SVC_HomeActivity instance, CommonTask uiHelper) {
    instance.dialogHelper = uiHelper;
  }
}
