/*
 * Supplies a LogoutApi to Dagger by asking LogoutModule to build it from a Retrofit instance.
 * get() goes through three provideInstance overloads, each resolving one more input, and the last
 * one rejects a null result.
 */
package com.branebex.homeassure.svc_home_activity_root.logout;

import com.branebex.homeassure.api.LogoutApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LogoutApiFactory implements Factory<LogoutApi> {
  private LogoutModule module;
  private Provider<Retrofit> retrofitProvider;

  public LogoutApiFactory(LogoutModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LogoutApi get() {
    return provideInstance();
  }

  public LogoutApi provideInstance() {
    return provideInstance(module, retrofitProvider);
  }

  /**
   * Pulls a Retrofit from the provider on every call, since this factory caches nothing.
   */
  public static LogoutApi provideInstance(LogoutModule module, Provider<Retrofit> retrofitProvider) {
    return provideInstance(module, retrofitProvider.get());
  }

  public static LogoutApi provideInstance(LogoutModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.provideLogoutApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
