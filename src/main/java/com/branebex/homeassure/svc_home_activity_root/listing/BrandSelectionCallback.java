package com.branebex.homeassure.svc_home_activity_root.listing;

import com.branebex.homeassure.pojos.sellkitspojos.Brand;

public interface BrandSelectionCallback {

    /**
     * isSelected tells whether the brand was selected or deselected.
     */
    void onBrandSelected(Brand brand, boolean isSelected);

}
