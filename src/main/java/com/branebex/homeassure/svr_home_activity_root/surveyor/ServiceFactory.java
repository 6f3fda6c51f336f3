/*
 * Creates a SurveyorHomeService from two providers, one for the SurveyorPerformanceApi and one for
 * AppPreferences, through SurveyorHomeModule.provideSurveyorHomeService. get() leads through the
 * instance createInstance() to the static overloads, which first resolve both providers and then
 * call the module. Each get() repeats this and yields a new service. The module uses the session
 * while constructing the service, so its stored token is read at that moment.
 */
package com.branebex.homeassure.svr_home_activity_root.surveyor;

import com.branebex.homeassure.api.SurveyorPerformanceApi;
import com.branebex.homeassure.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<SurveyorHomeService> {
  private SurveyorHomeModule module;

  private Provider<SurveyorPerformanceApi> apiProvider;

  private Provider<AppPreferences> sessionProvider;

  public ServiceFactory(SurveyorHomeModule module, Provider<SurveyorPerformanceApi> apiProvider, Provider<AppPreferences> sessionProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SurveyorHomeService get() {
    return createInstance();
  }

  public SurveyorHomeService createInstance() {
    return createInstance(module, apiProvider, sessionProvider);
  }

  public static SurveyorHomeService createInstance(SurveyorHomeModule module,
      Provider<SurveyorPerformanceApi> apiProvider, Provider<AppPreferences> sessionProvider) {
    // Java evaluates arguments left to right, so the API provider is asked before the session
    // provider.
    return createInstance(module, apiProvider.get(), sessionProvider.get());
  }

  public static SurveyorHomeService createInstance(SurveyorHomeModule module,
      SurveyorPerformanceApi api, AppPreferences session) {
    return Preconditions.checkNotNull(module.provideSurveyorHomeService(api, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
