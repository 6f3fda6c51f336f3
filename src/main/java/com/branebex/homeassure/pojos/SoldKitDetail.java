/*
 * A Gson model of a sold kit's details: a list of Product entries, each holding ids and purchase
 * data. SVC_KitDetailsItem takes one product's fields and adds the names found for its category,
 * brand and model.
 */
package com.branebex.homeassure.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A sold kit as returned for its details screen; only its products are read. Category, brand and
 * model are ids, looked up to names on the client.
 */
public class SoldKitDetail implements Serializable {

    /**
     * Null when the JSON has no products key; an empty array gives an empty list.
     */
    @SerializedName("products")
    @Expose
    ArrayList<Product> products;

    public SoldKitDetail(ArrayList<Product> products) {
        this.products = products;
    }

    /**
     * Returns the stored list, not a copy.
     */
    public ArrayList<Product> getProducts() {
        return products;
    }

    @Override
    public String toString() {
        return "SoldKitDetail{" +
                "products=" + products +
                '}';
    }

    /**
     * One product as sent. Unlike SVR_KitDetailsItem, model here is a numeric id, and there are no
     * questions.
     */
    public static class Product implements Serializable {

        /**
         * The product id, which is carried over to SVC_KitDetailsItem's id.
         */
        @SerializedName("id")
        @Expose
        int id;

        @SerializedName("category")
        @Expose
        int category;

        @SerializedName("brand")
        @Expose
        int brand;

        /**
         * An id, not a name. The name has to be looked up, and SVC_KitDetailsItem keeps both.
         */
        @SerializedName("model")
        @Expose
        int model;

        /**
         * Raw date text as sent, with no parsing or format check here.
         */
        @SerializedName("purchasedate")
        @Expose
        String purchasedate;

        @SerializedName("serialnumber")
        @Expose
        String serialnumber;

        @SerializedName("invoice")
        @Expose
        String invoice;

        /**
         * A float, so a price with a fraction is kept; a missing price reads 0.0.
         */
        @SerializedName("price")
        @Expose
        float price;

        /**
         * The four ids are all ints, so swapping category, brand or model in a call still
         * compiles.
         */
        public Product(int id, int category, int brand, int model, String purchasedate, String serialnumber, String invoice, float price) {
            this.id = id;
            this.category = category;
            this.brand = brand;
            this.model = model;
            this.purchasedate = purchasedate;
            this.serialnumber = serialnumber;
            this.invoice = invoice;
            this.price = price;
        }

        public int getId() {
            return id;
        }

        public int getCategory() {
            return category;
        }

        public int getBrand() {
            return brand;
        }

        public int getModel() {
            return model;
        }

        public String getPurchasedate() {
            return purchasedate;
        }

        public String getSerialnumber() {
            return serialnumber;
        }

        public String getInvoice() {
            return invoice;
        }

        public float getPrice() {
            return price;
        }

        @Override
        public String toString() {
            return "Product{" +
                    "id=" + id +
                    ", category=" + category +
                    ", brand=" + brand +
                    ", model=" + model +
                    ", purchasedate='" + purchasedate + '\'' +
                    ", serialnumber='" + serialnumber + '\'' +
                    ", invoice='" + invoice + '\'' +
                    ", price=" + price +
                    '}';
        }
    }
}
