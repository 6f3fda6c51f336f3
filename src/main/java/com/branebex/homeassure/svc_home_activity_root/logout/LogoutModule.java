/*
 * Dagger module that wires the logout chain in order: Retrofit creates LogoutApi, which together
 * with AppPreferences forms LogoutRepository; LogoutDataSourceImpl wraps that, and
 * LogoutPresenterImpl wraps the data source.
 */
package com.branebex.homeassure.svc_home_activity_root.logout;

import com.branebex.homeassure.api.LogoutApi;
import com.branebex.homeassure.preferences.AppPreferences;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class LogoutModule {

    @Provides
    public LogoutApi provideLogoutApi(Retrofit retrofit){
        return retrofit.create(LogoutApi.class);
    }

    /**
     * The repository reads the user token from these preferences only once, in its constructor.
     */
    @Provides
    public LogoutRepository provideLogoutRepository(LogoutApi logoutApi, AppPreferences session){
        return new LogoutRepository(logoutApi, session);
    }

    @Provides
    public LogoutContracts.LogoutDataSource provideLogoutDataSource(LogoutRepository repository){
        return new LogoutDataSourceImpl(repository);
    }

    /**
     * These methods have no scope annotation, so each request for a presenter builds a new one.
     */
    @Provides
    public LogoutContracts.LogoutPresenter provideLogoutPresenter(LogoutContracts.LogoutDataSource dataSource){
        return new LogoutPresenterImpl(dataSource);
    }

}
