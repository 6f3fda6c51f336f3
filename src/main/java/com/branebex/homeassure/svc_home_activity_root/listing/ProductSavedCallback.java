/*
 * Callback that reports a saved product and whether it was an edit or a new addition.
 */
package com.branebex.homeassure.svc_home_activity_root.listing;

import com.branebex.homeassure.pojos.sellkitspojos.Product;

public interface ProductSavedCallback {

    /**
     * edited tells whether an existing product was edited (true) or a new one added (false).
     */
    void onProductSaved(boolean edited, Product product);

}
