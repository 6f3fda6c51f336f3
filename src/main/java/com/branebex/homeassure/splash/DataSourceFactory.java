/*
 * Supplies the splash DataSource: get obtains a SplashRepository from its provider and passes it
 * to SplashModule.provideDataSource, returning whatever that builds. A null result makes
 * Preconditions throw. The repository is requested on each get, so any sharing of it depends on
 * how its provider is scoped.
 */
package com.branebex.homeassure.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceFactory implements Factory<SplashContract.DataSource> {
  private SplashModule module;

  private Provider<SplashRepository> repositoryProvider;

  public DataSourceFactory(SplashModule module, Provider<SplashRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SplashContract.DataSource get() {
    return provideInstance(module, repositoryProvider);
  }

  public static SplashContract.DataSource provideInstance(SplashModule module,
      Provider<SplashRepository> repositoryProvider) {
    return proxyProvideDataSource(module, repositoryProvider.get());
  }

  public static SplashContract.DataSource proxyProvideDataSource(SplashModule instance,
      SplashRepository repository) {
    return Preconditions.checkNotNull(
        instance.provideDataSource(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
