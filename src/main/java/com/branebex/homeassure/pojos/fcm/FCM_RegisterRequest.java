/*
 * Pairs a Firebase messaging token with a user id so Gson can write them as a request body under
 * the keys firebase_token and user_id. The constructor fills both fields, and the setters let
 * either one be replaced before the object is sent.
 */
package com.branebex.homeassure.pojos.fcm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FCM_RegisterRequest implements Serializable {
    @SerializedName("firebase_token") @Expose String firebase_token;
    @SerializedName("user_id") @Expose String user_id;


    public FCM_RegisterRequest(String firebase_token, String user_id) {
        this.firebase_token = firebase_token;
        this.user_id = user_id;
    }

    public String getFirebase_token() {
        return firebase_token;
    }

    public void setFirebase_token(String firebase_token) {
        this.firebase_token = firebase_token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Only the token is wrapped in single quotes in this debug text; the user id is printed bare.
     */
    @Override
    public String toString() {
        return "FCM_RegisterRequest{" +
                "firebase_token='" + firebase_token + '\'' +
                ", user_id=" + user_id +
                '}';
    }
}
