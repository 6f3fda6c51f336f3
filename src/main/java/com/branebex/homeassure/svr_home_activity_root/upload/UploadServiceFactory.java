/*
 * Supplies UploadContract.UploadService to the dependency graph. get and getInstance both call the
 * static provideInstance, which takes a repository from repositoryProvider and passes it to
 * UploadModule.provideService. A null service fails the not-null check.
 */
package com.branebex.homeassure.svr_home_activity_root.upload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadServiceFactory implements Factory<UploadContract.UploadService> {
    private UploadModule module;
    private Provider<UploadRepository> repositoryProvider;

    public UploadServiceFactory(UploadModule module, Provider<UploadRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public UploadContract.UploadService get() {
        return this.getInstance();
    }

    public UploadContract.UploadService getInstance() {
        return provideInstance(this.module, this.repositoryProvider);
    }

    public static UploadContract.UploadService provideInstance(UploadModule module, Provider<UploadRepository> repositoryProvider) {
        // The repository provider is asked again on every call, so each service wraps whatever
        // repository the provider returns at that moment.
        return provideService(module, repositoryProvider.get());
    }

    public static UploadContract.UploadService provideService(UploadModule module, UploadRepository repository) {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null.
        return Preconditions.checkNotNull(module.provideService(repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
