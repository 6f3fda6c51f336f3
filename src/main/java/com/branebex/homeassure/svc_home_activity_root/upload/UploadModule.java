/*
 * Dagger module that wires uploads in order: Retrofit creates MediaApi, which together with
 * AppPreferences forms UploadRepository; UploadServiceImpl wraps that, and UploadPresenterImpl
 * wraps the service.
 */
package com.branebex.homeassure.svc_home_activity_root.upload;

import com.branebex.homeassure.api.MediaApi;
import com.branebex.homeassure.preferences.AppPreferences;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class UploadModule {

    @Provides
    public MediaApi provideUploadApi(Retrofit retrofit){
        return retrofit.create(MediaApi.class);
    }

    @Provides
    public UploadRepository provideUploadRepository(MediaApi api, AppPreferences session){
        return new UploadRepository(api, session);
    }

    @Provides
    public UploadContracts.UploadService provideUploadService(UploadRepository repository){
        return new UploadServiceImpl(repository);
    }

    @Provides
    public UploadContracts.UploadPresenter provideUploadPresenter(UploadContracts.UploadService service){
        return new UploadPresenterImpl(service);
    }

}
