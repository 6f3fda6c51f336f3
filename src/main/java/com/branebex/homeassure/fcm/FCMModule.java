/*
 * Wires the FCM chain for Dagger. Retrofit yields a RegisterApi; with AppPreferences and
 * BranebexDatabase it makes a PayloadDataSource, which PayloadRepositoryImpl and then FCMPresenter
 * wrap. No method carries a scope annotation, so each injection gets new objects, including its
 * own presenter.
 */
package com.branebex.homeassure.fcm;

import com.branebex.homeassure.api.RegisterApi;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.room_db.BranebexDatabase;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class FCMModule {

    @Provides
    public RegisterApi provideApi(Retrofit retrofit){
        return retrofit.create(RegisterApi.class);
    }

    @Provides
    public PayloadDataSource provideDataSource(RegisterApi api, AppPreferences tokenStore, BranebexDatabase database){

        return new PayloadDataSource(api, tokenStore, database);
    }

    @Provides
    public FCMContract.Repository provideRepository(PayloadDataSource dataSource){
        return new PayloadRepositoryImpl(dataSource);
    }

    @Provides
    public FCMContract.Presenter providePresenter(FCMContract.Repository repository){

        return new FCMPresenter(repository);
    }


}
