/*
 * Describes one payment: an integer id, a method name, a float amount, a comment, a payment image
 * string and an invoice image bitmap string. All six fields are annotated for Gson under JSON keys
 * that match the field names. The single constructor sets every field, and the setters allow later
 * edits before the object is serialised.
 */
package com.branebex.homeassure.pojos.sellkitspojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentDetail implements Serializable {


    public PaymentDetail(int paymentId,String paymentMethod,float amount,String comment,String paymentImage,String invoiceImageBitmap) {
        this.paymentId = paymentId;
        this.paymentMethod = paymentMethod;
        this.amount = amount;
        this.comment = comment;
        this.paymentImage = paymentImage;
        this.invoiceImageBitmap =invoiceImageBitmap;
    }

    @SerializedName("paymentId")
    @Expose
    int paymentId;
    @SerializedName("paymentMethod")
    @Expose
    String paymentMethod;
    /**
     * Stored as a float, so amounts carry binary rounding; for example 0.1f is held as about
     * 0.100000001.
     */
    @SerializedName("amount")
    @Expose
    float amount;
    @SerializedName("comment")
    @Expose
    String comment;
    @SerializedName("paymentImage")
    @Expose
    String paymentImage;
    /**
     * Unlike kitImageBitmap in KitsDetail, this bitmap string is annotated, so Gson writes it to
     * the JSON even when only exposed fields are included.
     */
    @SerializedName("invoiceImageBitmap")
    @Expose
    String invoiceImageBitmap;

    public int getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPaymentImage() {
        return paymentImage;
    }

    public void setPaymentImage(String paymentImage) {
        this.paymentImage = paymentImage;
    }

    public String getInvoiceImageBitmap() {
        return invoiceImageBitmap;
    }

    public void setInvoiceImageBitmap(String invoiceImageBitmap) {
        this.invoiceImageBitmap = invoiceImageBitmap;
    }

    /**
     * Leaves out paymentId and invoiceImageBitmap, so two payments that differ only in those
     * fields print the same text.
     */
    @Override
    public String toString() {
        return "PaymentDetail{" +
                "paymentMethod='" + paymentMethod + '\'' +
                ", amount=" + amount +
                ", comment='" + comment + '\'' +
                ", paymentImage=" + paymentImage +
                '}';
    }
}
