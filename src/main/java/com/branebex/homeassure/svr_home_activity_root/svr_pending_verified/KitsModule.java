/*
 * Dagger module that wires the kits chain. Retrofit builds the summary API; that API, the session
 * and the lookup API form a repository; the repository is wrapped as a data source; and the data
 * source feeds a new presenter.
 */
package com.branebex.homeassure.svr_home_activity_root.svr_pending_verified;

import com.branebex.homeassure.api.KitsSummaryApi;
import com.branebex.homeassure.api.LookupApi;
import com.branebex.homeassure.preferences.AppPreferences;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class KitsModule {

    @Provides
    public KitsSummaryApi provideApiService(Retrofit retrofit) {
        // Retrofit generates an implementation of the annotated interface on each call.
        return retrofit.create(KitsSummaryApi.class);
    }

    @Provides
    public KitsRepository provideKitsRepository(KitsSummaryApi apiService, AppPreferences session,
                                                LookupApi lookupApi) {
        return new KitsRepository(apiService, session, lookupApi);
    }

    @Provides
    public KitsContract.KitsDataSource provideKitsDataSource(KitsRepository repository) {
        return new KitsDataSourceAdapter(repository);
    }

    @Provides
    public KitsContract.KitsPresenter provideKitsPresenter(KitsContract.KitsDataSource source) {
        return new KitsPresenterImpl(source);
    }
}
