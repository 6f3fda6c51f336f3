/*
 * Supplies the price presenter by resolving the verifier provider and passing the verifier to
 * PriceVerifierModule.providePricePresenter. get() delegates to create(), which reaches the static
 * overloads. These can also be called directly with a provider or with a ready verifier.
 */
package com.branebex.homeassure.svc_home_activity_root.verifyprice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PricePresenterFactory implements Factory<ProductPriceContract.PricePresenter> {
  private PriceVerifierModule module;
  private Provider<ProductPriceContract.PriceVerifier> verifierProvider;

  public PricePresenterFactory(PriceVerifierModule module, Provider<ProductPriceContract.PriceVerifier> verifierProvider) {
    this.module = module;
    this.verifierProvider = verifierProvider;
  }

  @Override
  public ProductPriceContract.PricePresenter get() {
    return create();
  }

  public ProductPriceContract.PricePresenter create() {
    return create(module, verifierProvider);
  }

  public static ProductPriceContract.PricePresenter create(PriceVerifierModule module,
      Provider<ProductPriceContract.PriceVerifier> verifierProvider) {
    return create(module, verifierProvider.get());
  }

  /**
   * Throws NullPointerException with the message below when the module returns null, so callers
   * never receive a null presenter.
   */
  public static ProductPriceContract.PricePresenter create(PriceVerifierModule module,
      ProductPriceContract.PriceVerifier verifier) {
    return Preconditions.checkNotNull(module.providePricePresenter(verifier), "Cannot return null from a non-@Nullable @Provides method");
  }
}
