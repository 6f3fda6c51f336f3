/*
 * Offers the database under the Singleton scope by passing the injected Context to
 * BranebexDatabase.getInstance.
 */
package com.branebex.homeassure.di;

import android.content.Context;

import com.branebex.homeassure.room_db.BranebexDatabase;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DatabaseModule {

    @Provides
    @Singleton
    public BranebexDatabase provideDatabase(Context context){
        return BranebexDatabase.getInstance(context);
    }
}
