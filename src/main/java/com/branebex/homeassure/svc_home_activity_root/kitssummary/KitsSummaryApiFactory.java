/*
 * Supplies the kits-summary query API to the dependency graph by asking KitsSummaryModule to build
 * it from a Retrofit instance. get() and the instance create() resolve the stored Retrofit
 * provider and pass the result to the static overloads, so callers may also pass a provider or a
 * ready Retrofit. Nothing is cached here, so every get() asks the module again.
 */
package com.branebex.homeassure.svc_home_activity_root.kitssummary;

import com.branebex.homeassure.api.KitsSummaryQueryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class KitsSummaryApiFactory implements Factory<KitsSummaryQueryApi> {
  private KitsSummaryModule module;
  private Provider<Retrofit> retrofitProvider;

  public KitsSummaryApiFactory(KitsSummaryModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public KitsSummaryQueryApi get() {
    return create();
  }

  public KitsSummaryQueryApi create() {
    return create(module, retrofitProvider);
  }

  public static KitsSummaryQueryApi create(KitsSummaryModule module,
      Provider<Retrofit> retrofitProvider) {
    return create(module, retrofitProvider.get());
  }

  public static KitsSummaryQueryApi create(KitsSummaryModule module, Retrofit retrofit) {
    // Throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(module.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
