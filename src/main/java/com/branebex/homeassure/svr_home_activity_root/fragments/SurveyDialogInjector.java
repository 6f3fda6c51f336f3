/*
 * Static setter that stores the given helper in an SVRSurveyDialog's commonTask field.
 */
package com.branebex.homeassure.svr_home_activity_root.fragments;

import com.branebex.homeassure.util.CommonTask;

public final class SurveyDialogInjector {
	public static void setMediaHelper(SVRSurveyDialog target, CommonTask mediaHelper) {
		target.commonTask = mediaHelper;
	}
}
