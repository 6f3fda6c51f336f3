/*
 * Supplies SurveyUploadApi to the dependency graph. get and getInstance both go through the static
 * provideInstance, which asks retrofitProvider for a Retrofit on every call and passes it to
 * UploadModule.provideApi. A null result from the module fails the not-null check.
 */
package com.branebex.homeassure.svr_home_activity_root.upload;

import com.branebex.homeassure.api.SurveyUploadApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class SurveyApiFactory implements Factory<SurveyUploadApi> {
    private UploadModule module;
    private Provider<Retrofit> retrofitProvider;

    public SurveyApiFactory(UploadModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SurveyUploadApi get() {
        return this.getInstance();
    }

    public SurveyUploadApi getInstance() {
        return provideInstance(this.module, this.retrofitProvider);
    }

    public static SurveyUploadApi provideInstance(UploadModule module, Provider<Retrofit> retrofitProvider) {
        return provideApi(module, retrofitProvider.get());
    }

    public static SurveyUploadApi provideApi(UploadModule module, Retrofit retrofit) {
        // checkNotNull throws a NullPointerException carrying this message when the module returns
        // null.
        return Preconditions.checkNotNull(module.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
