/*
 * SplashRepositoryFactory supplies SplashRepository for Dagger: get reads the API, database and
 * preferences providers and passes their values, in that order, to
 * SplashModule.provideSplashRepository.
 */
package com.branebex.homeassure.splash;

import com.branebex.homeassure.api.LookupApi;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.room_db.BranebexDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashRepositoryFactory implements Factory<SplashRepository> {
  private SplashModule module;

  private Provider<LookupApi> apiProvider;

  private Provider<BranebexDatabase> databaseProvider;

  private Provider<AppPreferences> preferencesProvider;

  /**
   * Only stores the module and providers; nothing is fetched until get.
   */
  public SplashRepositoryFactory(SplashModule module, Provider<LookupApi> apiProvider, Provider<BranebexDatabase> databaseProvider, Provider<AppPreferences> preferencesProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SplashRepository get() {
    return provideInstance(module, apiProvider, databaseProvider, preferencesProvider);
  }

  /**
   * Each call reads all three providers again and builds a new repository, since the module's
   * method is not scoped; whether the API, database or preferences are shared depends on their own
   * providers.
   */
  public static SplashRepository provideInstance(SplashModule module, Provider<LookupApi> apiProvider,
      Provider<BranebexDatabase> databaseProvider, Provider<AppPreferences> preferencesProvider) {
    return proxyProvideSplashRepository(module, apiProvider.get(), databaseProvider.get(),
        preferencesProvider.get());
  }

  public static SplashRepository proxyProvideSplashRepository(SplashModule instance, LookupApi lookupApi,
      BranebexDatabase branebexDatabase, AppPreferences preferences) {
    // A null repository becomes a NullPointerException.
    return Preconditions.checkNotNull(instance.provideSplashRepository(lookupApi, branebexDatabase, preferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
