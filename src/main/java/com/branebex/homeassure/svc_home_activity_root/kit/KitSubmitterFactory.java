/*
 * Dagger factory for KitSubmitter. Each get resolves a KitApi and the session preferences from
 * their providers and passes both to KitModule.provideSubmitter. Because that module builds a new
 * submitter every time, each call reads the session token afresh.
 */
package com.branebex.homeassure.svc_home_activity_root.kit;

import javax.inject.Provider;

import com.branebex.homeassure.preferences.AppPreferences;

public final class KitSubmitterFactory implements dagger.internal.Factory<KitSubmitter> {
  private KitModule module;
  private Provider<KitApi> apiProvider;
  private Provider<AppPreferences> sessionProvider;

  public KitSubmitterFactory(KitModule module, Provider<KitApi> apiProvider, Provider<AppPreferences> sessionProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public KitSubmitter get() {
    return createSubmitter();
  }

  public KitSubmitter createSubmitter() {
    return createSubmitterFromProviders(module, apiProvider, sessionProvider);
  }

  public static KitSubmitter createSubmitterFromProviders(KitModule module,
      Provider<KitApi> apiProvider, Provider<AppPreferences> sessionProvider) {
    // Both providers are resolved on every call, the API first and then the session, before the
    // module is invoked.
    return provideSubmitterInstance(module, apiProvider.get(), sessionProvider.get());
  }

  public static KitSubmitter provideSubmitterInstance(KitModule module, KitApi api,
      AppPreferences session) {
    // If the module hands back null, checkNotNull throws a NullPointerException with this message.
    return dagger
        .internal.Preconditions.checkNotNull(module.provideSubmitter(api, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
