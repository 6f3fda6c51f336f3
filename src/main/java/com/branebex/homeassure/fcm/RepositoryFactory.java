/*
 * Builds an FCMContract.Repository for injection by taking a PayloadDataSource from its provider
 * and passing it to FCMModule.provideRepository. Each call runs get, createRepository,
 * provideInstance and then provideRepository. Nothing is cached, so every get wraps a new data
 * source.
 */
package com.branebex.homeassure.fcm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<FCMContract.Repository> {
    private FCMModule module;

    private Provider<PayloadDataSource> dataSourceProvider;

    public RepositoryFactory(FCMModule module, Provider<PayloadDataSource> dataSourceProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public FCMContract.Repository get() {
        return createRepository();
    }

    public FCMContract.Repository createRepository() {
        return provideInstance(module, dataSourceProvider);
    }

    public static FCMContract.Repository provideInstance(FCMModule module, Provider<PayloadDataSource> dataSourceProvider) {
        return provideRepository(module, dataSourceProvider.get());
    }

    public static FCMContract.Repository provideRepository(FCMModule module, PayloadDataSource dataSource) {
        // If the module returns null, this throws a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideRepository(dataSource), "Cannot return null from a non-@Nullable @Provides method");
    }
}
