/*
 * Tells the injector how to build the kit details chain. Retrofit yields a SurveyApi; that, with
 * preferences, the database and the lookup API, yields a KitDetailsRepository. The repository is
 * wrapped in a KitDetailsSourceImpl, which feeds a KitDetailsPresenterImpl. No method is scoped,
 * so each request creates a new object.
 */
package com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.kit_details;

import com.branebex.homeassure.api.LookupApi;
import com.branebex.homeassure.api.SurveyApi;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.room_db.BranebexDatabase;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class KitDetailsModule {

    @Provides
    public SurveyApi provideApiService(Retrofit retrofit) {
        // Retrofit builds the implementation from the annotated SurveyApi interface, and each call
        // creates a new proxy.
        return retrofit.create(SurveyApi.class);
    }

    @Provides
    public KitDetailsRepository provideKitDetailsRepository(SurveyApi apiService,
                                                            AppPreferences session,
                                                            BranebexDatabase database,
                                                            LookupApi lookupApi) {
        return new KitDetailsRepository(apiService, session, database, lookupApi);
    }

    @Provides
    public KitDetailsContract.KitDetailsSource provideKitDetailsSource(KitDetailsRepository repository) {
        return new KitDetailsSourceImpl(repository);
    }

    @Provides
    public KitDetailsContract.KitDetailsPresenter provideKitDetailsPresenter(KitDetailsContract.KitDetailsSource source) {
        return new KitDetailsPresenterImpl(source);
    }

}
