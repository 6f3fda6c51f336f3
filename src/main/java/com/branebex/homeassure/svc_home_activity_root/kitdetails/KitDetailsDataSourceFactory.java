/*
 * Supplies the kit details data source. get and create pass through to createFromProvider, which
 * takes a loader from the provider on each call, and createInstance hands that loader to
 * KitDetailsModule.provideDataSource. A null result from the module fails in
 * Preconditions.checkNotNull with the given message, so callers never receive null.
 */
package com.branebex.homeassure.svc_home_activity_root.kitdetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitDetailsDataSourceFactory implements Factory<KitDetailsContract.KitDetailsDataSource> {
    private KitDetailsModule module;
    private Provider<KitDetailsLoader> loaderProvider;

    public KitDetailsDataSourceFactory(KitDetailsModule module, Provider<KitDetailsLoader> loaderProvider) {
        this.module = module;
        this.loaderProvider = loaderProvider;
    }

    @Override
    public KitDetailsContract.KitDetailsDataSource get() {
        return create();
    }

    public KitDetailsContract.KitDetailsDataSource create() {
        return createFromProvider(module, loaderProvider);
    }

    public static KitDetailsContract.KitDetailsDataSource createFromProvider(KitDetailsModule module, Provider<KitDetailsLoader> provider) {
        return createInstance(module, provider.get());
    }

    public static KitDetailsContract.KitDetailsDataSource createInstance(KitDetailsModule module, KitDetailsLoader loader) {
        return Preconditions.checkNotNull(module.provideDataSource(loader), "Cannot return null from a non-@Nullable @Provides method");
    }
}
