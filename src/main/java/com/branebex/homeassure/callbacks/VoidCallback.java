/*
 * Callback that signals some work has finished and carries no result.
 */
package com.branebex.homeassure.callbacks;

public interface VoidCallback {

    void onComplete();
}
