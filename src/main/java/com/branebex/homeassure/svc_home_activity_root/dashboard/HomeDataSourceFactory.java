/*
 * Supplies the home screen's HomeDataSource by resolving a HomeRepository from its provider and
 * handing it to HomeModule.provideHomeDataSource, which wraps it in a HomeDataSourceImpl. Nothing
 * is cached: each get resolves the provider and calls the module again. The static methods allow
 * creation from a provider or from a repository already in hand.
 */
package com.branebex.homeassure.svc_home_activity_root.dashboard;

import com.branebex.homeassure.svc_home_activity_root.listing.HomeContracts.HomeDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeDataSourceFactory implements Factory<HomeDataSource> {

    private Provider<HomeRepository> repositoryProvider;
    private HomeModule module;

    public HomeDataSourceFactory(Provider<HomeRepository> repositoryProvider, HomeModule module) {
        this.repositoryProvider = repositoryProvider;
        this.module = module;
    }

    @Override
    public HomeDataSource get() {
        return create();
    }

    public HomeDataSource create() {
        return createFromProvider(module, repositoryProvider);
    }

    public static HomeDataSource createFromProvider(HomeModule module, Provider<HomeRepository> repositoryProvider) {
        return createDataSource(module, repositoryProvider.get());
    }

    public static HomeDataSource createDataSource(HomeModule module, HomeRepository repository) {
        // A null from the module ends in a NullPointerException carrying this message instead of
        // an injected null.
        return Preconditions.checkNotNull(module.provideHomeDataSource(repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
