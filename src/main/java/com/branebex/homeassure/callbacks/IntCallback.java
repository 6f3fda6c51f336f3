/*
 * Single-method callback that reports a chosen index as an int.
 */
package com.branebex.homeassure.callbacks;

public interface IntCallback {

    void onIndexSelected(int index);
}
