/*
 * Gives Dagger a LogoutPresenter. get() obtains a LogoutDataSource from its provider and hands it
 * to LogoutModule.provideLogoutPresenter, which returns a new LogoutPresenterImpl.
 */
package com.branebex.homeassure.svc_home_activity_root.logout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LogoutPresenterFactory implements Factory<LogoutContracts.LogoutPresenter> {
  private LogoutModule module;
  private Provider<LogoutContracts.LogoutDataSource> dataSourceProvider;

  public LogoutPresenterFactory(LogoutModule module, Provider<LogoutContracts.LogoutDataSource> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public LogoutContracts.LogoutPresenter get() {
    return provideInstance();
  }

  public LogoutContracts.LogoutPresenter provideInstance() {
    return provideInstance(module, dataSourceProvider);
  }

  /**
   * Resolves the provider here, so the final overload only ever deals with an already built data
   * source.
   */
  public static LogoutContracts.LogoutPresenter provideInstance(LogoutModule module,
      Provider<LogoutContracts.LogoutDataSource> dataSourceProvider) {
    return provideInstance(module, dataSourceProvider.get());
  }

  /**
   * Throws a NullPointerException with this text if the module returns null, so get() never yields
   * null.
   */
  public static LogoutContracts.LogoutPresenter provideInstance(LogoutModule module, LogoutContracts.LogoutDataSource dataSource) {
    return Preconditions.checkNotNull(module.provideLogoutPresenter(dataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
