/*
 * Adapts PriceVerifyRepository to the verifier role by passing verification and the message read
 * straight through. getMessage() therefore returns what the repository kept for its latest
 * request.
 */
package com.branebex.homeassure.svc_home_activity_root.verifyprice;

import com.branebex.homeassure.pojos.sellkitspojos.Product;
import com.branebex.homeassure.pojos.sellkitspojos.VerifyProductPriceResponse;

import io.reactivex.Single;

public class PriceVerifierAdapter implements ProductPriceContract.PriceVerifier {
    private PriceVerifyRepository repository;

    public PriceVerifierAdapter(PriceVerifyRepository repository){
        this.repository = repository;
    }

    @Override
    public Single<VerifyProductPriceResponse> verifyPrice(Product product) {
        return repository.verifyPrice(product);
    }

    @Override
    public String getMessage() {
        return repository.getMessage();
    }
}
