/*
 * City is not stored on its own: Gson writes and reads it inside a State's cities JSON, and
 * getValue exposes the id, so the city spinner's choice gives the id that the kit submission later
 * sends for the customer's city.
 */
package com.branebex.homeassure.pojos.sellkitspojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.branebex.homeassure.callbacks.NamedValue;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A city with its pin codes, offered in the city spinner with its id as value. Stored as JSON
 * inside its State's cities column.
 */
public class City implements NamedValue, Serializable {

    @SerializedName("name")
    @Expose
    String name;

    /**
     * Whole pin codes as integers; the list is kept as given and stays null when the JSON omits
     * it.
     */
    @SerializedName("pincodes")
    @Expose
    ArrayList<Integer> pincodes;

    @SerializedName("id")
    @Expose
    int id;

    public City(String name, ArrayList<Integer> pincodes, int id) {
        this.name = name;
        this.pincodes = pincodes;
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Returns the held list itself, so changes made through it show in this City.
     */
    public ArrayList<Integer> getPincodes() {
        return pincodes;
    }

    public int getId() {
        return id;
    }

    @Override
    public int getValue() {
        return id;
    }

    /**
     * The same City instances, in the same order, as spinner items. A null list gives an empty
     * result.
     */
    public static ArrayList<NamedValue> getCities(ArrayList<City> cities) {
        ArrayList<NamedValue> vals = new ArrayList<>();
        if (cities != null) {
            vals.addAll(cities);
        }
        return vals;
    }

    @Override
    public String toString() {
        return "City{" +
                "name='" + name + '\'' +
                ", pincodes=" + pincodes +
                ", id=" + id +
                '}';
    }
}
