/*
 * Supplies a SurveyorPerformanceApi by delegating to SurveyorHomeModule.provideApiService. Both
 * get() and the instance createInstance() lead into the static overloads. These first ask the
 * Retrofit provider for a Retrofit, then have the module build the API from it. Nothing is cached,
 * so every get() calls the provider and the module again.
 */
package com.branebex.homeassure.svr_home_activity_root.surveyor;

import com.branebex.homeassure.api.SurveyorPerformanceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<SurveyorPerformanceApi> {
  private SurveyorHomeModule module;

  private Provider<Retrofit> apiProvider;

  public ApiServiceFactory(SurveyorHomeModule module, Provider<Retrofit> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public SurveyorPerformanceApi get() {
    return createInstance();
  }

  public SurveyorPerformanceApi createInstance() {
    return createInstance(module, apiProvider);
  }

  public static SurveyorPerformanceApi createInstance(SurveyorHomeModule module,
      Provider<Retrofit> apiProvider) {
    return createInstance(module, apiProvider.get());
  }

  public static SurveyorPerformanceApi createInstance(SurveyorHomeModule module, Retrofit api) {
    // checkNotNull throws a NullPointerException with this text if the module returns null.
    return Preconditions.checkNotNull(module.provideApiService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
