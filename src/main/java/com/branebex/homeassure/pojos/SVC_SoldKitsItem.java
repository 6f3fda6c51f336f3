/*
 * Holds one sold kit's record as Gson maps it from JSON: customer name, address, status code and
 * status text, product count, invoice number, creation date, contact number and serial number.
 * Each field has a getter, a setter and a place in toString.
 */
package com.branebex.homeassure.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SVC_SoldKitsItem implements Serializable {

    @SerializedName("customer_name")
    @Expose
    String customer_name;

    @SerializedName("address")
    @Expose
    String address;

    @SerializedName("status-code")
    @Expose
    int status_code;

    @SerializedName("product_count")
    @Expose
    int product_count;

    @SerializedName("invoice")
    @Expose
    int invoice;

    /**
     * The JSON key created_at is read into a field named purchase_date, and toString labels it
     * purchasedate, so one value goes by three names.
     */
    @SerializedName("created_at")
    @Expose
    String purchase_date;

    /**
     * Typed long because a ten-digit value such as 9876543210 exceeds int's maximum of 2147483647.
     * Because it is stored as a number, a leading zero in a quoted JSON value is lost.
     */
    @SerializedName("contact")
    @Expose
    long contact;

    /**
     * Typed int, unlike contact, so a serial number above 2147483647, or one containing letters,
     * fails to parse.
     */
    @SerializedName("serial_no")
    @Expose
    int serial_no;

    /**
     * A text status sent alongside the numeric status_code; the class does not check that the two
     * agree.
     */
    @SerializedName("status")
    @Expose
    String status;

    public SVC_SoldKitsItem(String customer_name, String address, int status_code, int product_count, int invoice, String purchase_date, long contact, int serial_no, String status) {
        this.customer_name = customer_name;
        this.address = address;
        this.status_code = status_code;
        this.product_count = product_count;
        this.invoice = invoice;
        this.purchase_date = purchase_date;
        this.contact = contact;
        this.serial_no = serial_no;
        this.status = status;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public int getProduct_count() {
        return product_count;
    }

    public void setProduct_count(int product_count) {
        this.product_count = product_count;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public String getPurchase_date() {
        return purchase_date;
    }

    public void setPurchase_date(String purchase_date) {
        this.purchase_date = purchase_date;
    }

    public long getContact() {
        return contact;
    }

    public void setContact(long contact) {
        this.contact = contact;
    }

    public int getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(int serial_no) {
        this.serial_no = serial_no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "SVC_SoldKitsItem{" +
                "customer_name='" + customer_name + '\'' +
                ", address='" + address + '\'' +
                ", status_code=" + status_code +
                ", product_count=" + product_count +
                ", invoice=" + invoice +
                ", purchasedate='" + purchase_date + '\'' +
                ", contact=" + contact +
                ", serial_no=" + serial_no +
                ", status='" + status + '\'' +
                '}';
    }
}
