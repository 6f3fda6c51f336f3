/*
 * Builds the login result by zipping the credential call with the role table. It fills the user's
 * role name from that table and records a status message that the data source exposes later.
 * Either call failing fails the whole Single before any mapping runs.
 */
package com.branebex.homeassure.login;

import com.branebex.homeassure.pojos.NetworkResponse;
import com.branebex.homeassure.pojos.Role;
import com.branebex.homeassure.pojos.UserDetail;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.HashMap;

import com.branebex.homeassure.api.LoginApi;

public class LoginRepository {
    /**
     * Retrofit-generated client for the login and roles endpoints.
     */
    private LoginApi api;
    /**
     * Written inside the zip function on every branch, so it reflects the most recent login that
     * reached that function.
     */
    private String message;

    public LoginRepository(LoginApi api) {
        this.api = api;
    }

    // Combines the login response with the role table and resolves the user's role name.
    public Single<NetworkResponse<UserDetail>> login(String username, String password) {
        // zip subscribes to both calls and waits for both values, so the role table is fetched on
        // every login instead of being cached.
        return Single.zip(api.login(username, password), api.getRoles(),
                new io.reactivex.functions.BiFunction<NetworkResponse<UserDetail>, NetworkResponse<HashMap<String, Role.TempRoleItem>>, NetworkResponse<UserDetail>>() {
                    @Override
                    public NetworkResponse<UserDetail> apply(NetworkResponse<UserDetail> userDetailNetworkResponse, NetworkResponse<HashMap<String, Role.TempRoleItem>> tempRoleItemNetworkResponse) {
                        // Each failed check below leaves the user data untouched, sets a failure
                        // message, and still returns the original response.
                        if(userDetailNetworkResponse != null && userDetailNetworkResponse.getData() != null) {
                            if (userDetailNetworkResponse.getData().getRoles() != null
                                && userDetailNetworkResponse.getData().getRoles().size() != 0) {
                                if (tempRoleItemNetworkResponse != null
                                    && tempRoleItemNetworkResponse.getData() != null) {
                                    // When the data is present, the server's own message is kept
                                    // as the message.
                                    message = userDetailNetworkResponse.getMessage();
                                    ArrayList<?> userRoles = userDetailNetworkResponse.getData().getRoles();
                                    // Every role id is looked up and each hit overwrites the last
                                    // one. For example, with roles 3 and 5 both present in the
                                    // table, the name for "5" ends up as userRole.
                                    for (int i = 0; i < userRoles.size(); i++) {
                                        // role table is keyed by the role id as text
                                        Role.TempRoleItem tempRoleItem = tempRoleItemNetworkResponse.getData().get("" + userRoles.get(i));
                                        if (tempRoleItem != null) {
                                            String roleName = tempRoleItem.getName();
                                            userDetailNetworkResponse.getData().setUserRole(roleName);
                                        }
                                    }
                                } else {
                                    // Reached when the user has roles but the role table response
                                    // or its data is null.
                                    message = "Login failed, no roles data found";
                                }
                            } else {
                                // Covers both a null and an empty role list.
                                message = "Login failed, no user roles defined";
                            }
                        } else {
                            message = "Login failed, no user data found";
                        }
                        // The same response object is returned on every path; only its user data
                        // may have been mutated.
                        return userDetailNetworkResponse;
                    }
                }).flatMap(new io.reactivex.functions.Function<NetworkResponse<UserDetail>, SingleSource<NetworkResponse<UserDetail>>>() {
            @Override
            public SingleSource<NetworkResponse<UserDetail>> apply(NetworkResponse<UserDetail> response) throws Exception {
                // Passes the zipped value through unchanged as a new Single.
                return Single.just(response);
            }
        });
    }

    /**
     * Read by the presenter only when the login response is null.
     */
    public String getMessage() {
        return message;
    }
}
