package com.branebex.homeassure.svc_home_activity_root.otp;

import com.branebex.homeassure.pojos.NetworkResponseWithoutData;
import com.branebex.homeassure.pojos.sellkitspojos.SendOtpRequest;
import com.branebex.homeassure.pojos.sellkitspojos.VerifyOtpAndKitsRequest;

import io.reactivex.Single;

public interface OtpContract {

    /**
     * OtpPresenterImpl implements this. Send and verify run independently and report through separate
     * callback methods.
     */
    interface OtpPresenter {
        void sendOtp(SendOtpRequest req);
        void verifyOtp(VerifyOtpAndKitsRequest req);
        void attachView(OtpResultCallback callback);
        void cancel();
    }

    interface OtpRepository {
        Single<NetworkResponseWithoutData> sendOtp(SendOtpRequest req);
        Single<NetworkResponseWithoutData> verifyOtp(VerifyOtpAndKitsRequest req);
        String getSendMessage();
        String getVerifyMessage();
    }

    interface OtpResultCallback {
        /**
         * OtpPresenterImpl always passes an empty kid. e_code is 200 whenever a response body arrived,
         * so done is what tells success apart.
         */
        void onSendResult(boolean done, String message, String kid, int e_code);
        void onVerifyResult(boolean done, String message, String kid, int e_code);
    }
}
