/*
 * Creates HomeRepository instances for the dependency graph by resolving the PerformanceApi and
 * AppPreferences providers and passing both to HomeModule.provideHomeRepository. Both providers
 * are resolved on every get, and the module builds a new repository each time. Each new repository
 * reads the user token again in its constructor. The static methods accept either the providers or
 * values already resolved.
 */
package com.branebex.homeassure.svc_home_activity_root.dashboard;

import com.branebex.homeassure.api.PerformanceApi;
import com.branebex.homeassure.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeRepositoryFactory implements Factory<HomeRepository> {

    private Provider<PerformanceApi> apiServiceProvider;
    private Provider<AppPreferences> sessionProvider;
    private HomeModule module;

    public HomeRepositoryFactory(Provider<PerformanceApi> apiServiceProvider, Provider<AppPreferences> sessionProvider, HomeModule module) {
        this.apiServiceProvider = apiServiceProvider;
        this.sessionProvider = sessionProvider;
        this.module = module;
    }

    @Override
    public HomeRepository get() {
        return create();
    }

    public HomeRepository create() {
        return createFromProviders(module, apiServiceProvider, sessionProvider);
    }

    public static HomeRepository createFromProviders(HomeModule module, Provider<PerformanceApi> apiServiceProvider, Provider<AppPreferences> sessionProvider) {
        return createRepository(module, apiServiceProvider.get(), sessionProvider.get());
    }

    public static HomeRepository createRepository(HomeModule module, PerformanceApi apiService, AppPreferences session) {
        // A null repository from the module is turned into a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(module.provideHomeRepository(apiService, session), "Cannot return null from a non-@Nullable @Provides method");
    }
}
