/*
 * Declares the price-verification roles. A verifier returns one validation reply and keeps the
 * server's message. A presenter verifies, attaches a listener and cancels. A listener receives
 * status, message, result and code.
 */
package com.branebex.homeassure.svc_home_activity_root.verifyprice;

import com.branebex.homeassure.pojos.sellkitspojos.Product;
import com.branebex.homeassure.pojos.sellkitspojos.VerifyProductPriceResponse;

import io.reactivex.Single;

public interface ProductPriceContract {
    interface PriceVerifier{
        Single<VerifyProductPriceResponse> verifyPrice(Product product);
        String getMessage();
    }

    interface PricePresenter{
        void verify(Product product);
        void attach(PriceResultListener listener);
        void dispose();
    }

    interface PriceResultListener {
        void onResult(boolean status, String message, VerifyProductPriceResponse result, int code);
    }
}
