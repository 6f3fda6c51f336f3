/*
 * Builds an FCMContract.Presenter for injection by taking a repository from its provider and
 * passing it to FCMModule.providePresenter. Each call runs get, createPresenter, provideInstance
 * and then providePresenter. Nothing is cached, so each injected component gets its own presenter.
 */
package com.branebex.homeassure.fcm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<FCMContract.Presenter> {
    private FCMModule module;

    private Provider<FCMContract.Repository> repositoryProvider;

    public PresenterFactory(FCMModule module, Provider<FCMContract.Repository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public FCMContract.Presenter get() {
        return createPresenter();
    }

    public FCMContract.Presenter createPresenter() {
        return provideInstance(module, repositoryProvider);
    }

    public static FCMContract.Presenter provideInstance(FCMModule module, Provider<FCMContract.Repository> repositoryProvider) {
        return providePresenter(module, repositoryProvider.get());
    }

    public static FCMContract.Presenter providePresenter(FCMModule module, FCMContract.Repository repository) {
        // If the module returns null, this throws a NullPointerException with this message.
        return Preconditions.checkNotNull(module.providePresenter(repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
