/*
 * Sends a kit submission with a fixed JSON content type and a token header that is built once from
 * the session. It records the server's message and status as a successful reply passes through,
 * and getMessage reads that record. The record therefore reflects the latest successful reply seen
 * by this instance.
 */
package com.branebex.homeassure.svc_home_activity_root.kit;

import com.branebex.homeassure.pojos.NetworkResponseWithoutData;
import com.branebex.homeassure.pojos.sellkitspojos.SellKitFullStep;

import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.branebex.homeassure.preferences.AppPreferences;

public class KitSubmitter {
    private KitApi api;
    private AppPreferences session;
    /**
     * token is filled once by the constructor; message and status hold values from the most recent
     * successful reply.
     */
    String token, message;
    int status = 0;

    public KitSubmitter(KitApi api, AppPreferences session) {
        this.api = api;
        this.session = session;
        // The token is read only here, so a token that changes later in the session is not seen by
        // this instance.
        token = "Token " + session.getUserToken();
    }

    public Single<NetworkResponseWithoutData> submitKit(SellKitFullStep.Upload_FinalSubmissionData req) {
        // The flatMap step runs only on success; if the call fails, message and status keep the
        // values from the previous reply.
        return api.submitKit("application/json", token, req)
                .flatMap(new Function<NetworkResponseWithoutData, SingleSource<NetworkResponseWithoutData>>() {
                    @Override
                    public SingleSource<NetworkResponseWithoutData> apply(NetworkResponseWithoutData networkResponseWithoutData) {
                        // keep the server's message and status before passing the response on
                        message = networkResponseWithoutData.getMessage();
                        status = networkResponseWithoutData.getStatus();
                        // Re-emits the same response object unchanged, so subscribers see exactly
                        // what the API returned.
                        return Single.just(networkResponseWithoutData);
                    }
                });
    }

    /**
     * Returns null until a submission through this instance has succeeded.
     */
    public String getMessage() {
        return message;
    }
}
