/*
 * Holds the details captured for one kit: a mobile number, an integer OTP, an activation code and
 * a kit image string, each mapped by Gson to a JSON key with the same name. A fifth field,
 * kitImageBitmap, has neither @SerializedName nor @Expose. When Gson is set to exclude fields
 * without @Expose, it is left out of the JSON and kept only on the Java object.
 */
package com.branebex.homeassure.pojos.sellkitspojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KitsDetail implements Serializable {

    public KitsDetail(String mobile,int OTP,String activationCode,String kitsImage,String kitImageBitmap) {
        this.mobile = mobile;
        this.OTP = OTP;
        this.activationCode = activationCode;
        this.kitsImage = kitsImage;
        this.kitImageBitmap = kitImageBitmap;
    }

    @SerializedName("mobile")
    @Expose
    String mobile;
    @SerializedName("OTP")
    @Expose
    int OTP;
    @SerializedName("activationCode")
    @Expose
    String activationCode;
    @SerializedName("kitsImage")
    @Expose
    String kitsImage;

    /**
     * Unlike the four annotated fields, this one is private, but it is not transient, so Java
     * serialisation of the object still includes it.
     */
    private String kitImageBitmap;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getOTP() {
        return OTP;
    }

    public void setOTP(int OTP) {
        this.OTP = OTP;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public String getKitsImage() {
        return kitsImage;
    }

    public void setKitsImage(String kitsImage) {
        this.kitsImage = kitsImage;
    }

    public String getKitImageBitmap() {
        return kitImageBitmap;
    }

    public void setKitImageBitmap(String kitImageBitmap) {
        this.kitImageBitmap = kitImageBitmap;
    }

    /**
     * Leaves out kitImageBitmap, so the logged text never carries that string.
     */
    @Override
    public String toString() {
        return "KitsDetail{" +
                "mobile='" + mobile + '\'' +
                ", OTP=" + OTP +
                ", activationCode='" + activationCode + '\'' +
                ", kitsImage=" + kitsImage +
                '}';
    }
}
