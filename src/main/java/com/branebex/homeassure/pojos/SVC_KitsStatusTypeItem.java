/*
 * Pairs a kit status description with its count, as Gson maps them from the JSON keys count and
 * kitsStatusDetail.
 */
package com.branebex.homeassure.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SVC_KitsStatusTypeItem implements Serializable{

    /**
     * Typed float even though it holds a count, so a JSON value of 4 is held as 4.0f and toString
     * prints it as 4.0.
     */
    @SerializedName("count")
    @Expose
    float count;

    /**
     * The JSON key is camelCase, unlike the snake_case keys used in the other kit classes here.
     */
    @SerializedName("kitsStatusDetail")
    @Expose
    String kitsStatusDetail;

    public SVC_KitsStatusTypeItem(float count, String kitsStatusDetail) {
        this.count = count;
        this.kitsStatusDetail = kitsStatusDetail;
    }

    public float getCount() {
        return count;
    }

    public void setCount(float count) {
        this.count = count;
    }

    public String getKitsStatusDetail() {
        return kitsStatusDetail;
    }

    public void setKitsStatusDetail(String kitsStatusDetail) {
        this.kitsStatusDetail = kitsStatusDetail;
    }

    @Override
    public String toString() {
        return "SVC_KitsStatusTypeItem{" +
                "count=" + count +
                ", kitsStatusDetail='" + kitsStatusDetail + '\'' +
                '}';
    }
}
