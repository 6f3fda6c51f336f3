package com.branebex.homeassure.svc_home_activity_root.listing;

public interface QuantityListener {

    /**
     * Passes the product quantity as an int.
     */
    void onQuantityChanged(int productQuantity);
}
