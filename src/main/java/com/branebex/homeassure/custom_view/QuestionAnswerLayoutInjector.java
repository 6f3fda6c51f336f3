/*
 * Gives a QuestionAnswerLayout its upload presenter by writing the field directly, which works
 * because the field is package-private and this class sits in the same package.
 */
package com.branebex.homeassure.custom_view;

import com.branebex.homeassure.svc_home_activity_root.upload.UploadContracts;

public final class QuestionAnswerLayoutInjector {
  /**
   * Sets the package-private presenter field directly.
   */
  public static void injectPresenter(QuestionAnswerLayout target, UploadContracts.UploadPresenter presenter) {
    target.presenter = presenter;
  }
}
