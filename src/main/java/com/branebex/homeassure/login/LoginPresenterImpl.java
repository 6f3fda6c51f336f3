/*
 * Runs a login on a background thread, switches to the Android main thread, and turns the outcome
 * into one callback call with a success flag, a message and any user detail. The callback must be
 * attached before login runs, and detach cancels a request that is still pending.
 */
package com.branebex.homeassure.login;

import com.branebex.homeassure.pojos.NetworkResponse;
import com.branebex.homeassure.pojos.UserDetail;

import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

public class LoginPresenterImpl implements LoginContract.LoginPresenter {
    /**
     * Supplies the login Single and the fallback message.
     */
    LoginContract.LoginDataSource dataSource;
    /**
     * Holds the subscription from the latest login call; a second call replaces it without
     * disposing the first.
     */
    Disposable disposable;
    /**
     * Set by attach and called on the main thread for every result.
     */
    LoginContract.LoginCallback callback;

    public LoginPresenterImpl(LoginContract.LoginDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void login(String username, String password) {
        // Schedulers.io runs the network work, and observeOn delivers both onSuccess and onError
        // on the main thread, where the callback can touch UI.
        disposable = dataSource
                .login(username, password)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<NetworkResponse<UserDetail>>() {
                    @Override
                    public void onSuccess(NetworkResponse<UserDetail> response) {
                        // A null response falls through to the data source's message.
                        if (response != null) {
                            // Only status 200 counts as success. Any other status reports failure
                            // with the server's message and whatever user data came back.
                            if (response.getStatus() == 200) {
                                callback.onLoginResult(true, "success", response.getData());
                            } else if (response.getData() != null && response.getData().getUserRole() != null && !"".equalsIgnoreCase(response.getData().getUserRole())) {
                                callback.onLoginResult(false, response.getMessage(), response.getData());
                            } else {
                                callback.onLoginResult(false, response.getMessage(), response.getData());
                            }
                        } else {
                            // The repository message is used only when it is non-empty; otherwise
                            // the fixed text is sent.
                            String message = com.branebex.homeassure.util.Util.isEmpty(dataSource.getMessage()) ? "Validating user details failed" : dataSource.getMessage();
                            callback.onLoginResult(false, message, null);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only HTTP errors are told apart by status code; network and parsing
                        // failures get the generic text.
                        if (e instanceof HttpException) {
                            HttpException ex = (HttpException) e;
                            switch (ex.code()) {
                                // For example, a 400 response reports invalid authentication,
                                // while a 500 or 401 falls to the default text.
                                case 400 : callback.onLoginResult(false, "Invalid user authentication", null);
                                    break;
                                default: callback.onLoginResult(false, "Validating user details failed", null);
                                    break;
                            }
                        } else {
                            callback.onLoginResult(false, "Validating user details failed", null);
                        }
                    }
                });
    }

    @Override
    public void attach(LoginContract.LoginCallback callback) {
        // Replaces any earlier callback. Results arriving afterwards go to this one.
        this.callback = callback;
    }

    @Override
    public void detach() {
        // Disposing a pending request stops its callback from firing. A disposable that has
        // already finished or is null is left alone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
