/*
 * Supplies the splash Presenter: get asks the DataSource provider for an instance and hands it to
 * SplashModule.providePresenter. Preconditions rejects a null presenter with an exception.
 * Together with DataSourceFactory this forms a chain from SplashRepository to DataSource to
 * Presenter, each step resolved through a provider at get time.
 */
package com.branebex.homeassure.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<SplashContract.Presenter> {
  private SplashModule module;

  private Provider<SplashContract.DataSource> dataSourceProvider;

  public PresenterFactory(SplashModule module, Provider<SplashContract.DataSource> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SplashContract.Presenter get() {
    return provideInstance(module, dataSourceProvider);
  }

  public static SplashContract.Presenter provideInstance(SplashModule module,
      Provider<SplashContract.DataSource> dataSourceProvider) {
    return proxyProvidePresenter(module, dataSourceProvider.get());
  }

  public static SplashContract.Presenter proxyProvidePresenter(SplashModule instance,
      SplashContract.DataSource dataSource) {
    return Preconditions.checkNotNull(
        instance.providePresenter(dataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
