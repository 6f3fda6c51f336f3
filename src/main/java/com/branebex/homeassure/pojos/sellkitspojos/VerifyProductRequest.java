/*
 * VerifyProductRequest gathers one product's fields into the JSON body of a price check; the
 * fields are set once in the constructor, have no getters, and are sent under the keys named
 * beside them.
 */
package com.branebex.homeassure.pojos.sellkitspojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request body validating one product's price. brand and model carry the id as text, or the name
 * for a brand or model the user typed in. invoice is the uploaded invoice image's id, "" if none.
 */
public class VerifyProductRequest implements Serializable {

    /**
     * Arguments are stored as given; brand and model are strings so one field can hold either an
     * id or typed text, while category is an int.
     */
    public VerifyProductRequest(int price, String uniquekey, String brand, int category, String model, String purchasedate, String invoice) {
        this.price = price;
        this.uniquekey = uniquekey;
        this.brand = brand;
        this.category = category;
        this.model = model;
        this.purchasedate = purchasedate;
        this.invoice = invoice;
    }

    @SerializedName("price")
    @Expose
    int price;

    /**
     * uniquekey identifies the product; ProductData later sends the product's unique id under the
     * same key.
     */
    @SerializedName("uniquekey")
    @Expose
    String uniquekey;

    @SerializedName("brand")
    @Expose
    String brand;

    @SerializedName("category")
    @Expose
    int category;

    @SerializedName("model")
    @Expose
    String model;

    @SerializedName("purchasedate")
    @Expose
    String purchasedate;

    @SerializedName("invoice")
    @Expose
    String invoice;

    @Override
    public String toString() {
        return "VerifyProductRequest{" +
                "price=" + price +
                ", uniquekey='" + uniquekey + '\'' +
                ", brand='" + brand + '\'' +
                ", category=" + category +
                ", model='" + model + '\'' +
                ", purchasedate='" + purchasedate + '\'' +
                ", invoice='" + invoice + '\'' +
                '}';
    }
}
