/*
 * A Gson model of one product search hit. The id and the model have setters, so a hit can also
 * stand for a model the user typed in.
 */
package com.branebex.homeassure.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A catalog model found by a product search: its id and model name, with its category and brand
 * ids. A model the user typed in gets the id 1111111111 and is sent by name.
 */
public class SearchedProductItem implements Serializable {

    @SerializedName("category")
    @Expose
    int category;

    @SerializedName("brand")
    @Expose
    int brand;

    /**
     * Arrives as a whole number here, while the kit product models keep price as a float.
     */
    @SerializedName("price")
    @Expose
    int price;

    @SerializedName("model")
    @Expose
    String model;

    @SerializedName("id")
    @Expose
    int id;

    public SearchedProductItem(int category, int brand, int price, String model, int id) {
        this.category = category;
        this.brand = brand;
        this.price = price;
        this.model = model;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Used to set the typed-in marker id. 1111111111 fits in an int, below its maximum of
     * 2147483647.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getModel() {
        return model;
    }

    /**
     * Holds the typed model text when the marker id is set.
     */
    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public String toString() {
        return "SearchedProductItem{" +
                "category=" + category +
                ", brand=" + brand +
                ", price=" + price +
                ", model='" + model + '\'' +
                ", id=" + id +
                '}';
    }
}
