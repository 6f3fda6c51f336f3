/*
 * Supplies a LogoutRepository to Dagger. get() takes a LogoutApi and an AppPreferences from their
 * providers and passes both to LogoutModule.provideLogoutRepository.
 */
package com.branebex.homeassure.svc_home_activity_root.logout;

import com.branebex.homeassure.api.LogoutApi;
import com.branebex.homeassure.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LogoutRepositoryFactory implements Factory<LogoutRepository> {
  private LogoutModule module;
  private Provider<LogoutApi> apiProvider;
  private Provider<AppPreferences> sessionProvider;

  public LogoutRepositoryFactory(LogoutModule module, Provider<LogoutApi> apiProvider, Provider<AppPreferences> sessionProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public LogoutRepository get() {
    return provideInstance();
  }

  public LogoutRepository provideInstance() {
    return provideInstance(module, apiProvider, sessionProvider);
  }

  public static LogoutRepository provideInstance(LogoutModule module,
      Provider<LogoutApi> apiProvider, Provider<AppPreferences> sessionProvider) {
    // Queries both providers on each call, so every get() builds a new repository, which reads the
    // token from preferences at that moment.
    return provideInstance(module, apiProvider.get(), sessionProvider.get());
  }

  /**
   * Preconditions.checkNotNull turns a null from the module into a NullPointerException with this
   * message instead of returning it.
   */
  public static LogoutRepository provideInstance(LogoutModule module, LogoutApi api, AppPreferences session) {
    return Preconditions.checkNotNull(module.provideLogoutRepository(api, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
