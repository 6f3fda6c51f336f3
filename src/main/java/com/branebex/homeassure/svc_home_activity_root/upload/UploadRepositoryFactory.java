/*
 * Supplies an UploadRepository to Dagger. get() takes a MediaApi and an AppPreferences from their
 * providers and passes both to UploadModule.provideUploadRepository.
 */
package com.branebex.homeassure.svc_home_activity_root.upload;

import com.branebex.homeassure.api.MediaApi;
import com.branebex.homeassure.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadRepositoryFactory implements Factory<UploadRepository> {
  private UploadModule module;
  private Provider<MediaApi> apiProvider;
  private Provider<AppPreferences> sessionProvider;

  public UploadRepositoryFactory(UploadModule module, Provider<MediaApi> apiProvider, Provider<AppPreferences> sessionProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public UploadRepository get() {
    return provideInstance();
  }

  public UploadRepository provideInstance() {
    return provideInstance(module, apiProvider, sessionProvider);
  }

  public static UploadRepository provideInstance(UploadModule module,
      Provider<MediaApi> apiProvider, Provider<AppPreferences> sessionProvider) {
    // Queries both providers on each call, so every get() builds a new repository, which builds
    // its authorization value from the token stored at that moment.
    return provideInstance(module, apiProvider.get(), sessionProvider.get());
  }

  /**
   * Preconditions.checkNotNull turns a null from the module into a NullPointerException with this
   * message instead of returning it.
   */
  public static UploadRepository provideInstance(UploadModule module, MediaApi api, AppPreferences session) {
    return Preconditions.checkNotNull(module.provideUploadRepository(api, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
