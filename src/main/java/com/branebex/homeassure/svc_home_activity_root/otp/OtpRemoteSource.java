/*
 * Sends and verifies one-time codes through KitValidationApi, using a fixed JSON content type and
 * a token header read from the session once at construction. Each call clears its own stored
 * message, and a flatMap step fills it with the server's message when a reply succeeds, so send
 * and verify keep separate records. The getters expose those records to the repository after the
 * Single succeeds; before then, or after a failure, they return null.
 */
package com.branebex.homeassure.svc_home_activity_root.otp;

import com.branebex.homeassure.pojos.NetworkResponseWithoutData;
import com.branebex.homeassure.pojos.sellkitspojos.SendOtpRequest;
import com.branebex.homeassure.pojos.sellkitspojos.VerifyOtpAndKitsRequest;

import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.branebex.homeassure.api.KitValidationApi;
import com.branebex.homeassure.preferences.AppPreferences;

public class OtpRemoteSource {

    private KitValidationApi api;
    /**
     * sendMessage and verifyMessage are reset independently, so a send never clears the verify
     * result and the reverse.
     */
    private String token, sendMessage, verifyMessage;
    private AppPreferences session;

    public OtpRemoteSource(AppPreferences session, KitValidationApi api) {
        this.session = session;
        this.api = api;

        // The token is read only here, so a token that changes later in the session is not seen by
        // this instance.
        token = "Token " + session.getUserToken();
    }

    public Single<NetworkResponseWithoutData> sendOtp(SendOtpRequest req) {
        // Content-Type is fixed to JSON for the request body. The last send's message is
        // forgotten, so a failure never shows it.
        sendMessage = null;
        return api.sendOtp("application/json", token, req)
                .flatMap(new Function<NetworkResponseWithoutData, SingleSource<NetworkResponseWithoutData>>() {
                    @Override
                    public SingleSource<NetworkResponseWithoutData> apply(NetworkResponseWithoutData networkResponseWithoutData) {
                        // This step runs only when the call succeeds; on error the Single fails
                        // and sendMessage stays null.
                        sendMessage = networkResponseWithoutData.getMessage();
                        return Single.just(networkResponseWithoutData);
                    }
                });
    }

    public Single<NetworkResponseWithoutData> verifyOtp(VerifyOtpAndKitsRequest req) {
        // The reset happens when the Single is built, not when it is subscribed. A verify that
        // fails therefore leaves the message null rather than showing an earlier reply.
        verifyMessage = null;
        return api.verifyOtpAndKits("application/json", token, req)
                .flatMap(new Function<NetworkResponseWithoutData, SingleSource<NetworkResponseWithoutData>>() {
                    @Override
                    public SingleSource<NetworkResponseWithoutData> apply(NetworkResponseWithoutData networkResponseWithoutData) {
                        // This is set only on a successful reply, just before the response is
                        // re-emitted unchanged.
                        verifyMessage = networkResponseWithoutData.getMessage();
                        return Single.just(networkResponseWithoutData);
                    }
                });
    }

    /**
     * Null until this send's response has been recorded.
     */
    public String getSendMessage() {
        return sendMessage;
    }

    public String getVerifyMessage() {
        // Returns null until the latest verify call's reply has been recorded.
        return verifyMessage;
    }
}
