package com.branebex.homeassure.svc_home_activity_root.kit;

import com.branebex.homeassure.pojos.NetworkResponseWithoutData;
import com.branebex.homeassure.pojos.sellkitspojos.SellKitFullStep;

import io.reactivex.Single;

public interface KitContract {

    /**
     * KitPresenterImpl implements this. Results arrive only through the callback given to attachView,
     * so attachView must be called before submitKit.
     */
    interface KitPresenter {
        void submitKit(SellKitFullStep.Upload_FinalSubmissionData req);

        void attachView(KitResultCallback callback);

        void cancel();
    }

    interface KitRepository {
        String getMessage();

        Single<NetworkResponseWithoutData> submitKit(SellKitFullStep.Upload_FinalSubmissionData req);
    }

    interface KitResultCallback {
        /**
         * e_code is the body status, the HTTP error code, or 400 for other failures. data is null
         * on every failure path.
         */
        void onResult(boolean done, String message, NetworkResponseWithoutData data, int e_code);
    }
}
