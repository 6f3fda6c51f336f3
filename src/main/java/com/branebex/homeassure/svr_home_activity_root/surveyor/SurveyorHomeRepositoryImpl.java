/*
 * Passes SurveyorHomeContract.Repository calls straight through to SurveyorHomeService, with no
 * caching or transformation. getMessage therefore returns whatever message the service stored from
 * its most recent response, and null before any response.
 */
package com.branebex.homeassure.svr_home_activity_root.surveyor;

import com.branebex.homeassure.pojos.SurveyorHomeItem;

import io.reactivex.Single;

public class SurveyorHomeRepositoryImpl implements SurveyorHomeContract.Repository {

    private SurveyorHomeService service;

    public SurveyorHomeRepositoryImpl(SurveyorHomeService service) {
        this.service = service;
    }

    @Override
    public Single<SurveyorHomeItem> fetchSurveyorHome(String userId, boolean allTime, String from, String to) {
        return service.fetchSurveyorHome(userId, allTime, from, to);
    }

    @Override
    public String getMessage() {
        return service.getMessage();
    }
}
