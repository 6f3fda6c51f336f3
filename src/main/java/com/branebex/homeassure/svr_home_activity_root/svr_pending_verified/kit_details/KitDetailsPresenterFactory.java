/*
 * Supplies presenters for injection by taking a KitDetailsSource from its provider and passing it
 * to KitDetailsModule.provideKitDetailsPresenter. The module builds a new presenter on every call,
 * so each get returns a separate instance with its own view and subscription state.
 */
package com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.kit_details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitDetailsPresenterFactory implements Factory<KitDetailsContract.KitDetailsPresenter> {
  private KitDetailsModule module;

  private Provider<KitDetailsContract.KitDetailsSource> sourceProvider;

  public KitDetailsPresenterFactory(KitDetailsModule module, Provider<KitDetailsContract.KitDetailsSource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public KitDetailsContract.KitDetailsPresenter get() {
    return createKitDetailsPresenter();
  }

  public  KitDetailsContract.KitDetailsPresenter createKitDetailsPresenter() {
    return createKitDetailsPresenterFromProvider(module, sourceProvider);
  }

  public static  KitDetailsContract.KitDetailsPresenter createKitDetailsPresenterFromProvider(KitDetailsModule module, Provider<KitDetailsContract.KitDetailsSource> sourceProvider) {
    // The source provider is asked once for each presenter, at the moment the presenter is
    // created.
    return createKitDetailsPresenterWith(module, sourceProvider.get());
  }

  public static  KitDetailsContract.KitDetailsPresenter createKitDetailsPresenterWith(KitDetailsModule module, KitDetailsContract.KitDetailsSource source) {
    // A null presenter from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideKitDetailsPresenter(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
