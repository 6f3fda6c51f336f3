/*
 * Gives Dagger an UploadPresenter. get() obtains an UploadService from its provider and hands it
 * to UploadModule.provideUploadPresenter, which returns a new UploadPresenterImpl.
 */
package com.branebex.homeassure.svc_home_activity_root.upload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadPresenterFactory implements Factory<UploadContracts.UploadPresenter> {
  private UploadModule module;
  private Provider<UploadContracts.UploadService> serviceProvider;

  public UploadPresenterFactory(UploadModule module, Provider<UploadContracts.UploadService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UploadContracts.UploadPresenter get() {
    return provideInstance();
  }

  public UploadContracts.UploadPresenter provideInstance() {
    return provideInstance(module, serviceProvider);
  }

  /**
   * Queries the provider on every call, because this factory caches no result.
   */
  public static UploadContracts.UploadPresenter provideInstance(UploadModule module,
      Provider<UploadContracts.UploadService> serviceProvider) {
    return provideInstance(module, serviceProvider.get());
  }

  /**
   * checkNotNull throws a NullPointerException with this message if the module returns null, so
   * callers never receive null.
   */
  public static UploadContracts.UploadPresenter provideInstance(UploadModule module,
      UploadContracts.UploadService service) {
    return Preconditions.checkNotNull(module.provideUploadPresenter(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
