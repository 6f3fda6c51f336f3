package com.branebex.homeassure.svc_home_activity_root.listing;

import com.branebex.homeassure.pojos.sellkitspojos.Product;

public interface ProductToggleCallback {

    /**
     * isEnabled carries the toggle state for the given product.
     */
    void onProductToggled(boolean isEnabled, Product product);

}
