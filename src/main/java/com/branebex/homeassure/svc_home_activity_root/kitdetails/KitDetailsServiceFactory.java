/*
 * Supplies KitApi clients. get and create go through createFromProvider, which takes a Retrofit
 * instance from its provider on each call, and createInstance hands it to
 * KitDetailsModule.provideApiService. A null client from the module fails in
 * Preconditions.checkNotNull with the given message.
 */
package com.branebex.homeassure.svc_home_activity_root.kitdetails;

import com.branebex.homeassure.api.KitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class KitDetailsServiceFactory implements Factory<KitApi> {
    private KitDetailsModule module;
    private Provider<Retrofit> serviceProvider;

    public KitDetailsServiceFactory(KitDetailsModule module, Provider<Retrofit> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public KitApi get() {
        return create();
    }

    public KitApi create() {
        return createFromProvider(module, serviceProvider);
    }

    public static KitApi createFromProvider(KitDetailsModule module, Provider<Retrofit> provider) {
        return createInstance(module, provider.get());
    }

    public static KitApi createInstance(KitDetailsModule module, Retrofit retrofit) {
        return Preconditions.checkNotNull(module.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
