/*
 * Dagger factory for OtpRemoteSource. Each get resolves a KitValidationApi and the session
 * preferences from their providers and passes them to OtpModule.provideRemoteSource. That method
 * builds a new source, so each call reads the session token anew.
 */
package com.branebex.homeassure.svc_home_activity_root.otp;

import javax.inject.Provider;

import com.branebex.homeassure.api.KitValidationApi;
import com.branebex.homeassure.preferences.AppPreferences;

public final class OtpRemoteSourceFactory implements dagger.internal.Factory<OtpRemoteSource> {
  private OtpModule module;
  private Provider<KitValidationApi> apiProvider;
  private Provider<AppPreferences> sessionProvider;

  public OtpRemoteSourceFactory(OtpModule module, Provider<KitValidationApi> apiProvider, Provider<AppPreferences> sessionProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public OtpRemoteSource get() {
    return createRemoteSource();
  }

  public OtpRemoteSource createRemoteSource() {
    return createRemoteSourceFromProviders(module, apiProvider, sessionProvider);
  }

  public static OtpRemoteSource createRemoteSourceFromProviders(OtpModule module,
      Provider<KitValidationApi> apiProvider, Provider<AppPreferences> sessionProvider) {
    // Both providers are resolved on every call, the API first and then the session.
    return provideRemoteSourceInstance(module, apiProvider.get(), sessionProvider.get());
  }

  public static OtpRemoteSource provideRemoteSourceInstance(OtpModule module,
      KitValidationApi api, AppPreferences session) {
    // The module receives the API first and the session second; it reverses that order when it
    // calls the OtpRemoteSource constructor. A null result throws a NullPointerException with this
    // message.
    return dagger
        .internal.Preconditions.checkNotNull(module.provideRemoteSource(api, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
