/*
 * Supplies a KitsSummaryApi by asking a Retrofit provider for an instance and passing it to
 * KitsModule.provideApiService. The get, create and createFromProvider methods all end in
 * createInstance. Nothing is cached, so each call builds a new service.
 */
package com.branebex.homeassure.svr_home_activity_root.svr_pending_verified;

import com.branebex.homeassure.api.KitsSummaryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<KitsSummaryApi> {
	private KitsModule module;
	private Provider<Retrofit> retrofitProvider;

	public ApiServiceFactory(KitsModule module, Provider<Retrofit> retrofitProvider) {
		this.module = module;
		this.retrofitProvider = retrofitProvider;
	}

	@Override
	public KitsSummaryApi get() {
		return createFromProvider(module,retrofitProvider);
	}

	public KitsSummaryApi create() {
		return createFromProvider(module,retrofitProvider);
	}

	public static KitsSummaryApi createFromProvider(KitsModule module, Provider<Retrofit> retrofit) {
		return createInstance(module,retrofit.get());
	}

	public static KitsSummaryApi createInstance(KitsModule module, Retrofit retrofit) {
		// If the module returns null, this check throws an exception carrying this message instead
		// of returning null.
		return Preconditions.checkNotNull(module.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
	}
}
