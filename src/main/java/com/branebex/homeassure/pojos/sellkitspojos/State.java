/*
 * State is a Room row whose cities list is written as one JSON text column through CityConverter,
 * and also a spinner entry valued by its id; its City list feeds the city choices for that state.
 */
package com.branebex.homeassure.pojos.sellkitspojos;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverter;
import android.arch.persistence.room.TypeConverters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.branebex.homeassure.callbacks.NamedValue;

import java.util.ArrayList;

/**
 * A state with its cities, stored in state_table and offered in the state spinner with its id as
 * value. The cities are stored as JSON text through CityConverter.
 */
@Entity(tableName = "state_table")
@TypeConverters(State.CityConverter.class)
public class State implements NamedValue {

    /**
     * The id is the primary key and the spinner value, and CustomerData sends it as the customer's
     * state.
     */
    @PrimaryKey
    int id;

    String name;

    ArrayList<City> cities;

    /**
     * Room builds rows with this no-argument constructor and the setters; the three-argument one
     * is marked Ignore so Room skips it.
     */
    public State() {
    }

    @Ignore
    public State(int id, String name, ArrayList<City> cities) {
        this.id = id;
        this.name = name;
        this.cities = cities;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<City> getCities() {
        return cities;
    }

    /**
     * Replaces the list; Room writes it back through fromCityList only when this row is saved.
     */
    public void setCities(ArrayList<City> cities) {
        this.cities = cities;
    }

    @Override
    public int getValue() {
        return id;
    }

    /**
     * The same State instances, in the same order, as spinner items. A null list gives an empty
     * result.
     */
    public static ArrayList<NamedValue> getStates(ArrayList<State> states) {
        ArrayList<NamedValue> vals = new ArrayList<>();
        if (states != null) {
            vals.addAll(states);
        }
        return vals;
    }

    @Override
    public String toString() {
        return "State{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", cities=" + cities +
                '}';
    }

    /**
     * Converts the city list to and from the JSON text of the cities column. A NULL column reads
     * back as an empty list.
     */
    public static class CityConverter {

        @TypeConverter
        public String fromCityList(ArrayList<City> cities) {
            // For example, one City named A with pin 1 and id 5 becomes
            // [{"name":"A","pincodes":[1],"id":5}]; a null list stays a NULL column.
            return cities == null ? null : new Gson().toJson(cities);
        }

        @TypeConverter
        public ArrayList<City> toCityList(String value) {
            // The TypeToken keeps the element type, so Gson builds City objects instead of generic
            // maps.
            ArrayList<City> cities = new Gson().fromJson(value, new TypeToken<ArrayList<City>>() {}.getType());
            return cities != null ? cities : new ArrayList<City>();
        }
    }
}
