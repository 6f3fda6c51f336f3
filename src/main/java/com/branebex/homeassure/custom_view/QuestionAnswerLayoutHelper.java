package com.branebex.homeassure.custom_view;

import com.branebex.homeassure.svc_home_activity_root.upload.UploadContracts;

public final class QuestionAnswerLayoutHelper {
  /**
   * Sets the package-private presenter field directly, without bind's injection.
   */
  public static void injectPresenter(QuestionAnswerLayout target, UploadContracts.UploadPresenter presenter) {
    target.presenter = presenter;
  }
}
