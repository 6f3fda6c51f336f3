/*
 * Holds the kit totals that Gson maps from one JSON object: kits sold, rejected, activated and
 * partially activated, plus the rejected percentage, the fine incurred and the total value of
 * active kits. Every figure is a float, so counts arrive as decimals such as 12.0. Each field has
 * a getter, a setter and a place in toString.
 */
package com.branebex.homeassure.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SVC_HomeKItsStatusAndCircleData implements Serializable{

    /**
     * Counts are typed float like the amount fields, so a JSON integer such as 12 is read as
     * 12.0f, and callers that want whole numbers must convert.
     */
    @SerializedName("kits_sold")
    @Expose
    float kits_sold;

    /**
     * Nothing here computes this from kits_rejected and kits_sold. For 3 rejected out of 60 sold,
     * a consistent value would be 5.0, but the class keeps whatever value arrives.
     */
    @SerializedName("kits_rejected_percentage")
    @Expose
    float kits_rejected_percentage;

    /**
     * A float keeps about seven significant digits, so a value such as 12345678.9 is stored only
     * approximately.
     */
    @SerializedName("fine_incurred")
    @Expose
    float fine_incurred;

    @SerializedName("total_active_kit_value")
    @Expose
    float total_active_kit_value;

    @SerializedName("kits_rejected")
    @Expose
    float kits_rejected;

    @SerializedName("kits_activated")
    @Expose
    float kits_activated;

    @SerializedName("kits_partially_activated")
    @Expose
    float kits_partially_activated;

    /**
     * The arguments follow the field order above. All seven are floats, so swapping two of them
     * still compiles without any error.
     */
    public SVC_HomeKItsStatusAndCircleData(float kits_sold, float kits_rejected_percentage, float fine_incurred, float total_active_kit_value, float kits_rejected, float kits_activated, float kits_partially_activated) {
        this.kits_sold = kits_sold;
        this.kits_rejected_percentage = kits_rejected_percentage;
        this.fine_incurred = fine_incurred;
        this.total_active_kit_value = total_active_kit_value;
        this.kits_rejected = kits_rejected;
        this.kits_activated = kits_activated;
        this.kits_partially_activated = kits_partially_activated;
    }

    public float getKits_sold() {
        return kits_sold;
    }

    public void setKits_sold(float kits_sold) {
        this.kits_sold = kits_sold;
    }

    public float getKits_rejected_percentage() {
        return kits_rejected_percentage;
    }

    public void setKits_rejected_percentage(float kits_rejected_percentage) {
        this.kits_rejected_percentage = kits_rejected_percentage;
    }

    public float getFine_incurred() {
        return fine_incurred;
    }

    public void setFine_incurred(float fine_incurred) {
        this.fine_incurred = fine_incurred;
    }

    public float getTotal_active_kit_value() {
        return total_active_kit_value;
    }

    public void setTotal_active_kit_value(float total_active_kit_value) {
        this.total_active_kit_value = total_active_kit_value;
    }

    public float getKits_rejected() {
        return kits_rejected;
    }

    public void setKits_rejected(float kits_rejected) {
        this.kits_rejected = kits_rejected;
    }

    public float getKits_activated() {
        return kits_activated;
    }

    public void setKits_activated(float kits_activated) {
        this.kits_activated = kits_activated;
    }

    public float getKits_partially_activated() {
        return kits_partially_activated;
    }

    public void setKits_partially_activated(float kits_partially_activated) {
        this.kits_partially_activated = kits_partially_activated;
    }

    @Override
    public String toString() {
        return "SVC_HomeKItsStatusAndCircleData{" +
                "kits_sold=" + kits_sold +
                ", kits_rejected_percentage=" + kits_rejected_percentage +
                ", fine_incurred=" + fine_incurred +
                ", total_active_kit_value=" + total_active_kit_value +
                ", kits_rejected=" + kits_rejected +
                ", kits_activated=" + kits_activated +
                ", kits_partially_activated=" + kits_partially_activated +
                '}';
    }
}
