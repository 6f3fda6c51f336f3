/*
 * Dagger factory for the kit repository. Each get resolves a KitSubmitter from its provider and
 * passes it to KitModule.provideRepository, which wraps it in a new KitRepositoryImpl.
 */
package com.branebex.homeassure.svc_home_activity_root.kit;

import javax.inject.Provider;

public final class KitRepositoryImplFactory implements dagger.internal.Factory<KitContract.KitRepository> {
  private KitModule module;
  private Provider<KitSubmitter> submitterProvider;

  public KitRepositoryImplFactory(KitModule module, Provider<KitSubmitter> submitterProvider) {
    this.module = module;
    this.submitterProvider = submitterProvider;
  }

  @Override
  public KitContract.KitRepository get() {
    return createRepositoryImpl();
  }

  public KitContract.KitRepository createRepositoryImpl() {
    return createRepositoryImplFromProvider(module, submitterProvider);
  }

  public static KitContract.KitRepository createRepositoryImplFromProvider(KitModule module,
      Provider<KitSubmitter> submitterProvider) {
    // The submitter provider is consulted on every call, so whether repositories share a submitter
    // depends on how that provider is scoped.
    return provideRepositoryImpl(module, submitterProvider.get());
  }

  public static KitContract.KitRepository provideRepositoryImpl(KitModule module,
      KitSubmitter submitter) {
    // A null from the module throws a NullPointerException carrying this message instead of being
    // returned.
    return dagger.internal.Preconditions.checkNotNull(module.provideRepository(submitter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
