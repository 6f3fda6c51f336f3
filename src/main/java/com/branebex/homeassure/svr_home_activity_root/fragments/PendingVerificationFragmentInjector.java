/*
 * Static setters that write a helper and a KitsPresenter straight into an
 * SVR_PendingVerificationFragment's fields. Each replaces any earlier value and touches nothing
 * else.
 */
package com.branebex.homeassure.svr_home_activity_root.fragments;

import com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.KitsContract;
import com.branebex.homeassure.util.CommonTask;

public final class PendingVerificationFragmentInjector {
	public static void injectHelper(
			SVR_PendingVerificationFragment target, CommonTask helper) {
		target.commonTask = helper;
	}

	public static void injectPresenter(
			SVR_PendingVerificationFragment target, KitsContract.KitsPresenter kitsPresenter) {
		target.presenter = kitsPresenter;
	}
}
