/*
 * Listener called with the list position and item of a chosen kit detail.
 */
package com.branebex.homeassure.callbacks;

import com.branebex.homeassure.pojos.SVR_KitDetailsItem;

public interface KitDetailItemListener {

    void onKitDetailSelected(int position, SVR_KitDetailsItem product);
}
