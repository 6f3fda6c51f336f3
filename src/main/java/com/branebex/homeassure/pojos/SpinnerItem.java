/*
 * Reuses PaymentMethod's name and int value for spinner entries, adding only the SpinnerData type
 * so the kit list spinners accept it.
 */
package com.branebex.homeassure.pojos;

import com.branebex.homeassure.models.SpinnerData;

/**
 * A spinner entry of the kit lists (sort, duration and filter): a name with its int value, the same
 * shape as PaymentMethod.
 */
public class SpinnerItem extends PaymentMethod implements SpinnerData {

    public SpinnerItem(String name, int value) {
        super(name, value);
    }
}
