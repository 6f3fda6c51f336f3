/*
 * Builds the dependency component once, in onCreate, and keeps it for the life of the process, so
 * every caller of getAppComponent shares one instance.
 */
package com.branebex.homeassure;

import android.app.Application;

import com.branebex.homeassure.di.AppModule;
import com.branebex.homeassure.injection.AppComponent;
import com.branebex.homeassure.injection.AppComponentImpl;

/**
 * Builds the app's one component at start-up and hands it to the screens and services that inject
 * themselves.
 */
public class BranebexApplication extends Application {

    /**
     * Null until onCreate has run.
     */
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = AppComponentImpl.builder().appModule(new AppModule(this)).build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
