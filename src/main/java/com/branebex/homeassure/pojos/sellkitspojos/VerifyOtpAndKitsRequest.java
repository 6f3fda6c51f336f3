/*
 * VerifyOtpAndKitsRequest carries three strings, phone, otp and activationcode, that Gson sends
 * under those keys; they are set once in the constructor and only read afterwards.
 */
package com.branebex.homeassure.pojos.sellkitspojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request body checking the OTP received on a phone together with the kit's activation code.
 */
public class VerifyOtpAndKitsRequest implements Serializable {

    /**
     * All three are kept as given, with no format check here; SellKitFullStep stores the request
     * so that isAnyDataEntered notices it.
     */
    public VerifyOtpAndKitsRequest(String phone, String otp, String activationcode) {
        this.phone = phone;
        this.otp = otp;
        this.activationcode = activationcode;
    }

    @SerializedName("phone")
    @Expose
    String phone;

    @SerializedName("otp")
    @Expose
    String otp;

    @SerializedName("activationcode")
    @Expose
    String activationcode;

    public String getPhone() {
        return phone;
    }

    public String getOtp() {
        return otp;
    }

    public String getActivationcode() {
        return activationcode;
    }

    @Override
    public String toString() {
        return "VerifyOtpAndKitsRequest{" +
                "phone='" + phone + '\'' +
                ", otp='" + otp + '\'' +
                ", activationcode='" + activationcode + '\'' +
                '}';
    }
}
