/*
 * Callback that reports the number of a completed step.
 */
package com.branebex.homeassure.svc_home_activity_root.listing;

public interface StepListener {

    /**
     * Passes the number of the step that was completed.
     */
    void onStepCompleted(int step);
}
