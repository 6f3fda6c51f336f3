package com.branebex.homeassure.svc_home_activity_root.listing;

import com.branebex.homeassure.pojos.sellkitspojos.Brand;

public interface BrandSelectionCallback {

    /**
     * cancelled is true when the dialog closed with no brand entered; the brand is then null.
     */
    void onBrandSelected(Brand brand, boolean cancelled);

}
