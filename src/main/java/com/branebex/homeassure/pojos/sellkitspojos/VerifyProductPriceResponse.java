/*
 * Holds the outcome of a product price check: a result code plus premium and coverage amounts, all
 * mapped by Gson. The constants name the three codes and give a message for each.
 */
package com.branebex.homeassure.pojos.sellkitspojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyProductPriceResponse implements Serializable {
    /**
     * Codes compared against result; Product uses REJECTED with zero premium and coverage as the
     * starting value for every new product.
     */
    public static final int REJECTED = 2;
    public static final int ACTIVATED = 1;
    public static final int PENDING = 3;
    /**
     * Each message goes with the code of the same prefix, but nothing in this class links them, so
     * callers pick the message from result themselves.
     */
    public static final String ACTIVATED_MESSAGE = "Product validated successfully";
    public static final String REJECTED_MESSAGE = "Price too high";
    public static final String PENDING_MESSAGE = "Data sent to ops for verification";

    public VerifyProductPriceResponse(int result, float premium, float coverage) {
        this.result = result;
        this.premium = premium;
        this.coverage = coverage;
    }

    @SerializedName("result")
    @Expose
    int result;
    @SerializedName("premium")
    @Expose
    float premium;
    /**
     * Premium and coverage are floats, so they round like PaymentDetail.amount; zero is the value
     * Product sets before any check.
     */
    @SerializedName("coverage")
    @Expose
    float coverage;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public float getPremium() {
        return premium;
    }

    public void setPremium(float premium) {
        this.premium = premium;
    }

    public float getCoverage() {
        return coverage;
    }

    public void setCoverage(float coverage) {
        this.coverage = coverage;
    }

    @Override
    public String toString() {
        return "VerifyProductPriceResponse{" +
                "result=" + result +
                ", premium=" + premium +
                ", coverage=" + coverage +
                '}';
    }
}
