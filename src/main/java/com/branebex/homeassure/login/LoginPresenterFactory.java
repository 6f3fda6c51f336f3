/*
 * Dagger factory that builds a LoginPresenter on each get. It pulls a LoginDataSource from its
 * provider and passes it to LoginModule.provideLoginPresenter, and the static methods repeat this
 * without needing an instance.
 */
package com.branebex.homeassure.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginContract.LoginPresenter> {
  private LoginModule module;

  private Provider<LoginContract.LoginDataSource> dataSourceProvider;

  public LoginPresenterFactory(LoginModule module, Provider<LoginContract.LoginDataSource> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public LoginContract.LoginPresenter get()  {
    return createLoginPresenter();
  }

  public LoginContract.LoginPresenter createLoginPresenter() {
    // The instance path only delegates to the static path with the stored module and provider.
    return createLoginPresenterFromProvider(module, dataSourceProvider);
  }

  public static LoginContract.LoginPresenter createLoginPresenterFromProvider(LoginModule module, Provider<LoginContract.LoginDataSource> dataSourceProvider) {
    // The provider is asked for a data source on every call, so presenters built one after another
    // may each get their own.
    return provideLoginPresenter(module,  dataSourceProvider.get());
  }

  public static LoginContract.LoginPresenter provideLoginPresenter(LoginModule instance, LoginContract.LoginDataSource loginDataSource) {
    // A null returned by the module becomes an exception with this message, so the injected field
    // is never left null.
    return Preconditions.checkNotNull(instance.provideLoginPresenter(loginDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
