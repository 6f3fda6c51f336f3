/*
 * Defines the three login roles and how they connect: a data source yields the login response and
 * a fallback message, a presenter drives it, and a callback receives the outcome.
 */
package com.branebex.homeassure.login;

import com.branebex.homeassure.pojos.NetworkResponse;
import com.branebex.homeassure.pojos.UserDetail;

import io.reactivex.Single;

public interface LoginContract {

    interface LoginDataSource {
        Single<NetworkResponse<UserDetail>> login(String username, String password);
        /**
         * LoginPresenterImpl reads this when the login response is null, and falls back to a fixed
         * text if it is empty.
         */
        String getMessage();
    }

    interface LoginPresenter {
        void login(String username, String password);
        void attach(LoginCallback callback);
        void detach();
    }

    interface LoginCallback {
        /**
         * userDetail is null on every error path.
         */
        void onLoginResult(boolean isSuccess, String message, UserDetail userDetail);
    }
}
