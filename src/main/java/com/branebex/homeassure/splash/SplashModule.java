/*
 * SplashModule wires the kit lookup chain for Dagger: Retrofit yields LookupApi, which together
 * with the database and preferences builds SplashRepository; DataSourceImpl wraps the repository
 * and is handed to SplashPresenter.
 */
package com.branebex.homeassure.splash;

import com.branebex.homeassure.api.LookupApi;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.room_db.BranebexDatabase;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

/**
 * No bindings here are scoped, so each injected presenter gets its own data source, repository and
 * API instance.
 */
@Module
public class SplashModule {

    @Provides
    public LookupApi provideLookupApi(Retrofit retrofit){
        // Retrofit generates the LookupApi implementation from the interface.
        return retrofit.create(LookupApi.class);
    }

    @Provides
    public SplashRepository provideSplashRepository(LookupApi lookupApi, BranebexDatabase branebexDatabase, AppPreferences preferences){
        return new SplashRepository(lookupApi, branebexDatabase, preferences);
    }

    @Provides
    public SplashContract.DataSource provideDataSource(SplashRepository repository){
        return new DataSourceImpl(repository);
    }

    /**
     * The presenter only sees the DataSource interface, so the repository can be replaced by
     * binding another DataSource.
     */
    @Provides
    public SplashContract.Presenter providePresenter(SplashContract.DataSource dataSource){
        return new SplashPresenter(dataSource);
    }
}
