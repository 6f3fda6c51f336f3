package com.branebex.homeassure.svc_home_activity_root.listing;

import com.branebex.homeassure.pojos.sellkitspojos.Product;

/**
 * Reports two outcomes: a chosen product, or a change to the product list that carries no product.
 */
public interface ProductSelectionCallback {

    void onProductSelected(Product product);
    void onProductsChanged();

}
