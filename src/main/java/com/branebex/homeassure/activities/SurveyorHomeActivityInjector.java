/*
 * Sets the dialog helper field on a given Surveyor_HomeActivity instance, storing null unchanged.
 */
package com.branebex.homeassure.activities;

import com.branebex.homeassure.util.CommonTask;

public final class SurveyorHomeActivityInjector {
  public static void injectDialogHelper(Surveyor_HomeActivity instance, CommonTask dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }
}
