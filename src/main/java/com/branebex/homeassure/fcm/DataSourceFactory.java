/*
 * Builds a PayloadDataSource for injection from three providers: RegisterApi, AppPreferences and
 * BranebexDatabase. get runs through createDataSource and provideInstance, which takes one value
 * from each provider. provideDataSource then hands these values to FCMModule.provideDataSource.
 * Nothing is cached, so each get yields a new data source.
 */
package com.branebex.homeassure.fcm;

import com.branebex.homeassure.api.RegisterApi;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.room_db.BranebexDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceFactory implements Factory<PayloadDataSource> {
    private FCMModule module;

    private Provider<RegisterApi> apiProvider;

    private Provider<AppPreferences> tokenStoreProvider;

    private Provider<BranebexDatabase> databaseProvider;

    public DataSourceFactory(FCMModule module, Provider<RegisterApi> apiProvider, Provider<AppPreferences> tokenStoreProvider, Provider<BranebexDatabase> databaseProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public PayloadDataSource get() {
        return createDataSource();
    }

    public PayloadDataSource createDataSource() {
        return provideInstance(module, apiProvider, tokenStoreProvider, databaseProvider);
    }

    public static PayloadDataSource provideInstance(FCMModule module, Provider<RegisterApi> apiProvider, Provider<AppPreferences> tokenStoreProvider, Provider<BranebexDatabase> databaseProvider) {
        // Each provider is asked once per call, in the order api, preferences, database.
        return provideDataSource(module, apiProvider.get(), tokenStoreProvider.get(), databaseProvider.get());
    }

    public static PayloadDataSource provideDataSource(FCMModule module, RegisterApi api, AppPreferences tokenStore, BranebexDatabase database) {
        // If the module returns null, this throws a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideDataSource(api, tokenStore, database), "Cannot return null from a non-@Nullable @Provides method");
    }
}
