/*
 * Supplies a KitsRepository by pulling the summary API, the session and the lookup API from their
 * providers and passing them to KitsModule.provideKitsRepository. The get and create methods go
 * through createFromProviders and createInstance with no caching. Each call therefore asks all
 * three providers again and builds a new repository, which reads the session token when it is
 * constructed.
 */
package com.branebex.homeassure.svr_home_activity_root.svr_pending_verified;

import com.branebex.homeassure.api.KitsSummaryApi;
import com.branebex.homeassure.api.LookupApi;
import com.branebex.homeassure.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitsRepositoryFactory implements Factory<KitsRepository> {
	private KitsModule module;
	private Provider<KitsSummaryApi> apiServiceProvider;
	private Provider<AppPreferences> sessionProvider;
	private Provider<LookupApi> lookupApiProvider;

	public KitsRepositoryFactory(KitsModule module, Provider<KitsSummaryApi> apiServiceProvider, Provider<AppPreferences> sessionProvider, Provider<LookupApi> lookupApiProvider) {
		this.module = module;
		this.apiServiceProvider = apiServiceProvider;
		this.sessionProvider = sessionProvider;
		this.lookupApiProvider = lookupApiProvider;
	}

	@Override
	public KitsRepository get() {
		return createFromProviders(module,apiServiceProvider,sessionProvider,lookupApiProvider);
	}

	public KitsRepository create() {
		return createFromProviders(module,apiServiceProvider,sessionProvider,lookupApiProvider);
	}

	public static KitsRepository createFromProviders(KitsModule module, Provider<KitsSummaryApi> apiService, Provider<AppPreferences> session, Provider<LookupApi> lookupApi) {
		// Providers are asked in this order: summary API, session, lookup API.
		return createInstance(module,apiService.get(),session.get(),lookupApi.get());
	}

	public static KitsRepository createInstance(KitsModule module, KitsSummaryApi apiService, AppPreferences session, LookupApi lookupApi) {
		// If the module returns null, this check throws an exception with this message.
		return Preconditions.checkNotNull(module.provideKitsRepository(apiService,session,lookupApi), "Cannot return null from a non-@Nullable @Provides method");
	}
}
