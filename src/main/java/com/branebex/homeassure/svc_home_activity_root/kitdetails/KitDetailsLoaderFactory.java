/*
 * Supplies KitDetailsLoader instances. get and create pass the stored module and four providers to
 * createFromProviders, which pulls a KitApi, AppPreferences, BranebexDatabase and LookupApi from
 * them on each call. createInstance then builds the loader through
 * KitDetailsModule.provideKitDetailsLoader. A null from the module fails in
 * Preconditions.checkNotNull with the given message. Because the module builds a new loader each
 * time and the loader reads the user token in its constructor, each get yields a loader holding
 * the token stored at that moment.
 */
package com.branebex.homeassure.svc_home_activity_root.kitdetails;

import com.branebex.homeassure.api.KitApi;
import com.branebex.homeassure.api.LookupApi;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.room_db.BranebexDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitDetailsLoaderFactory implements Factory<KitDetailsLoader> {
    private KitDetailsModule module;
    private Provider<KitApi> apiServiceProvider;
    private Provider<AppPreferences> sessionProvider;
    private Provider<BranebexDatabase> databaseProvider;
    private Provider<LookupApi> productApiProvider;

    /**
     * Keeps providers rather than instances, so each get resolves its dependencies afresh.
     */
    public KitDetailsLoaderFactory(KitDetailsModule module, Provider<KitApi> apiServiceProvider, Provider<AppPreferences> sessionProvider, Provider<BranebexDatabase> databaseProvider, Provider<LookupApi> productApiProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.sessionProvider = sessionProvider;
        this.databaseProvider = databaseProvider;
        this.productApiProvider = productApiProvider;
    }

    @Override
    public KitDetailsLoader get() {
        return create();
    }

    public KitDetailsLoader create() {
        return createFromProviders(module, apiServiceProvider, sessionProvider, databaseProvider, productApiProvider);
    }

    public static KitDetailsLoader createFromProviders(KitDetailsModule module, Provider<KitApi> apiServiceProvider, Provider<AppPreferences> sessionProvider, Provider<BranebexDatabase> databaseProvider, Provider<LookupApi> productApiProvider) {
        return createInstance(module, apiServiceProvider.get(), sessionProvider.get(), databaseProvider.get(), productApiProvider.get());
    }

    public static KitDetailsLoader createInstance(KitDetailsModule module, KitApi kitApi, AppPreferences session, BranebexDatabase database, LookupApi productApi) {
        return Preconditions.checkNotNull(module.provideKitDetailsLoader(kitApi, session, database, productApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
