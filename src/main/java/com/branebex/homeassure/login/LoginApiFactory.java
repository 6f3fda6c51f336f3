/*
 * Supplies LoginApi to Dagger's graph: each get takes a Retrofit from its provider and passes it
 * to LoginModule.provideLoginApi. The static methods let the same path run without a factory
 * instance.
 */
package com.branebex.homeassure.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import com.branebex.homeassure.api.LoginApi;

public final class LoginApiFactory implements Factory<LoginApi> {
  private LoginModule module;

  private Provider<Retrofit> apiProvider;

  public LoginApiFactory(LoginModule module, Provider<Retrofit> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public LoginApi get()  {
    return createLoginApi();
  }

  public LoginApi createLoginApi() {
    return createLoginApiFromProvider(module, apiProvider);
  }

  public static LoginApi createLoginApiFromProvider(LoginModule module, Provider<Retrofit> apiProvider) {
    // The Retrofit provider is consulted on every call, so this class caches no LoginApi.
    return provideLoginApi(module,  apiProvider.get());
  }

  public static LoginApi provideLoginApi(LoginModule instance, Retrofit api) {
    // If the module method returns null, checkNotNull throws here with this message, so a null
    // never reaches the code that asked for the LoginApi.
    return Preconditions.checkNotNull(instance.provideLoginApi(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
