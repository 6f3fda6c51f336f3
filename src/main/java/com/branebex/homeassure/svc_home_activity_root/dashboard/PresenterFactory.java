/*
 * Supplies the HomePresenter by resolving a HomeDataSource and passing it to
 * HomeModule.providePresenter, which returns a new HomePresenterImpl. Every get produces a
 * separate presenter with its own view and subscriptions. A caller that needs one shared presenter
 * must keep the instance it received.
 */
package com.branebex.homeassure.svc_home_activity_root.dashboard;

import com.branebex.homeassure.svc_home_activity_root.listing.HomeContracts.HomeDataSource;
import com.branebex.homeassure.svc_home_activity_root.listing.HomeContracts.HomePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<HomePresenter> {

    private Provider<HomeDataSource> dataSourceProvider;
    private HomeModule module;

    public PresenterFactory(Provider<HomeDataSource> dataSourceProvider, HomeModule module) {
        this.dataSourceProvider = dataSourceProvider;
        this.module = module;
    }

    @Override
    public HomePresenter get() {
        return create();
    }

    public HomePresenter create() {
        return createFromProvider(module, dataSourceProvider);
    }

    public static HomePresenter createFromProvider(HomeModule module, Provider<HomeDataSource> dataSourceProvider) {
        return createPresenter(module, dataSourceProvider.get());
    }

    public static HomePresenter createPresenter(HomeModule module, HomeDataSource dataSource) {
        // checkNotNull turns a null presenter from the module into a NullPointerException with
        // this message.
        return Preconditions.checkNotNull(module.providePresenter(dataSource), "Cannot return null from a non-@Nullable @Provides method");
    }
}
