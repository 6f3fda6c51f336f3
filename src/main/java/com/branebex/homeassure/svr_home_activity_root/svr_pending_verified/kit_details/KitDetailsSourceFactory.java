/*
 * Supplies KitDetailsSource instances for injection. It takes a repository from its provider and
 * hands it to KitDetailsModule.provideKitDetailsSource, which wraps it in a KitDetailsSourceImpl.
 * No instance is cached, so each get asks the repository provider again and returns a new source.
 */
package com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.kit_details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitDetailsSourceFactory implements Factory<KitDetailsContract.KitDetailsSource> {
  private KitDetailsModule module;

  private Provider<KitDetailsRepository> repositoryProvider;

  public KitDetailsSourceFactory(KitDetailsModule module, Provider<KitDetailsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public KitDetailsContract.KitDetailsSource get() {
    return createKitDetailsSource();
  }

  public  KitDetailsContract.KitDetailsSource createKitDetailsSource() {
    return createKitDetailsSourceFromProvider(module, repositoryProvider);
  }

  public static  KitDetailsContract.KitDetailsSource createKitDetailsSourceFromProvider(KitDetailsModule module, Provider<KitDetailsRepository> repositoryProvider) {
    return createKitDetailsSourceWith(module, repositoryProvider.get());
  }

  public static  KitDetailsContract.KitDetailsSource createKitDetailsSourceWith(KitDetailsModule module, KitDetailsRepository repository) {
    // A null from the module is turned into a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(module.provideKitDetailsSource(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
