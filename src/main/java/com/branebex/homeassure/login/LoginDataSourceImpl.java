/*
 * Forwards both data-source operations straight to LoginRepository and adds no logic of its own.
 */
package com.branebex.homeassure.login;

import com.branebex.homeassure.pojos.NetworkResponse;
import com.branebex.homeassure.pojos.UserDetail;

import io.reactivex.Single;

public class LoginDataSourceImpl implements LoginContract.LoginDataSource {

    LoginRepository repository;

    public LoginDataSourceImpl(LoginRepository repository) {
        this.repository = repository;
    }

    @Override
    public Single<NetworkResponse<UserDetail>> login(String username, String password) {
        return repository.login(username, password);
    }

    @Override
    public String getMessage() {
        // Returns the message the repository set during its last login pipeline, or null if no
        // pipeline has run yet.
        return repository.getMessage();
    }
}
