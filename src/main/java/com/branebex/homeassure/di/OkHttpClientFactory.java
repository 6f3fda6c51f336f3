/*
 * Supplies OkHttpClient by calling NetworkModule.provideOkHttpClient, which builds a new client
 * with fixed timeouts; Preconditions throws if the module returns null.
 */
package com.branebex.homeassure.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private NetworkModule module;

  public OkHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module);
  }

  /**
   * Nothing is cached here, so two get calls yield two separate clients.
   */
  public static OkHttpClient provideInstance(NetworkModule module) {
    return proxyProvideOkHttpClient(module);
  }

  public static OkHttpClient proxyProvideOkHttpClient(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
