/*
 * Adapts LogoutRepository to the LogoutDataSource contract by forwarding both calls unchanged, so
 * the repository decides both the request and the message.
 */
package com.branebex.homeassure.svc_home_activity_root.logout;

import com.branebex.homeassure.pojos.NetworkResponse;

import io.reactivex.Single;

public class LogoutDataSourceImpl implements LogoutContracts.LogoutDataSource {

    private LogoutRepository repository;

    public LogoutDataSourceImpl(LogoutRepository repository) {
        this.repository = repository;
    }

    @Override
    public Single<NetworkResponse<Object>> logout() {
        return repository.logout();
    }

    /**
     * The presenter's error path reads this and passes it to the view as the failure text.
     */
    @Override
    public String getLogoutMessage() {
        return repository.getMessage();
    }
}
