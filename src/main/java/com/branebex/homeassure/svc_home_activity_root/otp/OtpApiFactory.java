/*
 * Dagger factory that supplies the KitValidationApi used for OTP calls. Each get resolves a
 * Retrofit from its provider and passes it to OtpModule.provideOtpApi; the static methods let the
 * same path run without a factory instance.
 */
package com.branebex.homeassure.svc_home_activity_root.otp;

import javax.inject.Provider;

import retrofit2.Retrofit;

import com.branebex.homeassure.api.KitValidationApi;

public final class OtpApiFactory implements dagger.internal.Factory<KitValidationApi> {
  private OtpModule module;
  private Provider<Retrofit> retrofitProvider;

  public OtpApiFactory(OtpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public KitValidationApi get() {
    return createOtpApi();
  }

  public KitValidationApi createOtpApi() {
    return createOtpApiFromProvider(module, retrofitProvider);
  }

  public static KitValidationApi createOtpApiFromProvider(OtpModule module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit provider is resolved on each call, not at construction.
    return provideOtpApiInstance(module, retrofitProvider.get());
  }

  public static KitValidationApi provideOtpApiInstance(OtpModule module, Retrofit retrofit) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // callers never receive a null API.
    return dagger
        .internal.Preconditions.checkNotNull(module.provideOtpApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
