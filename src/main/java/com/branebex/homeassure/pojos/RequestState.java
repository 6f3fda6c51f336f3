package com.branebex.homeassure.pojos;

/**
 * Tracks one request of a screen. getName() is the request id that RequestStateHolder keys on; the
 * label only names the request for reading.
 */
public class RequestState {

    String label;
    boolean success;
    boolean acknowledged;
    int name;

    public RequestState(String label, boolean success, boolean acknowledged, int name) {
        this.label = label;
        this.success = success;
        this.acknowledged = acknowledged;
        this.name = name;
    }

    public int getName() {
        return name;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    @Override
    public String toString() {
        return "RequestState{" +
                "label='" + label + '\'' +
                ", success=" + success +
                ", acknowledged=" + acknowledged +
                ", name=" + name +
                '}';
    }
}
