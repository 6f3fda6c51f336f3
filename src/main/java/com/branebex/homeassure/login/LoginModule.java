/*
 * Dagger module that wires the login chain in order: Retrofit yields LoginApi, LoginApi feeds
 * LoginRepository, the repository feeds the data source, and the data source feeds the presenter.
 */
package com.branebex.homeassure.login;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

import com.branebex.homeassure.api.LoginApi;

@Module
public class LoginModule {
    @Provides
    public LoginApi provideLoginApi(Retrofit retrofit) {
        // Retrofit generates the LoginApi implementation from the interface's annotations.
        return retrofit.create(LoginApi.class);
    }

    @Provides
    public LoginRepository provideLoginRepository(LoginApi api) {
        return new LoginRepository(api);
    }

    @Provides
    public LoginContract.LoginDataSource provideLoginDataSource(LoginRepository repository) {
        return new LoginDataSourceImpl(repository);
    }

    @Provides
    public LoginContract.LoginPresenter provideLoginPresenter(LoginContract.LoginDataSource loginDataSource) {
        // These methods carry no scope annotation, so each request for a presenter builds a new
        // one along with its data source.
        return new LoginPresenterImpl(loginDataSource);
    }
}
