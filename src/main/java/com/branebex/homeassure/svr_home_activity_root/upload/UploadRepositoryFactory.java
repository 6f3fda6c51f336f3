/*
 * Supplies UploadRepository to the dependency graph. get and getInstance both call the static
 * provideInstance, which takes an API from apiProvider and preferences from prefsProvider and
 * passes them to UploadModule.provideRepository. A null result fails the not-null check.
 */
package com.branebex.homeassure.svr_home_activity_root.upload;

import com.branebex.homeassure.api.SurveyUploadApi;
import com.branebex.homeassure.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadRepositoryFactory implements Factory<UploadRepository> {
    private UploadModule module;
    private Provider<SurveyUploadApi> apiProvider;
    private Provider<AppPreferences> prefsProvider;

    public UploadRepositoryFactory(UploadModule module, Provider<SurveyUploadApi> apiProvider, Provider<AppPreferences> prefsProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public UploadRepository get() {
        return this.getInstance();
    }

    public UploadRepository getInstance() {
        return provideInstance(this.module, this.apiProvider, this.prefsProvider);
    }

    public static UploadRepository provideInstance(UploadModule module, Provider<SurveyUploadApi> apiProvider, Provider<AppPreferences> prefsProvider) {
        // Both providers are asked again on every call, so each repository is built from the API
        // and preferences returned at that moment.
        return provideRepository(module, apiProvider.get(), prefsProvider.get());
    }

    public static UploadRepository provideRepository(UploadModule module,  SurveyUploadApi api,  AppPreferences prefs) {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null.
        return Preconditions.checkNotNull(module.provideRepository(api, prefs), "Cannot return null from a non-@Nullable @Provides method");
    }
}
