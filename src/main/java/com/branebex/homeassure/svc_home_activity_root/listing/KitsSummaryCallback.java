/*
 * Single-method listener handed the KitsSummaryItem its caller chooses.
 */
package com.branebex.homeassure.svc_home_activity_root.listing;

import com.branebex.homeassure.pojos.KitsSummaryItem;

public interface KitsSummaryCallback {
    void onSummaryItemSelected(KitsSummaryItem item);
}
