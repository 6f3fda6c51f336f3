/*
 * Names a state and maps string keys to TempCity objects, which together with TempCity forms a
 * state, city and pincode tree. Gson reads and writes the map under the key cities as a JSON
 * object whose member names become the map keys.
 */
package com.branebex.homeassure.pojos.sellkitspojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class TempState implements Serializable {

    public TempState(String name,HashMap<String, TempCity> cities){
      this.name = name;
      this.cities = cities;
    }

    @SerializedName("name")
    @Expose
    String name;

    @SerializedName("cities")
    @Expose
    HashMap<String, TempCity> cities;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public HashMap<String, TempCity> getCities() {
        return cities;
    }

    public void setCities(HashMap<String, TempCity> cities) {
        this.cities = cities;
    }

    /**
     * Prints each city through TempCity.toString, so the text includes every city's pincode list.
     */
    @Override
    public String toString() {
        return "TempState{" +
                "name=" + name +
                ", cities=" + cities +
                '}';
    }
}
