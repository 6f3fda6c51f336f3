/*
 * Names a city and lists its pincodes under the Gson keys name and pincodes. getPinCodes returns
 * the list object the city holds, so changes made through it show in the city. Its Integer list
 * matches what Pin.getPins takes.
 */
package com.branebex.homeassure.pojos.sellkitspojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TempCity implements Serializable {

    public TempCity(String name, ArrayList<Integer> pincodes){
        this.name = name;
        this.pincodes = pincodes;
    }

    @SerializedName("name")
    @Expose
    String name;

    @SerializedName("pincodes")
    @Expose
    ArrayList<Integer> pincodes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The accessor pair is spelled PinCodes, while the field and the JSON key are pincodes.
     */
    public ArrayList<Integer> getPinCodes() {
        return pincodes;
    }

    public void setPinCodes(ArrayList<Integer> pinCodes) {
        this.pincodes = pinCodes;
    }

    @Override
    public String toString() {
        return "TempCity{" +
                "name='" + name + '\'' +
                ", pinCodes=" + pincodes +
                '}';
    }
}
