package com.branebex.homeassure.pojos.sellkitspojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Wraps the integer "result" field from the server.
 */
public class ResponseWithResultStatus implements Serializable {

    public ResponseWithResultStatus(int result){
        this.result = result;
    }

    @SerializedName("result")
    @Expose
    int result;

    /**
     * The JSON key is "result", but the accessors are named status.
     */
    public int getStatus() {
        return result;
    }

    public void setStatus(int status) {
        this.result = status;
    }

    @Override
    public String toString() {
        return "ResponseWithResultStatus{" +
                "result=" + result +
                '}';
    }
}
