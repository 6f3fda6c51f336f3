/*
 * Dagger module for the kit submission chain. A Retrofit-built KitApi and the session preferences
 * feed KitSubmitter, which backs KitRepositoryImpl, which in turn backs KitPresenterImpl.
 */
package com.branebex.homeassure.svc_home_activity_root.kit;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

import com.branebex.homeassure.preferences.AppPreferences;

@Module
public class KitModule {

    @Provides
    public KitApi provideKitApi(Retrofit retrofit) {
        return retrofit.create(KitApi.class);
    }

    /**
     * This method has no scope annotation, so each injection builds a new submitter, which reads
     * the user token anew in its constructor.
     */
    @Provides
    public KitSubmitter provideSubmitter(KitApi api, AppPreferences session) {
        return new KitSubmitter(api, session);
    }

    @Provides
    public KitContract.KitRepository provideRepository(KitSubmitter submitter) {
        return new KitRepositoryImpl(submitter);
    }

    @Provides
    public KitContract.KitPresenter providePresenter(KitContract.KitRepository repository) {
        return new KitPresenterImpl(repository);
    }
}
