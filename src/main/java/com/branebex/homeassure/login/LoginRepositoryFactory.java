/*
 * Dagger factory that builds a LoginRepository on each get. It takes a LoginApi from its provider
 * and passes it to LoginModule.provideLoginRepository, and the static methods allow the same path
 * without an instance.
 */
package com.branebex.homeassure.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.branebex.homeassure.api.LoginApi;

public final class LoginRepositoryFactory implements Factory<LoginRepository> {
  private LoginModule module;

  private Provider<LoginApi> apiProvider;

  public LoginRepositoryFactory(LoginModule module, Provider<LoginApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public LoginRepository get()  {
    return createLoginRepository();
  }

  public LoginRepository createLoginRepository() {
    return createLoginRepositoryFromProvider(module, apiProvider);
  }

  public static LoginRepository createLoginRepositoryFromProvider(LoginModule module, Provider<LoginApi> apiProvider) {
    // The LoginApi provider is consulted on every call, so each repository gets whatever API
    // instance that provider returns.
    return provideLoginRepository(module,  apiProvider.get());
  }

  public static LoginRepository provideLoginRepository(LoginModule instance, LoginApi api) {
    // checkNotNull throws with this message if the module returns null, so no null repository is
    // ever injected.
    return Preconditions.checkNotNull(instance.provideLoginRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
