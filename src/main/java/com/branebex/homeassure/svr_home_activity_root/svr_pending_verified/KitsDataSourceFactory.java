/*
 * Supplies a KitsDataSource by taking a KitsRepository from its provider and handing it to
 * KitsModule.provideKitsDataSource. Every entry point goes through createInstance and nothing is
 * cached, so each get asks the provider again and wraps the result in a new source.
 */
package com.branebex.homeassure.svr_home_activity_root.svr_pending_verified;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitsDataSourceFactory implements Factory<KitsContract.KitsDataSource> {
	private KitsModule module;
	private Provider<KitsRepository> repositoryProvider;

	public KitsDataSourceFactory(KitsModule module, Provider<KitsRepository> repositoryProvider) {
		this.module = module;
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public KitsContract.KitsDataSource get() {
		return createFromProvider(module, repositoryProvider);
	}

	public KitsContract.KitsDataSource create() {
		return createFromProvider(module, repositoryProvider);
	}

	public static KitsContract.KitsDataSource createFromProvider(KitsModule module, Provider<KitsRepository> repository) {
		return createInstance(module, repository.get());
	}

	public static KitsContract.KitsDataSource createInstance(KitsModule module, KitsRepository repository) {
		// If the module returns null, this check throws an exception with this message.
		return Preconditions.checkNotNull(module.provideKitsDataSource(repository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
