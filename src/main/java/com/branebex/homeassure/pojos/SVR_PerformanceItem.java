/*
 * A Gson model of five kit counters for a surveyor. SurveyorHomeItem takes the same five values,
 * in the same order, for the home screen.
 */
package com.branebex.homeassure.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A surveyor's kit counts for one period. The JSON keys are lowercase run-together words, like
 * SVC_PerformanceItem's.
 */
public class SVR_PerformanceItem implements Serializable {

    /**
     * Each counter reads 0 when its key is missing, because Gson leaves an absent int field at its
     * default.
     */
    @SerializedName("verified")
    @Expose
    int verified;

    @SerializedName("rejected")
    @Expose
    int rejected;

    /**
     * Named partialactivations here and total_partial_activate_request in SurveyorHomeItem.
     */
    @SerializedName("partialactivations")
    @Expose
    int partialactivations;

    /**
     * Sent by the server, not summed here; nothing checks that it matches the other counters.
     */
    @SerializedName("total")
    @Expose
    int total;

    @SerializedName("pending")
    @Expose
    int pending;

    /**
     * The arguments come in the same order as SurveyorHomeItem's constructor, so one can be built
     * from the other field by field.
     */
    public SVR_PerformanceItem(int verified, int rejected, int partialactivations, int total, int pending) {
        this.verified = verified;
        this.rejected = rejected;
        this.partialactivations = partialactivations;
        this.total = total;
        this.pending = pending;
    }

    public int getVerified() {
        return verified;
    }

    public int getRejected() {
        return rejected;
    }

    public int getPartialactivations() {
        return partialactivations;
    }

    public int getTotal() {
        return total;
    }

    public int getPending() {
        return pending;
    }

    @Override
    public String toString() {
        return "SVR_PerformanceItem{" +
                "verified=" + verified +
                ", rejected=" + rejected +
                ", partialactivations=" + partialactivations +
                ", total=" + total +
                ", pending=" + pending +
                '}';
    }
}
