/*
 * Dagger factory for the OTP repository. Each get resolves an OtpRemoteSource from its provider
 * and passes it to OtpModule.provideRepository, which wraps it in a new OtpRepositoryImpl.
 */
package com.branebex.homeassure.svc_home_activity_root.otp;

import javax.inject.Provider;

public final class OtpRepositoryFactory implements dagger.internal.Factory<OtpContract.OtpRepository> {
  private OtpModule module;
  private Provider<OtpRemoteSource> remoteProvider;

  public OtpRepositoryFactory(OtpModule module, Provider<OtpRemoteSource> remoteProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public OtpContract.OtpRepository get() {
    return createRepository();
  }

  public OtpContract.OtpRepository createRepository() {
    return createRepositoryFromProvider(module, remoteProvider);
  }

  public static OtpContract.OtpRepository createRepositoryFromProvider(OtpModule module,
      Provider<OtpRemoteSource> remoteProvider) {
    // The remote source provider is consulted on every call, so whether repositories share a
    // source depends on how that provider is scoped.
    return provideRepositoryInstance(module, remoteProvider.get());
  }

  public static OtpContract.OtpRepository provideRepositoryInstance(OtpModule module,
      OtpRemoteSource remote) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return dagger
        .internal.Preconditions.checkNotNull(module.provideRepository(remote), "Cannot return null from a non-@Nullable @Provides method");
  }
}
