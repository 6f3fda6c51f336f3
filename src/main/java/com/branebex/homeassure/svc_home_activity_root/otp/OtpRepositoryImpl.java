/*
 * Forwards OTP send and verify requests, and both message getters, to one OtpRemoteSource. As a
 * result the repository reads exactly the messages that source stored.
 */
package com.branebex.homeassure.svc_home_activity_root.otp;

import com.branebex.homeassure.pojos.NetworkResponseWithoutData;
import com.branebex.homeassure.pojos.sellkitspojos.SendOtpRequest;
import com.branebex.homeassure.pojos.sellkitspojos.VerifyOtpAndKitsRequest;

import io.reactivex.Single;

public class OtpRepositoryImpl implements OtpContract.OtpRepository {

    private OtpRemoteSource remote;

    public OtpRepositoryImpl(OtpRemoteSource remote) {
        this.remote = remote;
    }

    @Override
    public Single<NetworkResponseWithoutData> sendOtp(SendOtpRequest req) {
       return remote.sendOtp(req);
    }

    @Override
    public Single<NetworkResponseWithoutData> verifyOtp(VerifyOtpAndKitsRequest req) {
        return remote.verifyOtp(req);
    }

    @Override
    public String getSendMessage() {
        // This is meaningful only after the send Single has succeeded. While a new send is
        // pending, or after it fails, the value is null.
        return remote.getSendMessage();
    }

    @Override
    public String getVerifyMessage() {
        // Like the send message, this is null until the current verify call succeeds, because the
        // remote source clears it each time a verify starts.
        return remote.getVerifyMessage();
    }
}
