/*
 * Supplies the UploadService to Dagger. get() takes an UploadRepository from its provider and
 * passes it to UploadModule.provideUploadService, which wraps it in an UploadServiceImpl.
 */
package com.branebex.homeassure.svc_home_activity_root.upload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadServiceFactory implements Factory<UploadContracts.UploadService> {
  private UploadModule module;
  private Provider<UploadRepository> repositoryProvider;

  public UploadServiceFactory(UploadModule module, Provider<UploadRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UploadContracts.UploadService get() {
    return provideInstance();
  }

  public UploadContracts.UploadService provideInstance() {
    return provideInstance(module, repositoryProvider);
  }

  public static UploadContracts.UploadService provideInstance(UploadModule module,
      Provider<UploadRepository> repositoryProvider) {
    // Asks the provider again on each call, so repeated get() calls wrap separate repositories.
    return provideInstance(module, repositoryProvider.get());
  }

  public static UploadContracts.UploadService provideInstance(UploadModule module,
      UploadRepository repository) {
    // checkNotNull throws a NullPointerException with this text if the module returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNull(module.provideUploadService(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
