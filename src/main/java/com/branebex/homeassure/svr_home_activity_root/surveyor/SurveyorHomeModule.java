/*
 * Declares the Dagger bindings for the surveyor home screen as a chain: Retrofit yields the
 * SurveyorPerformanceApi, which together with AppPreferences builds SurveyorHomeService, which
 * SurveyorHomeRepositoryImpl wraps and feeds to SurveyorHomePresenter. No method carries a scope
 * annotation and each one constructs a new object, so every injection builds the chain anew.
 */
package com.branebex.homeassure.svr_home_activity_root.surveyor;

import com.branebex.homeassure.api.SurveyorPerformanceApi;
import com.branebex.homeassure.preferences.AppPreferences;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class SurveyorHomeModule {
    @Provides
    public SurveyorPerformanceApi provideApiService(Retrofit retrofit) {
        return retrofit.create(SurveyorPerformanceApi.class);
    }

    @Provides
    public SurveyorHomeService provideSurveyorHomeService(SurveyorPerformanceApi apiService, AppPreferences session) {
        return new SurveyorHomeService(apiService, session);
    }

    @Provides
    public SurveyorHomeContract.Repository provideRepository(SurveyorHomeService service) {
        return new SurveyorHomeRepositoryImpl(service);
    }

    @Provides
    public SurveyorHomeContract.Presenter providePresenter(SurveyorHomeContract.Repository repository) {
        return new SurveyorHomePresenter(repository);
    }
}
