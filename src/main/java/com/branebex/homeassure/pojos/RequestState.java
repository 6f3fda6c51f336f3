/*
 * A mutable record of one request: a fixed id used to find it, a label used only in toString, and
 * two flags that the owner sets as the request succeeds and as its result is acknowledged.
 */
package com.branebex.homeassure.pojos;

/**
 * Tracks one request of a screen. RequestStateHolder keys on the request id; the label only names
 * the request for reading.
 */
public class RequestState {

    String label;
    /**
     * success and acknowledged are independent; nothing here ties a change in one to the other.
     */
    boolean success;
    boolean acknowledged;
    /**
     * The only field without a setter, so it stays fixed once the object is built.
     */
    int requestId;

    public RequestState(String label, boolean success, boolean acknowledged, int requestId) {
        this.label = label;
        this.success = success;
        this.acknowledged = acknowledged;
        this.requestId = requestId;
    }

    public int getRequestId() {
        return requestId;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Can be reset to false later, since the setter takes any value.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    /**
     * Only flips the flag; the owner decides when to call it.
     */
    public void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    @Override
    public String toString() {
        // Prints all four fields, label included.
        return "RequestState{" +
                "label='" + label + '\'' +
                ", success=" + success +
                ", acknowledged=" + acknowledged +
                ", requestId=" + requestId +
                '}';
    }
}
