/*
 * Reports an outcome as a success flag, a message and a string payload.
 */
package com.branebex.homeassure.callbacks;

public interface ResultCallback {

    void onResult(boolean flag, String message, String data);
}
