package com.branebex.homeassure.svr_home_activity_root.fragments;

import com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.KitsContract;
import com.branebex.homeassure.util.CommonTask;

public final class VerifiedKitsFragmentInjector {
	/**
	 * Stores the CommonTask in the repository field, following the same pattern as the
	 * pending-verification injector.
	 */
	public static void injectSession(SVR_VerifiedKitsFragment target, CommonTask repository) {
		target.repository = repository;
	}

	public static void injectPresenter(SVR_VerifiedKitsFragment target, KitsContract.KitsPresenter kitsPresenter) {
		target.presenter = kitsPresenter;
	}
}
