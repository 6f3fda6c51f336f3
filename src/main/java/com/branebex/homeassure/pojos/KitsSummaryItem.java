/*
 * Gson reads each @SerializedName field from the matching JSON key, with the customer parsed into
 * the nested Customer class. statusName has no annotation, so parsing leaves it null until
 * setStatusName fills it. The kit and its Customer both implement Serializable, so the whole
 * object, customer included, can go through Java serialization.
 */
package com.branebex.homeassure.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One sold kit in the "results" of the kits list. statusName is not part of the JSON; it is filled
 * on the client from the kit status names, looked up by status.
 */
public class KitsSummaryItem implements Serializable {

    /**
     * The kit id, shown as the kit serial.
     */
    @SerializedName("id")
    @Expose
    int id;

    /**
     * A numeric status id, while KitStatus keeps its ids as text, so any lookup between the two
     * must convert one side.
     */
    @SerializedName("status")
    @Expose
    int status;

    /**
     * Sent as a date-time; the repositories trim it and cut it to yyyy-MM-dd.
     */
    @SerializedName("purchasedate")
    @Expose
    String purchasedate;

    /**
     * The number of products in the kit, taken as sent.
     */
    @SerializedName("productcount")
    @Expose
    int productcount;

    /**
     * Null when the response has no customer object.
     */
    @SerializedName("customer")
    @Expose
    Customer customer;

    String statusName;

    /**
     * Takes every JSON-backed field but not statusName, which starts null.
     */
    public KitsSummaryItem(int id, int status, String purchasedate, int productcount, Customer customer) {
        this.id = id;
        this.status = status;
        this.purchasedate = purchasedate;
        this.productcount = productcount;
        this.customer = customer;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getPurchasedate() {
        return purchasedate;
    }

    /**
     * Overwrites the stored text in place, so once trimmed, the original date-time is gone from
     * this object.
     */
    public void setPurchasedate(String purchasedate) {
        this.purchasedate = purchasedate;
    }

    public int getProductcount() {
        return productcount;
    }

    public Customer getCustomer() {
        return customer;
    }

    public String getStatusName() {
        return statusName;
    }

    /**
     * The only way statusName gets set. Until this runs, getStatusName returns null and toString
     * prints statusName='null'.
     */
    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    @Override
    public String toString() {
        // Prints the nested customer through Customer.toString, or prints null when there is no
        // customer.
        return "KitsSummaryItem{" +
                "id=" + id +
                ", status=" + status +
                ", statusName='" + statusName + '\'' +
                ", purchasedate='" + purchasedate + '\'' +
                ", productcount=" + productcount +
                ", customer=" + customer +
                '}';
    }

    /**
     * The customer a kit was sold to.
     */
    public static class Customer implements Serializable {

        /**
         * name, phone and address each stay null when their key is absent from the JSON.
         */
        @SerializedName("name")
        @Expose
        String name;

        @SerializedName("phone")
        @Expose
        String phone;

        @SerializedName("address")
        @Expose
        String address;

        public Customer(String name, String phone, String address) {
            this.name = name;
            this.phone = phone;
            this.address = address;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        @Override
        public String toString() {
            return "Customer{" +
                    "name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    ", address='" + address + '\'' +
                    '}';
        }
    }
}
