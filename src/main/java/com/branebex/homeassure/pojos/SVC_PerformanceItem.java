/*
 * Holds one period's sales figures as Gson maps them from JSON. Units sold, activations, partial
 * activations and rejections are ints, while the fine, activated value and discarded value are
 * floats. Each key is lowercase with no separator, such as partialactivations, and each field has
 * a getter, a setter and an entry in toString.
 */
package com.branebex.homeassure.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SVC_PerformanceItem implements Serializable {

    /**
     * A free-form string from the JSON that the class neither parses nor checks.
     */
    @SerializedName("period")
    @Expose
    String period;

    /**
     * The counts are int while the three amounts below are float, so a fractional count such as
     * 2.5 in the JSON makes Gson fail the parse instead of rounding it.
     */
    @SerializedName("sold")
    @Expose
    int sold;

    @SerializedName("activations")
    @Expose
    int activations;

    @SerializedName("partialactivations")
    @Expose
    int partialactivations;

    @SerializedName("rejected")
    @Expose
    int rejected;

    /**
     * Float amounts keep about seven significant digits, so totals summed over many periods from
     * these fields can drift by small fractions.
     */
    @SerializedName("fine")
    @Expose
    float fine;

    @SerializedName("activatedvalue")
    @Expose
    float activatedvalue;

    @SerializedName("discardedvalue")
    @Expose
    float discardedvalue;

    /**
     * The period comes first, then four ints in field order, then three floats. Swapping two int
     * arguments still compiles, so callers must follow this order.
     */
    public SVC_PerformanceItem(String period, int sold, int activations, int partialactivations, int rejected, float fine, float activatedvalue, float discardedvalue) {
        this.period = period;
        this.sold = sold;
        this.activations = activations;
        this.partialactivations = partialactivations;
        this.rejected = rejected;
        this.fine = fine;
        this.activatedvalue = activatedvalue;
        this.discardedvalue = discardedvalue;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public int getSold() {
        return sold;
    }

    public void setSold(int sold) {
        this.sold = sold;
    }

    public int getActivations() {
        return activations;
    }

    public void setActivations(int activations) {
        this.activations = activations;
    }

    public int getPartialactivations() {
        return partialactivations;
    }

    public void setPartialactivations(int partialactivations) {
        this.partialactivations = partialactivations;
    }

    public int getRejected() {
        return rejected;
    }

    public void setRejected(int rejected) {
        this.rejected = rejected;
    }

    public float getFine() {
        return fine;
    }

    public void setFine(float fine) {
        this.fine = fine;
    }

    public float getActivatedvalue() {
        return activatedvalue;
    }

    public void setActivatedvalue(float activatedvalue) {
        this.activatedvalue = activatedvalue;
    }

    public float getDiscardedvalue() {
        return discardedvalue;
    }

    public void setDiscardedvalue(float discardedvalue) {
        this.discardedvalue = discardedvalue;
    }

    @Override
    public String toString() {
        return "SVC_PerformanceItem{" +
                "period='" + period + '\'' +
                ", sold=" + sold +
                ", activations=" + activations +
                ", partialactivations=" + partialactivations +
                ", rejected=" + rejected +
                ", fine=" + fine +
                ", activatedvalue=" + activatedvalue +
                ", discardedvalue=" + discardedvalue +
                '}';
    }
}
