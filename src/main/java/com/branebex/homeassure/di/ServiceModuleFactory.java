/*
 * Supplies CommonTask: get takes the application from its provider and passes it to
 * ServiceModule.provideCommonTask, which wraps it in a new CommonTask. create builds the factory,
 * and the static provideInstance runs the same chain without an instance. Preconditions throws if
 * the module returns null.
 */
package com.branebex.homeassure.di;

import com.branebex.homeassure.BranebexApplication;
import com.branebex.homeassure.util.CommonTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModuleFactory implements Factory<CommonTask> {
  private final ServiceModule module;

  private final Provider<BranebexApplication> applicationProvider;

  public ServiceModuleFactory(ServiceModule module, Provider<BranebexApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CommonTask get() {
    return provideInstance(module, applicationProvider);
  }

  public static CommonTask provideInstance(ServiceModule module,
      Provider<BranebexApplication> applicationProvider) {
    // This class keeps no instance itself, so each direct get builds a fresh CommonTask; sharing
    // one under the Singleton scope depends on whatever holds this factory.
    return proxyProvideCommonTask(module, applicationProvider.get());
  }

  public static ServiceModuleFactory create(ServiceModule module,
      Provider<BranebexApplication> applicationProvider) {
    return new ServiceModuleFactory(module, applicationProvider);
  }

  public static CommonTask proxyProvideCommonTask(ServiceModule instance,
      BranebexApplication application) {
    return Preconditions.checkNotNull(
        instance.provideCommonTask(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
