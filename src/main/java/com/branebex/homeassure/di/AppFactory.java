/*
 * Supplies the application to Dagger by calling AppModule.provideApplication. get, provideInstance
 * and proxyProvideApplication form one chain, so the same null check applies on every path.
 */
package com.branebex.homeassure.di;

import com.branebex.homeassure.BranebexApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppFactory implements Factory<BranebexApplication> {
  private final AppModule module;

  public AppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BranebexApplication get() {
    return provideInstance(module);
  }

  public static BranebexApplication provideInstance(AppModule module) {
    return proxyProvideApplication(module);
  }

  public static AppFactory create(AppModule module) {
    return new AppFactory(module);
  }

  /**
   * Preconditions.checkNotNull throws with the given message if the module returns null, so a
   * missing application fails here rather than where it is used.
   */
  public static BranebexApplication proxyProvideApplication(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
