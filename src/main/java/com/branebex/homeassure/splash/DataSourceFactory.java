package com.branebex.homeassure.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceFactory implements Factory<KitContract.DataSource> {
  private KitModule module;

  private Provider<SplashRepository> repositoryProvider;

  public DataSourceFactory(KitModule module, Provider<SplashRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public KitContract.DataSource get() {
    return provideInstance(module, repositoryProvider);
  }

  /**
   * Resolves a repository on each call, so each data source wraps a new repository. A null from
   * the module throws NullPointerException.
   */
  public static KitContract.DataSource provideInstance(KitModule module,
      Provider<SplashRepository> repositoryProvider) {
    return proxyProvideDataSource(module, repositoryProvider.get());
  }

  public static KitContract.DataSource proxyProvideDataSource(KitModule instance,
      SplashRepository repository) {
    return Preconditions.checkNotNull(
        instance.provideDataSource(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
