/*
 * Supplies a MediaApi to Dagger by asking UploadModule to create it from a Retrofit instance. The
 * call passes through three provideInstance overloads, each of which resolves one more input.
 */
package com.branebex.homeassure.svc_home_activity_root.upload;

import com.branebex.homeassure.api.MediaApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UploadApiFactory implements Factory<MediaApi> {
  private UploadModule module;
  private Provider<Retrofit> retrofitProvider;

  public UploadApiFactory(UploadModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MediaApi get() {
    return provideInstance();
  }

  public MediaApi provideInstance() {
    return provideInstance(module, retrofitProvider);
  }

  public static MediaApi provideInstance(UploadModule module, Provider<Retrofit> retrofitProvider) {
    return provideInstance(module, retrofitProvider.get());
  }

  /**
   * If the module returns null, checkNotNull throws a NullPointerException with this message, so
   * get() never returns null.
   */
  public static MediaApi provideInstance(UploadModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.provideUploadApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
