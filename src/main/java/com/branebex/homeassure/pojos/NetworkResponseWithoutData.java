/*
 * A Gson model of a response body with only a code and a message, and the base that
 * NetworkResponse extends with data. The fields are package-private, so the subclass's toString
 * reads them directly.
 */
package com.branebex.homeassure.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response body with only "status" and "message". A status of 200 in the body means success.
 */
public class NetworkResponseWithoutData implements Serializable {

    /**
     * Used when building a response outside JSON parsing, and by NetworkResponse through super.
     */
    public NetworkResponseWithoutData(int status, String message){
        this.status = status;
        this.message = message;
    }

    /**
     * A code inside the body, separate from the HTTP status. A missing key leaves it 0, which is
     * not 200 and so does not count as success.
     */
    @SerializedName("status")
    @Expose
    int status;

    /**
     * Null when the key is absent.
     */
    @SerializedName("message")
    @Expose
    String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "NetworkResponseWithoutData{" +
                "status=" + status +
                ", message='" + message + '\'' +
                '}';
    }
}
