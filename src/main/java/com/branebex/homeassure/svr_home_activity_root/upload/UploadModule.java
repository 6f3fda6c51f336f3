/*
 * Wires the upload chain for the dependency graph. Retrofit yields SurveyUploadApi, which together
 * with AppPreferences builds UploadRepository, which backs UploadServiceImpl, which in turn backs
 * UploadPresenterImpl. No provider method here carries a scope annotation.
 */
package com.branebex.homeassure.svr_home_activity_root.upload;

import com.branebex.homeassure.api.SurveyUploadApi;
import com.branebex.homeassure.preferences.AppPreferences;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

@Module
public class UploadModule {

    @Provides
    public SurveyUploadApi provideApi(Retrofit retrofit) {
        // retrofit.create builds the API implementation from the SurveyUploadApi interface
        // declarations.
        return retrofit.create(SurveyUploadApi.class);
    }

    @Provides
    public UploadRepository provideRepository(SurveyUploadApi api,
                                               AppPreferences prefs) {
        // The repository reads the user token and unique id in its constructor, so each repository
        // keeps the credentials present when it was built.
        return new UploadRepository(api, prefs);
    }


    @Provides
    public UploadContract.UploadService provideService(UploadRepository repository) {
        return new UploadServiceImpl(repository);
    }

    @Provides
    public UploadContract.UploadPresenter providePresenter(UploadContract.UploadService service) {
        return new UploadPresenterImpl(service);
    }

}
