/*
 * Supplies a KitsPresenter by taking a KitsDataSource from its provider and passing it to
 * KitsModule.provideKitsPresenter. The get and create methods both go through createFromProvider
 * and createInstance with no caching. Each call therefore returns a new presenter with no callback
 * set, so setCallback must be called before any load.
 */
package com.branebex.homeassure.svr_home_activity_root.svr_pending_verified;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitsPresenterFactory implements Factory<KitsContract.KitsPresenter> {
	private KitsModule module;
	private Provider<KitsContract.KitsDataSource> dataSourceProvider;

	public KitsPresenterFactory(KitsModule module, Provider<KitsContract.KitsDataSource> dataSourceProvider) {
		this.module = module;
		this.dataSourceProvider = dataSourceProvider;
	}

	@Override
	public KitsContract.KitsPresenter get() {
		return createFromProvider(module, dataSourceProvider);
	}

	public KitsContract.KitsPresenter create() {
		return createFromProvider(module, dataSourceProvider);
	}

	public static KitsContract.KitsPresenter createFromProvider(KitsModule module, Provider<KitsContract.KitsDataSource> dataSource) {
		return createInstance(module, dataSource.get());
	}

	public static KitsContract.KitsPresenter createInstance(KitsModule module, KitsContract.KitsDataSource dataSource) {
		// If the module returns null, this check throws an exception with this message.
		return Preconditions.checkNotNull(module.provideKitsPresenter(dataSource), "Cannot return null from a non-@Nullable @Provides method");
	}
}
