/*
 * Builds the PerformanceApi for the dependency graph by taking a Retrofit instance from its
 * provider and passing it to HomeModule.provideApiService. get and create resolve the provider and
 * call the module on every call, with no caching here. The static methods let callers start from a
 * provider or from a Retrofit already in hand.
 */
package com.branebex.homeassure.svc_home_activity_root.dashboard;

import com.branebex.homeassure.api.PerformanceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<PerformanceApi> {

    private Provider<Retrofit> retrofitProvider;
    private HomeModule module;

    public ApiServiceFactory(Provider<Retrofit> retrofitProvider, HomeModule module) {
        this.retrofitProvider = retrofitProvider;
        this.module = module;
    }


    @Override
    public PerformanceApi get() {
        return create();
    }

    public PerformanceApi create() {
        return createFromProvider(module, retrofitProvider);
    }

    public static PerformanceApi createFromProvider(HomeModule module, Provider<Retrofit> retrofitProvider) {
        return createApiService(module, retrofitProvider.get());
    }

    public static PerformanceApi createApiService(HomeModule module, Retrofit retrofit) {
        // If the module returns null, checkNotNull throws a NullPointerException with this
        // message, so a null PerformanceApi never reaches the graph.
        return Preconditions.checkNotNull(module.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
