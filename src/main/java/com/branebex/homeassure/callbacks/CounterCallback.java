package com.branebex.homeassure.callbacks;

public interface CounterCallback {

    /**
     * Receives a title together with three updated counter values.
     */
    void onCountersUpdated(String title, int section, int section1, int selected);
}
