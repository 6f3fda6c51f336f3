/*
 * SendOtpRequest wraps one phone number for Gson to send as a JSON object with the single key
 * phone.
 */
package com.branebex.homeassure.pojos.sellkitspojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request body asking for an OTP to be sent to a 10-digit mobile number.
 */
public class SendOtpRequest implements Serializable {

    /**
     * The number is stored as given; no length check happens here.
     */
    public SendOtpRequest(String phone) {
        this.phone = phone;
    }

    @SerializedName("phone")
    @Expose
    String phone;

    @Override
    public String toString() {
        return "SendOtpRequest{" +
                "phone='" + phone + '\'' +
                '}';
    }
}
