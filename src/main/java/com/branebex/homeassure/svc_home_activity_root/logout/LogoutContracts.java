/*
 * Declares the three roles of the logout flow: a data source that issues the request, a presenter
 * that drives it, and a view that receives the outcome.
 */
package com.branebex.homeassure.svc_home_activity_root.logout;

import com.branebex.homeassure.pojos.NetworkResponse;

import io.reactivex.Single;

public interface LogoutContracts {


    public interface LogoutDataSource {
        Single<NetworkResponse<Object>> logout();
        String getLogoutMessage();
    }

    public interface LogoutView {
        void onLogoutResult(boolean success, String message, int statusCode);
    }

    public interface LogoutPresenter {
        void requestLogout();
        void attachView(LogoutView view);
        void cancel();
    }

}
