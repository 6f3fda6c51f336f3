/*
 * Dagger module for the OTP chain. A Retrofit-built KitValidationApi and the session preferences
 * feed OtpRemoteSource, which backs OtpRepositoryImpl, which in turn backs OtpPresenterImpl.
 */
package com.branebex.homeassure.svc_home_activity_root.otp;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

import com.branebex.homeassure.api.KitValidationApi;
import com.branebex.homeassure.preferences.AppPreferences;

@Module
public class OtpModule {

    @Provides
    public KitValidationApi provideOtpApi(Retrofit retrofit) {
        return retrofit.create(KitValidationApi.class);
    }

    @Provides
    public OtpRemoteSource provideRemoteSource(KitValidationApi api, AppPreferences preferences) {
        // The OtpRemoteSource constructor takes the preferences first and the API second, the
        // reverse of this method's parameter order.
        return new OtpRemoteSource(preferences, api);
    }

    @Provides
    public OtpContract.OtpRepository provideRepository(OtpRemoteSource remote) {
        return new OtpRepositoryImpl(remote);
    }

    @Provides
    public OtpContract.OtpPresenter providePresenter(OtpContract.OtpRepository repository) {
        return new OtpPresenterImpl(repository);
    }
}
