/*
 * Supplies RegisterApi instances for injection by passing a Retrofit from the held provider to
 * FCMModule.provideApi. Each call runs get, createApi, provideInstance and then provideApi. No
 * instance is cached, so every get asks the provider and the module again.
 */
package com.branebex.homeassure.fcm;

import com.branebex.homeassure.api.RegisterApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiFactory implements Factory<RegisterApi> {
    private FCMModule module;

    private Provider<Retrofit> retrofitProvider;

    public ApiFactory(FCMModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public RegisterApi get() {
        return createApi();
    }

    public RegisterApi createApi() {
        return provideInstance(module, retrofitProvider);
    }

    public static RegisterApi provideInstance(FCMModule module, Provider<Retrofit> retrofitProvider) {
        return provideApi(module, retrofitProvider.get());
    }

    public static RegisterApi provideApi(FCMModule module, Retrofit retrofit) {
        // If the module returns null, this throws a NullPointerException carrying this message
        // instead of handing null to the caller.
        return Preconditions.checkNotNull(module.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
