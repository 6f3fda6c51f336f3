/*
 * Builds a SurveyorHomeContract.Presenter through SurveyorHomeModule.providePresenter, after
 * fetching a Repository from its provider. get() calls createInstance(), which passes the module
 * and provider to the static overload. That overload resolves the repository and hands it to the
 * second static overload. No instance is kept, so each get() yields a new presenter built from
 * whatever repository the provider returns.
 */
package com.branebex.homeassure.svr_home_activity_root.surveyor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<SurveyorHomeContract.Presenter> {
  private SurveyorHomeModule module;

  private Provider<SurveyorHomeContract.Repository> repositoryProvider;

  public PresenterFactory(SurveyorHomeModule module, Provider<SurveyorHomeContract.Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SurveyorHomeContract.Presenter get() {
    return createInstance();
  }

  public SurveyorHomeContract.Presenter createInstance() {
    return createInstance(module, repositoryProvider);
  }

  public static SurveyorHomeContract.Presenter createInstance(SurveyorHomeModule module,
      Provider<SurveyorHomeContract.Repository> repositoryProvider) {
    // The static overload that takes a Repository lets a caller that already holds one skip the
    // provider; a null module result there throws via checkNotNull.
    return createInstance(module, repositoryProvider.get());
  }

  public static SurveyorHomeContract.Presenter createInstance(SurveyorHomeModule module,
      SurveyorHomeContract.Repository repository) {
    return Preconditions.checkNotNull(module.providePresenter(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
