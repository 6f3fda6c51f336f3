/*
 * Provides an AppPreferences built from the injected Context; it is unscoped, so each request
 * constructs a new instance.
 */
package com.branebex.homeassure.di;

import android.content.Context;

import com.branebex.homeassure.preferences.AppPreferences;

import dagger.Module;
import dagger.Provides;

@Module
public class PreferencesModule {

    @Provides
    public AppPreferences providePreferences(Context context){
        return new AppPreferences(context);
    }
}
