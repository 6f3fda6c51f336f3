/*
 * Builds the LogoutDataSource for Dagger. get() takes a LogoutRepository from its provider and
 * passes it to LogoutModule.provideLogoutDataSource, which wraps it in a LogoutDataSourceImpl.
 */
package com.branebex.homeassure.svc_home_activity_root.logout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LogoutDataSourceFactory implements Factory<LogoutContracts.LogoutDataSource> {
  private LogoutModule module;
  private Provider<LogoutRepository> repositoryProvider;

  public LogoutDataSourceFactory(LogoutModule module, Provider<LogoutRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LogoutContracts.LogoutDataSource get() {
    return provideInstance();
  }

  public LogoutContracts.LogoutDataSource provideInstance() {
    return provideInstance(module, repositoryProvider);
  }

  /**
   * Asks the provider again on each call, so repeated get() calls build separate data sources.
   */
  public static LogoutContracts.LogoutDataSource provideInstance(LogoutModule module,
      Provider<LogoutRepository> repositoryProvider) {
    return provideInstance(module, repositoryProvider.get());
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with the given text if the module
   * returns null, so get() never hands out null.
   */
  public static LogoutContracts.LogoutDataSource provideInstance(LogoutModule module, LogoutRepository repository) {
    return Preconditions.checkNotNull(module.provideLogoutDataSource(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
