/*
 * Wraps one integer status code, mapped by Gson to the JSON key result; the constructor sets it
 * and the setter can overwrite it.
 */
package com.branebex.homeassure.pojos.sellkitspojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseWithResultStatus implements Serializable {

    public ResponseWithResultStatus(int result){
        this.result = result;
    }

    @SerializedName("result")
    @Expose
    int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseWithResultStatus{" +
                "result=" + result +
                '}';
    }
}
