/*
 * Dagger factory for the kit presenter. Each get asks the repository provider for a repository and
 * passes it to KitModule.providePresenter, which builds a new KitPresenterImpl around it; the
 * static methods let the same steps run without a factory instance.
 */
package com.branebex.homeassure.svc_home_activity_root.kit;

import javax.inject.Provider;

public final class KitPresenterFactory implements dagger.internal.Factory<KitContract.KitPresenter> {
  private KitModule module;
  private Provider<KitContract.KitRepository> repositoryProvider;

  public KitPresenterFactory(KitModule module, Provider<KitContract.KitRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public KitContract.KitPresenter get() {
    return createPresenter();
  }

  public KitContract.KitPresenter createPresenter() {
    return createPresenterFromProvider(module, repositoryProvider);
  }

  public static KitContract.KitPresenter createPresenterFromProvider(KitModule module,
      Provider<KitContract.KitRepository> repositoryProvider) {
    // The repository is obtained lazily, at the moment a presenter is requested, so each presenter
    // gets whatever instance the provider returns then.
    return providePresenterInstance(module, repositoryProvider.get());
  }

  public static KitContract.KitPresenter providePresenterInstance(KitModule module,
      KitContract.KitRepository repository) {
    // A null from the module makes checkNotNull throw a NullPointerException with this message
    // rather than handing null to the caller.
    return dagger
        .internal.Preconditions.checkNotNull(module.providePresenter(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
