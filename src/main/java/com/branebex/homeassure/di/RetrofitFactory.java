/*
 * Supplies Retrofit: get asks the OkHttpClient provider for a client and passes it to
 * NetworkModule.provideRetrofit, which sets the base URL, converter and call adapter around it. A
 * null Retrofit makes Preconditions throw.
 */
package com.branebex.homeassure.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private NetworkModule module;

  private Provider<OkHttpClient> clientProvider;

  public RetrofitFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, clientProvider);
  }

  public static Retrofit provideInstance(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    // The client provider is consulted on each call, so with an uncached client provider every
    // Retrofit gets its own client.
    return proxyProvideRetrofit(module, clientProvider.get());
  }

  public static Retrofit proxyProvideRetrofit(NetworkModule instance,
      OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideRetrofit(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
