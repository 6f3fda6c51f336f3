package com.branebex.homeassure.svc_home_activity_root.dashboard;

import com.branebex.homeassure.api.PerformanceApi;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.svc_home_activity_root.listing.HomeContracts.HomeDataSource;
import com.branebex.homeassure.svc_home_activity_root.listing.HomeContracts.HomePresenter;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

/**
 * The HomeModule For Dependency injection.
 */

@Module
public class HomeModule {

    /**
     * Initialize the api service type.
     *
     * @param retrofit The http service type.
     * @return Api service.
     */
    @Provides
    public PerformanceApi provideApiService(Retrofit retrofit) {
        // Retrofit builds the implementation from the interface's annotations, and a new one is
        // made each time this runs.
        return retrofit.create(PerformanceApi.class);
    }

    /**
     * initialize a repository.
     *
     * @param apiService API service implementation.
     * @param pref       The app preferences.
     * @return Repository implementation.
     */
    @Provides
    public HomeRepository provideHomeRepository(PerformanceApi apiService, AppPreferences pref) {
        // Unscoped, so Dagger calls this for every injection, and each repository reads the user
        // token once, in its constructor.
        return new HomeRepository(apiService, pref);
    }

    /**
     * Creates a Data source for the home screen.
     *
     * @param repository Used for network calls.
     * @return A data source to load dashboard related activity.
     */
    @Provides
    public HomeDataSource provideHomeDataSource(HomeRepository repository) {
        // Also unscoped, so each data source gets its own repository and its own stored response
        // messages.
        return new HomeDataSourceImpl(repository);
    }

    /**
     * Init a presenter for the home screen.
     *
     * @param dataSource Used to load dashboard related details.
     * @return A presenter to load the data into ui.
     */
    @Provides
    public HomePresenter providePresenter(HomeDataSource dataSource) {
        // The presenter needs attachView before any load result arrives.
        return new HomePresenterImpl(dataSource);
    }
}
