/*
 * Supplies the kits-summary source by resolving the repository provider and handing the repository
 * to KitsSummaryModule.provideSource. get() goes through create() to the static overloads, which
 * callers may also use directly. Nothing is cached here, so each get() asks the repository
 * provider again.
 */
package com.branebex.homeassure.svc_home_activity_root.kitssummary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitsSummarySourceFactory implements Factory<KitsSummaryContracts.KitsSummarySource> {
  private KitsSummaryModule module;
  private Provider<KitsSummaryRepository> repositoryProvider;

  public KitsSummarySourceFactory(KitsSummaryModule module, Provider<KitsSummaryRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public KitsSummaryContracts.KitsSummarySource get() {
    return create();
  }

  public KitsSummaryContracts.KitsSummarySource create() {
    return create(module, repositoryProvider);
  }

  public static KitsSummaryContracts.KitsSummarySource create(KitsSummaryModule module,
      Provider<KitsSummaryRepository> repositoryProvider) {
    return create(module, repositoryProvider.get());
  }

  public static KitsSummaryContracts.KitsSummarySource create(KitsSummaryModule module,
      KitsSummaryRepository repository) {
    // Throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(module.provideSource(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
