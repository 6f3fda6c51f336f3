/*
 * Wires the kit details chain: Retrofit gives the KitApi client, the loader takes that client plus
 * preferences, database and lookup API, the data source wraps the loader, and the presenter wraps
 * the data source. Every method builds a new object on each call.
 */
package com.branebex.homeassure.svc_home_activity_root.kitdetails;

import com.branebex.homeassure.api.KitApi;
import com.branebex.homeassure.api.LookupApi;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.room_db.BranebexDatabase;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class KitDetailsModule {

    @Provides
    public KitApi provideApiService(Retrofit retrofit) {
        return retrofit.create(KitApi.class);
    }

    @Provides
    public KitDetailsLoader provideKitDetailsLoader(KitApi apiService, AppPreferences session, BranebexDatabase database, LookupApi productApi) {
        return new KitDetailsLoader(apiService, session, database, productApi);
    }

    @Provides
    public KitDetailsContract.KitDetailsDataSource provideDataSource(KitDetailsLoader loader) {
        return new KitDetailsDataSourceImpl(loader);
    }

    @Provides
    public KitDetailsContract.KitDetailsPresenter providePresenter(KitDetailsContract.KitDetailsDataSource dataSource) {
        return new KitDetailsPresenterImpl(dataSource);
    }
}
