/*
 * Produces a SurveyorHomeContract.Repository by asking the service provider for a
 * SurveyorHomeService and passing it to SurveyorHomeModule.provideRepository. The calls run from
 * get() to the instance createInstance() to the two static overloads. Because nothing is stored,
 * every get() obtains a service again and builds a new repository.
 */
package com.branebex.homeassure.svr_home_activity_root.surveyor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<SurveyorHomeContract.Repository> {
  private SurveyorHomeModule module;

  private Provider<SurveyorHomeService> serviceProvider;

  public RepositoryFactory(SurveyorHomeModule module, Provider<SurveyorHomeService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SurveyorHomeContract.Repository get() {
    return createInstance();
  }

  public SurveyorHomeContract.Repository createInstance() {
    return createInstance(module, serviceProvider);
  }

  public static SurveyorHomeContract.Repository createInstance(SurveyorHomeModule module,
      Provider<SurveyorHomeService> serviceProvider) {
    // Resolving the service here means the provider is called once per repository built; a null
    // from provideRepository is turned into a NullPointerException by checkNotNull.
    return createInstance(module, serviceProvider.get());
  }

  public static SurveyorHomeContract.Repository createInstance(SurveyorHomeModule module,
      SurveyorHomeService service) {
    return Preconditions.checkNotNull(module.provideRepository(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
