package com.branebex.homeassure.svr_home_activity_root.fragments;

import com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.KitsContract;
import com.branebex.homeassure.util.CommonTask;

public final class PendingVerificationFragmentInjector {
	/**
	 * Despite the method name, this stores the CommonTask in the fragment's repository field.
	 */
	public static void injectSession(
			SVR_PendingVerificationFragment target, CommonTask repository) {
		target.repository = repository;
	}

	public static void injectPresenter(
			SVR_PendingVerificationFragment target, KitsContract.KitsPresenter kitsPresenter) {
		target.presenter = kitsPresenter;
	}
}
