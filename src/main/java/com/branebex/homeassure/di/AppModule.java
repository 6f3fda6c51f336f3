/*
 * Holds the application passed at construction and exposes it to Dagger both as Context and as
 * BranebexApplication, so both bindings return the very same object.
 */
package com.branebex.homeassure.di;

import android.content.Context;

import com.branebex.homeassure.BranebexApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    private BranebexApplication application;

    public AppModule(BranebexApplication application){
        this.application = application;
    }

    @Provides
    @Singleton
    public Context provideContext(){
        return application;
    }

    @Provides
    @Singleton
    public BranebexApplication provideApplication(){
        return application;
    }
}
