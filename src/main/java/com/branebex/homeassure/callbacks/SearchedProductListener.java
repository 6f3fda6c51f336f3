/*
 * Callback that receives the searched product item that was selected.
 */
package com.branebex.homeassure.callbacks;

import com.branebex.homeassure.pojos.SearchedProductItem;

public interface SearchedProductListener {

    void onProductSelected(SearchedProductItem product);
}
