/*
 * Supplies AppPreferences: each get pulls a Context from the provider and passes it to
 * PreferencesModule.providePreferences, which constructs a new AppPreferences around it. A null
 * from the module makes Preconditions throw. Because nothing is cached, every get returns a new
 * wrapper, though all of them open the same shared-preferences file.
 */
package com.branebex.homeassure.di;

import android.content.Context;

import com.branebex.homeassure.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesFactory implements Factory<AppPreferences> {
  private PreferencesModule module;

  private Provider<Context> contextProvider;

  public PreferencesFactory(PreferencesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferences get() {
    return provideInstance(module, contextProvider);
  }

  public static AppPreferences provideInstance(PreferencesModule module,
      Provider<Context> contextProvider) {
    return proxyProvidePreferences(module, contextProvider.get());
  }

  public static AppPreferences proxyProvidePreferences(PreferencesModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.providePreferences(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
