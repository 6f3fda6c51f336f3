/*
 * Supplies the kits-summary presenter by resolving the source provider and handing the source to
 * KitsSummaryModule.providePresenter. get() delegates to create(), which delegates to the static
 * overloads, so the two static create methods can also be called directly with a provider or a
 * ready source.
 */
package com.branebex.homeassure.svc_home_activity_root.kitssummary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitsSummaryPresenterFactory implements Factory<KitsSummaryContracts.KitsSummaryPresenter> {
  private KitsSummaryModule module;
  private Provider<KitsSummaryContracts.KitsSummarySource> sourceProvider;

  public KitsSummaryPresenterFactory(KitsSummaryModule module, Provider<KitsSummaryContracts.KitsSummarySource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public KitsSummaryContracts.KitsSummaryPresenter get() {
    return create();
  }

  public KitsSummaryContracts.KitsSummaryPresenter create() {
    return create(module, sourceProvider);
  }

  public static KitsSummaryContracts.KitsSummaryPresenter create(KitsSummaryModule module,
      Provider<KitsSummaryContracts.KitsSummarySource> sourceProvider) {
    return create(module, sourceProvider.get());
  }

  /**
   * Fails with NullPointerException carrying the message below if the module returns null, so
   * callers never receive a null presenter.
   */
  public static KitsSummaryContracts.KitsSummaryPresenter create(KitsSummaryModule module,
      KitsSummaryContracts.KitsSummarySource source) {
    return Preconditions.checkNotNull(module.providePresenter(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
