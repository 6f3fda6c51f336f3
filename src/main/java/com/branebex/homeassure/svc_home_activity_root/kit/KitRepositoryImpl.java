/*
 * Passes kit submissions and the last server message straight through to one KitSubmitter, adding
 * no caching or mapping of its own.
 */
package com.branebex.homeassure.svc_home_activity_root.kit;

import com.branebex.homeassure.pojos.NetworkResponseWithoutData;
import com.branebex.homeassure.pojos.sellkitspojos.SellKitFullStep;

import io.reactivex.Single;

public class KitRepositoryImpl implements KitContract.KitRepository {

    private KitSubmitter submitter;

    public KitRepositoryImpl(KitSubmitter submitter) {
        this.submitter = submitter;
    }

    @Override
    public String getMessage() {
        // Returns the submitter's stored message, which is null until a submission's reply has
        // arrived.
        return submitter.getMessage();
    }

    @Override
    public Single<NetworkResponseWithoutData> submitKit(SellKitFullStep.Upload_FinalSubmissionData req) {
        return submitter.submitKit(req);
    }
}
