/*
 * Sends the logout call through LogoutApi, using an authorization value built from the user's
 * stored token.
 */
package com.branebex.homeassure.svc_home_activity_root.logout;

import com.branebex.homeassure.api.LogoutApi;
import com.branebex.homeassure.pojos.NetworkResponse;
import com.branebex.homeassure.preferences.AppPreferences;

import io.reactivex.Single;

public class LogoutRepository {

    private LogoutApi api;
    private AppPreferences session;
    private String token, message;

    public LogoutRepository(LogoutApi api, AppPreferences session) {
        this.api = api;
        this.session = session;
        // The token is read only once, here, so a token saved to preferences later is not seen by
        // this instance. A stored token t is sent as "Token t".
        this.token = session.getUserToken();
    }

    public Single<NetworkResponse<Object>> logout(){
        return api.logout("Token " + token);
    }

    public String getMessage() {
        return message;
    }
}
