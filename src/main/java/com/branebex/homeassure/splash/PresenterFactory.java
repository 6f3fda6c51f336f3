package com.branebex.homeassure.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<KitContract.Presenter> {
  private KitModule module;

  private Provider<KitContract.DataSource> dataSourceProvider;

  public PresenterFactory(KitModule module, Provider<KitContract.DataSource> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public KitContract.Presenter get() {
    return provideInstance(module, dataSourceProvider);
  }

  /**
   * Every get() fetches a data source from its provider before building the presenter. A null
   * presenter throws NullPointerException.
   */
  public static KitContract.Presenter provideInstance(KitModule module,
      Provider<KitContract.DataSource> dataSourceProvider) {
    return proxyProvidePresenter(module, dataSourceProvider.get());
  }

  public static KitContract.Presenter proxyProvidePresenter(KitModule instance,
      KitContract.DataSource dataSource) {
    return Preconditions.checkNotNull(
        instance.providePresenter(dataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
