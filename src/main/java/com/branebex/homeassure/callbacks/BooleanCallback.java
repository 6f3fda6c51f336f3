package com.branebex.homeassure.callbacks;

public interface BooleanCallback {

    /**
     * Receives the dialog's answer: true for yes or OK, false for no.
     */
    void onAnswered(boolean confirmed);
}
