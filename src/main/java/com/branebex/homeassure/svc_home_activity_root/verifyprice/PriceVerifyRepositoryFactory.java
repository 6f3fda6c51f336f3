/*
 * Supplies a PriceVerifyRepository by resolving the validation API and preferences providers and
 * passing them to PriceVerifierModule.provideRepository. get() goes through create() to the static
 * overloads, so a caller can also supply providers or ready objects directly.
 */
package com.branebex.homeassure.svc_home_activity_root.verifyprice;

import com.branebex.homeassure.api.ProductValidationApi;
import com.branebex.homeassure.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PriceVerifyRepositoryFactory implements Factory<PriceVerifyRepository> {
  private PriceVerifierModule module;
  private Provider<ProductValidationApi> serviceProvider;
  private Provider<AppPreferences> sessionProvider;

  public PriceVerifyRepositoryFactory(PriceVerifierModule module, Provider<ProductValidationApi> serviceProvider, Provider<AppPreferences> sessionProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public PriceVerifyRepository get() {
    return create();
  }

  public PriceVerifyRepository create() {
    return create(module, serviceProvider, sessionProvider);
  }

  public static PriceVerifyRepository create(PriceVerifierModule module,
      Provider<ProductValidationApi> serviceProvider, Provider<AppPreferences> sessionProvider) {
    // Both providers are resolved on each call, in argument order. The repository constructor then
    // reads the user id and token from the preferences at once.
    return create(module, serviceProvider.get(), sessionProvider.get());
  }

  public static PriceVerifyRepository create(PriceVerifierModule module,
      ProductValidationApi service, AppPreferences session) {
    // Throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(module.provideRepository(service, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
