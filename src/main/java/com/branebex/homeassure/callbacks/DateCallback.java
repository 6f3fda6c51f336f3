/*
 * A one-method callback through which a picker reports the date the user chose.
 */
package com.branebex.homeassure.callbacks;

public interface DateCallback {

    /**
     * Receives the picked date as text together with its year, month and day.
     */
    void onDateSelected(String date, int year, int month, int day);
}
