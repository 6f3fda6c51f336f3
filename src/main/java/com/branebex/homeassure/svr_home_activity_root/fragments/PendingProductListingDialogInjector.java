/*
 * Static setters that give an SVR_PendingProductListingDialog its helper, its kit-details
 * presenter and its upload presenter by writing the dialog's fields directly. Each setter works on
 * its own and overwrites any earlier value, so calling one again replaces that dependency.
 */
package com.branebex.homeassure.svr_home_activity_root.fragments;

import com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.kit_details.KitDetailsContract;
import com.branebex.homeassure.svr_home_activity_root.upload.UploadContract;
import com.branebex.homeassure.util.CommonTask;

public final class PendingProductListingDialogInjector {
	public static void setHelper(SVR_PendingProductListingDialog target,
			CommonTask helper) {
		target.helper = helper;
	}

	public static void setPresenter(SVR_PendingProductListingDialog target,
			KitDetailsContract.KitDetailsPresenter presenter) {
		target.presenter = presenter;
	}

	public static void setUploadPresenter(SVR_PendingProductListingDialog target,
      UploadContract.UploadPresenter uploadPresenter) {
		target.uploadPresenter = uploadPresenter;
  }
}
