/*
 * Wires the kits-summary chain. Retrofit builds the query API, and that API, the preferences and
 * the status lookup API form the repository. The source wraps the repository, and the presenter
 * takes the source. No provider here carries a scope annotation, so each request for one of these
 * types builds a new object.
 */
package com.branebex.homeassure.svc_home_activity_root.kitssummary;

import com.branebex.homeassure.api.KitsSummaryQueryApi;
import com.branebex.homeassure.api.LookupApi;
import com.branebex.homeassure.preferences.AppPreferences;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class KitsSummaryModule {

    @Provides
    public KitsSummaryQueryApi provideApi(Retrofit retrofit) {
        // Retrofit implements the interface at runtime from its annotated methods.
        return retrofit.create(KitsSummaryQueryApi.class);
    }

    @Provides
    public KitsSummaryRepository provideRepository(KitsSummaryQueryApi service,
                                                   AppPreferences session,
                                                   LookupApi statusSource) {
        return new KitsSummaryRepository(service, session, statusSource);
    }

    @Provides
    public KitsSummaryContracts.KitsSummarySource provideSource(KitsSummaryRepository repository){
        return new KitsSummarySourceImpl(repository);
    }

    @Provides
    public KitsSummaryContracts.KitsSummaryPresenter providePresenter(KitsSummaryContracts.KitsSummarySource source){
        return new KitsSummaryPresenterImpl(source);
    }
}
