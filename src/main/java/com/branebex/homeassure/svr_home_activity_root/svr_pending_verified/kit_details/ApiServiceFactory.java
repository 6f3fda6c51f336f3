/*
 * Supplies SurveyApi instances for injection by taking a Retrofit from the provider and handing it
 * to KitDetailsModule.provideApiService. Calls run from get through createApiService and
 * createApiServiceFromProvider to createApiServiceWith. Nothing is cached here, so each get builds
 * a new service.
 */
package com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.kit_details;

import com.branebex.homeassure.api.SurveyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<SurveyApi> {
  private KitDetailsModule module;

  private Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(KitDetailsModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SurveyApi get() {
    return createApiService();
  }

  public  SurveyApi createApiService() {
    return createApiServiceFromProvider(module, retrofitProvider);
  }

  public static  SurveyApi createApiServiceFromProvider(KitDetailsModule module, Provider<Retrofit> retrofitProvider) {
    return createApiServiceWith(module, retrofitProvider.get());
  }

  public static  SurveyApi createApiServiceWith(KitDetailsModule module, Retrofit retrofit) {
    // If the module method returns null, this throws a NullPointerException with this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(module.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
