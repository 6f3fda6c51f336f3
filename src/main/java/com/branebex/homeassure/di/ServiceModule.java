/*
 * Marked Singleton, it builds a CommonTask from the injected application.
 */
package com.branebex.homeassure.di;

import com.branebex.homeassure.BranebexApplication;
import com.branebex.homeassure.util.CommonTask;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ServiceModule {

    @Provides
    @Singleton
    public CommonTask provideCommonTask(BranebexApplication application){
        return new CommonTask(application);
    }
}
