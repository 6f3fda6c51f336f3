/*
 * Builds a validation request from a product's price, id, brand, category, model, purchase date
 * and invoice image, posts it as JSON with the user's token, and unwraps the reply to its data.
 * The price is cast to int, so any fractional part is dropped, and a null invoice image id is sent
 * as an empty string. The message field is shared with the presenter: verifyPrice clears it when
 * called, and the reply's flatMap sets it before the data is emitted.
 */
package com.branebex.homeassure.svc_home_activity_root.verifyprice;

import com.branebex.homeassure.api.ProductValidationApi;
import com.branebex.homeassure.pojos.NetworkResponse;
import com.branebex.homeassure.pojos.sellkitspojos.Product;
import com.branebex.homeassure.pojos.sellkitspojos.VerifyProductPriceResponse;
import com.branebex.homeassure.pojos.sellkitspojos.VerifyProductRequest;
import com.branebex.homeassure.preferences.AppPreferences;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * Sends a product to the validation service and keeps the message from the reply to the latest
 * request, empty until that reply arrives.
 */
public class PriceVerifyRepository {
    private String sessionId;
    /**
     * "Token " followed by the stored user token, fixed when the repository is built, so this
     * instance does not see later token changes.
     */
    private String authToken;
    private ProductValidationApi service;
    private AppPreferences session;
    private String message = "";

    public PriceVerifyRepository(ProductValidationApi service, AppPreferences session) {
        this.service = service;
        this.session = session;
        this.sessionId = session.getUserUniqueId();
        this.authToken = "Token " + session.getUserToken();
    }

    public Single<VerifyProductPriceResponse> verifyPrice(Product product) {
        // Cleared when the call is built, so a failure that never reaches the flatMap leaves no
        // message from an earlier product.
        message = "";
        // A brand or model id of 1111111111 is sent by its name instead of the id.
        return service.validateProduct("application/json",
                authToken,
                new VerifyProductRequest((int) product.getPrice(),
                        product.getUniqueId(),
                        product.getBrand().getBrandid() == 1111111111 ?
                                product.getBrand().getName() : ("" + product.getBrand().getBrandid()),
                        product.getProductCategory().getCatid(),
                        product.getModelName().getId() == 1111111111 ?
                                product.getModelName().getModel() : ("" + product.getModelName().getId()),
                        product.getPurchaseDate(),
                        product.getInvoiceImageId() == null ? "" : product.getInvoiceImageId())).flatMap(new Function<NetworkResponse<VerifyProductPriceResponse>, SingleSource<VerifyProductPriceResponse>>() {
                    @Override
                    public SingleSource<VerifyProductPriceResponse> apply(NetworkResponse<VerifyProductPriceResponse> response) {
                        // Stored before the data is emitted, so a subscriber reacting to the data
                        // can already read this message through getMessage().
                        message = response.getMessage();
                        return Single.just(response.getData());
                    }
                });
    }

    public String getMessage() {
        return message;
    }
}
