/*
 * Supplies the product validation API by asking PriceVerifierModule to build it from the Retrofit
 * instance the provider returns. get() goes through create() to the static overloads, and the last
 * of these throws NullPointerException if the module returns null. Nothing is cached, so each
 * get() asks the module again.
 */
package com.branebex.homeassure.svc_home_activity_root.verifyprice;

import com.branebex.homeassure.api.ProductValidationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceFactory implements Factory<ProductValidationApi> {
  private PriceVerifierModule module;
  private Provider<Retrofit> retrofitProvider;

  public ServiceFactory(PriceVerifierModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProductValidationApi get() {
    return create();
  }

  public ProductValidationApi create() {
    return create(module, retrofitProvider);
  }

  public static ProductValidationApi create(PriceVerifierModule module,
      Provider<Retrofit> retrofitProvider) {
    return create(module, retrofitProvider.get());
  }

  public static ProductValidationApi create(PriceVerifierModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.provideService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
