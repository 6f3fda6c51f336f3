/*
 * A read-only holder of five counters for the surveyor home screen, set once through the
 * constructor. It has no JSON annotations.
 */
package com.branebex.homeassure.pojos;

/**
 * The kit counts shown on the surveyor's home screen, built from an SVR_PerformanceItem.
 */
public class SurveyorHomeItem {

    int total_verified_request;
    int total_rejected_request;
    /**
     * The partial activations count, which SVR_PerformanceItem names partialactivations.
     */
    int total_partial_activate_request;
    /**
     * The overall count as given, not derived from the other four.
     */
    int total_request;
    int total_pending_request;

    /**
     * The order is verified, rejected, partial, total, pending, the same as SVR_PerformanceItem's
     * constructor. All five are ints, so a wrong order still compiles and shows the wrong counts.
     */
    public SurveyorHomeItem(int total_verified_request, int total_rejected_request, int total_partial_activate_request, int total_request, int total_pending_request) {
        this.total_verified_request = total_verified_request;
        this.total_rejected_request = total_rejected_request;
        this.total_partial_activate_request = total_partial_activate_request;
        this.total_request = total_request;
        this.total_pending_request = total_pending_request;
    }

    public int getTotal_verified_request() {
        return total_verified_request;
    }

    public int getTotal_rejected_request() {
        return total_rejected_request;
    }

    public int getTotal_partial_activate_request() {
        return total_partial_activate_request;
    }

    public int getTotal_request() {
        return total_request;
    }

    public int getTotal_pending_request() {
        return total_pending_request;
    }

    @Override
    public String toString() {
        return "SurveyorHomeItem{" +
                "total_verified_request=" + total_verified_request +
                ", total_rejected_request=" + total_rejected_request +
                ", total_partial_activate_request=" + total_partial_activate_request +
                ", total_request=" + total_request +
                ", total_pending_request=" + total_pending_request +
                '}';
    }
}
