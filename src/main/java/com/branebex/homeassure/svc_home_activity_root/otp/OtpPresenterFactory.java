/*
 * Dagger factory for the OTP presenter. Each get asks the repository provider for an OtpRepository
 * and passes it to OtpModule.providePresenter, which builds a new OtpPresenterImpl around it; the
 * static methods let the same steps run without a factory instance.
 */
package com.branebex.homeassure.svc_home_activity_root.otp;

import javax.inject.Provider;

public final class OtpPresenterFactory implements dagger.internal.Factory<OtpContract.OtpPresenter> {
  private OtpModule module;
  private Provider<OtpContract.OtpRepository> repositoryProvider;

  public OtpPresenterFactory(OtpModule module, Provider<OtpContract.OtpRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OtpContract.OtpPresenter get() {
    return createPresenter();
  }

  public OtpContract.OtpPresenter createPresenter() {
    return createPresenterFromProvider(module, repositoryProvider);
  }

  public static OtpContract.OtpPresenter createPresenterFromProvider(OtpModule module,
      Provider<OtpContract.OtpRepository> repositoryProvider) {
    // The repository is obtained at the moment a presenter is requested, not when the factory is
    // built.
    return providePresenterInstance(module, repositoryProvider.get());
  }

  public static OtpContract.OtpPresenter providePresenterInstance(OtpModule module,
      OtpContract.OtpRepository repository) {
    // A null from the module makes checkNotNull throw a NullPointerException with this message
    // rather than returning null.
    return dagger
        .internal.Preconditions.checkNotNull(module.providePresenter(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
