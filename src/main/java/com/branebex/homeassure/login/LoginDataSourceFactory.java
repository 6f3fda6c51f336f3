/*
 * Dagger factory that builds a LoginDataSource on each get. It takes a LoginRepository from its
 * provider and passes it to LoginModule.provideLoginDataSource, and the static methods expose the
 * same path without an instance.
 */
package com.branebex.homeassure.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginDataSourceFactory implements Factory<LoginContract.LoginDataSource> {
  private LoginModule module;

  private Provider<LoginRepository> repositoryProvider;

  public LoginDataSourceFactory(LoginModule module, Provider<LoginRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginContract.LoginDataSource get()  {
    return createLoginDataSource();
  }

  public LoginContract.LoginDataSource createLoginDataSource() {
    return createLoginDataSourceFromProvider(module, repositoryProvider);
  }

  public static LoginContract.LoginDataSource createLoginDataSourceFromProvider(LoginModule module, Provider<LoginRepository> repositoryProvider) {
    // A repository is requested from the provider on every call; whether it is a new one or a
    // shared one depends on that provider's scoping.
    return provideLoginDataSource(module,  repositoryProvider.get());
  }

  public static LoginContract.LoginDataSource provideLoginDataSource(LoginModule instance, LoginRepository repository) {
    // checkNotNull turns a null result from the module into an exception that carries this
    // message.
    return Preconditions.checkNotNull(instance.provideLoginDataSource(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
