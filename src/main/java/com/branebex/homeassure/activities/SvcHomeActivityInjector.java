/*
 * Sets the dialog helper field on a given SVC_HomeActivity instance, storing null unchanged.
 */
package com.branebex.homeassure.activities;

import com.branebex.homeassure.util.CommonTask;

public final class SvcHomeActivityInjector {
  public static void injectDialogHelper(SVC_HomeActivity instance, CommonTask dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }
}
