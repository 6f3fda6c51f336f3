package com.branebex.homeassure.splash;

import com.branebex.homeassure.api.LookupApi;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.room_db.BranebexDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitRepositoryFactory implements Factory<SplashRepository> {
  private KitModule module;

  private Provider<LookupApi> apiProvider;

  private Provider<BranebexDatabase> databaseProvider;

  private Provider<AppPreferences> preferencesProvider;

  public KitRepositoryFactory(KitModule module, Provider<LookupApi> apiProvider, Provider<BranebexDatabase> databaseProvider, Provider<AppPreferences> preferencesProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SplashRepository get() {
    return provideInstance(module, apiProvider, databaseProvider, preferencesProvider);
  }

  public static SplashRepository provideInstance(KitModule module, Provider<LookupApi> apiProvider,
      Provider<BranebexDatabase> databaseProvider, Provider<AppPreferences> preferencesProvider) {
    return proxyProvideKitRepository(module, apiProvider.get(), databaseProvider.get(),
        preferencesProvider.get());
  }

  public static SplashRepository proxyProvideKitRepository(KitModule instance, LookupApi kitApi,
      BranebexDatabase branebexDatabase, AppPreferences preferences) {
    // A null repository becomes a NullPointerException.
    return Preconditions.checkNotNull(instance.provideKitRepository(kitApi, branebexDatabase, preferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
