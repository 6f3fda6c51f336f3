/*
 * Supplies kit details presenters. get and create go through createFromProvider, which asks the
 * data source provider for an instance on each call, and createInstance passes that instance to
 * KitDetailsModule.providePresenter. A null from the module fails in Preconditions.checkNotNull
 * with the given message, so callers never receive null.
 */
package com.branebex.homeassure.svc_home_activity_root.kitdetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitDetailsPresenterFactory implements Factory<KitDetailsContract.KitDetailsPresenter> {
    private KitDetailsModule module;
    private Provider<KitDetailsContract.KitDetailsDataSource> dataSourceProvider;

    public KitDetailsPresenterFactory(KitDetailsModule module, Provider<KitDetailsContract.KitDetailsDataSource> dataSourceProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public KitDetailsContract.KitDetailsPresenter get() {
        return create();
    }

    public KitDetailsContract.KitDetailsPresenter create() {
        return createFromProvider(module, dataSourceProvider);
    }

    /**
     * Static, so it can be called with any module and provider without a factory instance.
     */
    public static KitDetailsContract.KitDetailsPresenter createFromProvider(KitDetailsModule module, Provider<KitDetailsContract.KitDetailsDataSource> provider) {
        return createInstance(module, provider.get());
    }

    public static KitDetailsContract.KitDetailsPresenter createInstance(KitDetailsModule module, KitDetailsContract.KitDetailsDataSource dataSource) {
        return Preconditions.checkNotNull(module.providePresenter(dataSource), "Cannot return null from a non-@Nullable @Provides method");
    }
}
