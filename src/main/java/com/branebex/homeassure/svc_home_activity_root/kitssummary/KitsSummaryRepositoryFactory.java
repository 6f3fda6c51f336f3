/*
 * Supplies a KitsSummaryRepository by resolving three providers, the query API, the app
 * preferences and the kit status lookup API, and passing them to
 * KitsSummaryModule.provideRepository. The instance get() and create() read the stored providers.
 * The static overloads let a caller pass either providers or ready objects.
 */
package com.branebex.homeassure.svc_home_activity_root.kitssummary;

import com.branebex.homeassure.api.KitsSummaryQueryApi;
import com.branebex.homeassure.api.LookupApi;
import com.branebex.homeassure.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitsSummaryRepositoryFactory implements Factory<KitsSummaryRepository> {
  private KitsSummaryModule module;
  private Provider<KitsSummaryQueryApi> apiProvider;
  private Provider<AppPreferences> sessionProvider;
  private Provider<LookupApi> statusSourceProvider;

  public KitsSummaryRepositoryFactory(KitsSummaryModule module, Provider<KitsSummaryQueryApi> apiProvider, Provider<AppPreferences> sessionProvider, Provider<LookupApi> statusSourceProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.statusSourceProvider = statusSourceProvider;
  }

  @Override
  public KitsSummaryRepository get() {
    return create();
  }

  public KitsSummaryRepository create() {
    return create(module, apiProvider, sessionProvider, statusSourceProvider);
  }

  public static KitsSummaryRepository create(KitsSummaryModule module,
      Provider<KitsSummaryQueryApi> apiProvider, Provider<AppPreferences> sessionProvider,
      Provider<LookupApi> statusSourceProvider) {
    // Each provider is resolved on every call, in argument order, so a new repository gets
    // whatever each provider hands out at that moment.
    return create(module, apiProvider.get(), sessionProvider.get(), statusSourceProvider.get());
  }

  public static KitsSummaryRepository create(KitsSummaryModule module, KitsSummaryQueryApi api,
      AppPreferences session, LookupApi statusSource) {
    // Throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(module.provideRepository(api, session, statusSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
