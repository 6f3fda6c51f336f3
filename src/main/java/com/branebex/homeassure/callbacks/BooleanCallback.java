package com.branebex.homeassure.callbacks;

public interface BooleanCallback {

    /**
     * Receives the new state after a toggle.
     */
    void onToggled(boolean toggleState);
}
