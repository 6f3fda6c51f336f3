/*
 * Dagger factory that builds a KitApi on each get. It pulls a Retrofit from its provider and hands
 * it to KitModule.provideKitApi; the static methods run the same path without a factory instance.
 */
package com.branebex.homeassure.svc_home_activity_root.kit;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class KitApiFactory implements dagger.internal.Factory<KitApi> {
  private KitModule module;
  private Provider<Retrofit> retrofitProvider;

  public KitApiFactory(KitModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public KitApi get() {
    return createKitApi();
  }

  public KitApi createKitApi() {
    return createKitApiFromProvider(module, retrofitProvider);
  }

  public static KitApi createKitApiFromProvider(KitModule module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit provider is resolved here, on every call, rather than when the factory is
    // constructed.
    return provideKitApi(module, retrofitProvider.get());
  }

  public static KitApi provideKitApi(KitModule module,
      Retrofit retrofit) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of passing null on.
    return dagger.internal.Preconditions.checkNotNull(module.provideKitApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
