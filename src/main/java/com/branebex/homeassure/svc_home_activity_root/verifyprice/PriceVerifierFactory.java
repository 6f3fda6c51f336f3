/*
 * Supplies the price verifier by resolving the repository provider and handing the repository to
 * PriceVerifierModule.providePriceVerifier. get() goes through create() to the static overloads,
 * which callers may also use directly with a provider or a ready repository.
 */
package com.branebex.homeassure.svc_home_activity_root.verifyprice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PriceVerifierFactory implements Factory<ProductPriceContract.PriceVerifier> {
  private PriceVerifierModule module;
  private Provider<PriceVerifyRepository> repositoryProvider;

  public PriceVerifierFactory(PriceVerifierModule module, Provider<PriceVerifyRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProductPriceContract.PriceVerifier get() {
    return create();
  }

  public ProductPriceContract.PriceVerifier create() {
    return create(module, repositoryProvider);
  }

  public static ProductPriceContract.PriceVerifier create(PriceVerifierModule module,
      Provider<PriceVerifyRepository> repositoryProvider) {
    return create(module, repositoryProvider.get());
  }

  public static ProductPriceContract.PriceVerifier create(PriceVerifierModule module,
      PriceVerifyRepository repository) {
    // Throws NullPointerException with the message below if the module returns null. Nothing is
    // cached, so each get() asks the module again.
    return Preconditions.checkNotNull(module.providePriceVerifier(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
