/*
 * LookupApiFactory supplies LookupApi for Dagger: get asks the Retrofit provider for an instance
 * and passes it to SplashModule.provideLookupApi, which creates the API. The static methods let
 * the same steps run without a factory instance.
 */
package com.branebex.homeassure.splash;

import com.branebex.homeassure.api.LookupApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LookupApiFactory implements Factory<LookupApi> {
  private SplashModule module;

  private Provider<Retrofit> retrofitProvider;

  public LookupApiFactory(SplashModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LookupApi get() {
    return provideInstance(module, retrofitProvider);
  }

  /**
   * The Retrofit provider is read on every call, so its own scoping decides whether the Retrofit
   * is shared.
   */
  public static LookupApi provideInstance(SplashModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideLookupApi(module, retrofitProvider.get());
  }

  /**
   * Creates a new API proxy on each call from the Retrofit supplied. A null result throws
   * NullPointerException.
   */
  public static LookupApi proxyProvideLookupApi(SplashModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideLookupApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
