/*
 * Runs the logout request off the main thread and reports its outcome to the attached view on the
 * main thread. attachView must be called before the result arrives, because both callbacks call
 * the view directly. The subscription is kept in a field so that cancel() can stop delivery.
 */
package com.branebex.homeassure.svc_home_activity_root.logout;

import com.branebex.homeassure.pojos.NetworkResponse;
import com.branebex.homeassure.util.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

public class LogoutPresenterImpl implements LogoutContracts.LogoutPresenter {

    private LogoutContracts.LogoutDataSource dataSource;
    private LogoutContracts.LogoutView view;
    /**
     * Holds only the latest request. A second call to requestLogout replaces this handle, and
     * cancel() then disposes only that newer request.
     */
    private Disposable disposable;

    public LogoutPresenterImpl(LogoutContracts.LogoutDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void cancel() {
        // The null check covers a cancel() made before any request. Once the subscription is
        // disposed, neither onSuccess nor onError reaches the view.
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

    @Override
    public void attachView(LogoutContracts.LogoutView view) {
        this.view = view;
    }

    @Override
    public void requestLogout() {
        disposable = dataSource.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<NetworkResponse<Object>>() {
                    @Override
                    public void onSuccess(NetworkResponse<Object> objectNetworkResponse) {
                        view.onLogoutResult(true, objectNetworkResponse.getMessage(), objectNetworkResponse.getStatus());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Falls back to a fixed text when Util.isEmpty reports that the data
                        // source message is empty.
                        String msg = dataSource.getLogoutMessage();
                        if(e instanceof HttpException){
                            HttpException exception = (HttpException) e;

                            view.onLogoutResult(false, Util.isEmpty(msg) ? "Sorry logout failed" : msg, exception.code());
                        } else {
                            view.onLogoutResult(false, Util.isEmpty(msg) ? "Sorry logout failed" : msg, 400);
                        }

                    }
                });
    }
}
