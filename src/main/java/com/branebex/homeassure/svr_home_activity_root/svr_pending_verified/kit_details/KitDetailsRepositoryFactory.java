/*
 * Supplies KitDetailsRepository instances for injection. It pulls the survey API, preferences,
 * database and lookup API from four providers and passes them to
 * KitDetailsModule.provideKitDetailsRepository. Calls run from get through createRepository and
 * createRepositoryFromProviders to createRepositoryWith. Every get asks each provider again and
 * builds a new repository, which reads the user token at that moment.
 */
package com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.kit_details;

import com.branebex.homeassure.api.LookupApi;
import com.branebex.homeassure.api.SurveyApi;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.room_db.BranebexDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitDetailsRepositoryFactory implements Factory<KitDetailsRepository> {
  private KitDetailsModule module;

  private Provider<SurveyApi> apiServiceProvider;

  private Provider<AppPreferences> sessionProvider;

  private Provider<BranebexDatabase> databaseProvider;

  private Provider<LookupApi> lookupProvider;

  public KitDetailsRepositoryFactory(KitDetailsModule module, Provider<SurveyApi> apiServiceProvider, Provider<AppPreferences> sessionProvider, Provider<BranebexDatabase> databaseProvider, Provider<LookupApi> lookupProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.sessionProvider = sessionProvider;
    this.databaseProvider = databaseProvider;
    this.lookupProvider = lookupProvider;
  }

  @Override
  public KitDetailsRepository get() {
    return createRepository();
  }

  public  KitDetailsRepository createRepository() {
    return createRepositoryFromProviders(module, apiServiceProvider, sessionProvider, databaseProvider, lookupProvider);
  }

  public static  KitDetailsRepository createRepositoryFromProviders(KitDetailsModule module, Provider<SurveyApi> apiServiceProvider, Provider<AppPreferences> sessionProvider, Provider<BranebexDatabase> databaseProvider, Provider<LookupApi> lookupProvider) {
    // Java evaluates arguments left to right, so the providers are asked in this order: survey
    // API, preferences, database, then lookup API.
    return createRepositoryWith(module, apiServiceProvider.get(), sessionProvider.get(), databaseProvider.get(), lookupProvider.get());
  }

  public static  KitDetailsRepository createRepositoryWith(KitDetailsModule module, SurveyApi apiService, AppPreferences session, BranebexDatabase database, LookupApi lookupApi) {
    // A null from the module method is rejected with a NullPointerException carrying this message,
    // instead of being passed to the caller.
    return Preconditions.checkNotNull(module.provideKitDetailsRepository(apiService, session, database, lookupApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
