/*
 * Builds the database binding: get pulls a Context from the injected provider and hands it to
 * DatabaseModule.provideDatabase, which returns BranebexDatabase.getInstance(context). A null
 * database makes Preconditions throw. The Context is fetched on each get call, not when the
 * factory is constructed, so it only has to be resolvable by the time the database is first
 * requested.
 */
package com.branebex.homeassure.di;

import android.content.Context;

import com.branebex.homeassure.room_db.BranebexDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseFactory implements Factory<BranebexDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BranebexDatabase get() {
    return provideInstance(module, contextProvider);
  }

  public static BranebexDatabase provideInstance(DatabaseModule module,
      Provider<Context> contextProvider) {
    return proxyProvideDatabase(module, contextProvider.get());
  }

  public static DatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseFactory(module, contextProvider);
  }

  public static BranebexDatabase proxyProvideDatabase(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideDatabase(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
