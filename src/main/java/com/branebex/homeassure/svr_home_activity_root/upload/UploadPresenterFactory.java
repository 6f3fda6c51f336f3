/*
 * Supplies UploadContract.UploadPresenter to the dependency graph. get and getInstance both call
 * the static provideInstance, which takes a service from serviceProvider and passes it to
 * UploadModule.providePresenter. A null presenter from the module fails the not-null check.
 */
package com.branebex.homeassure.svr_home_activity_root.upload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadPresenterFactory implements Factory<UploadContract.UploadPresenter> {
    private UploadModule module;
    private Provider<UploadContract.UploadService> serviceProvider;

    public UploadPresenterFactory(UploadModule module, Provider<UploadContract.UploadService> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public UploadContract.UploadPresenter get() {
        return this.getInstance();
    }

    public UploadContract.UploadPresenter getInstance() {
        return provideInstance(this.module, this.serviceProvider);
    }

    public static UploadContract.UploadPresenter provideInstance(UploadModule module, Provider<UploadContract.UploadService> serviceProvider) {
        // The service provider is asked again on every call, so each presenter receives whatever
        // service the provider returns at that moment.
        return providePresenter(module, serviceProvider.get());
    }

    public static UploadContract.UploadPresenter providePresenter(UploadModule module, UploadContract.UploadService service) {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null.
        return Preconditions.checkNotNull(module.providePresenter(service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
