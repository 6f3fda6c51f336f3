package com.branebex.homeassure.pojos.sellkitspojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Has no getters, so status is read only through serialization.
 */
public class SendOtpResponse implements Serializable {

    public SendOtpResponse(int status){
        this.status = status;
    }

    @SerializedName("status")
    @Expose
    int status;
}
