/*
 * A generic Gson envelope that adds a typed data payload to the status and message it inherits
 * from NetworkResponseWithoutData.
 */
package com.branebex.homeassure.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response envelope: "status" and "message", plus the payload under "data". A missing "data" key
 * leaves getData() null.
 */
public class NetworkResponse<T> extends NetworkResponseWithoutData {

    /**
     * The parent sets status and message, then data is set here.
     */
    public NetworkResponse(int status, String message, T data) {
        super(status, message);
        this.data = data;
    }

    /**
     * Because of type erasure, Gson must be given the full generic type to parse data into T. With
     * a raw class, it parses the payload into maps instead.
     */
    @SerializedName("data")
    @Expose
    T data;

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "NetworkResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
