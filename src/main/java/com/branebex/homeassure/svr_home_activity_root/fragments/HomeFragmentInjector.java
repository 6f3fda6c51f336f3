/*
 * Static setters that fill the commonTask, session and presenter fields of an SVR_HomeFragment.
 * Each call writes only its one field, so a fragment has all three dependencies only after all
 * three setters have run.
 */
package com.branebex.homeassure.svr_home_activity_root.fragments;

import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.svr_home_activity_root.surveyor.SurveyorHomeContract;
import com.branebex.homeassure.util.CommonTask;

public final class HomeFragmentInjector {
	public static void injectHelper(SVR_HomeFragment target, CommonTask helper) {
		target.commonTask = helper;
	}

	public static void injectSession(SVR_HomeFragment target, AppPreferences session) {
		target.session = session;
	}

	public static void injectPresenter(SVR_HomeFragment target, SurveyorHomeContract.Presenter presenter) {
		target.presenter = presenter;
	}
}
