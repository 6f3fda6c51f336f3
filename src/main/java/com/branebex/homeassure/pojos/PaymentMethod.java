/*
 * Pairs a display name with an int value for one payment choice and exposes the pair through the
 * NamedValue methods getName and getValue; the class is also declared as a Room entity for the
 * payment_method table.
 */
package com.branebex.homeassure.pojos;

import android.arch.persistence.room.Entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.branebex.homeassure.callbacks.NamedValue;

import java.io.Serializable;

@Entity(tableName = "payment_method")
public class PaymentMethod implements NamedValue, Serializable {

    /**
     * Set far from the 1 to 3 codes below, so it never equals any of them.
     */
    public static final int SELECT_PAYMENT = 1111111;
    public static final int CASH = 1;
    public static final int CHEQUE = 2;
    public static final int NEFT = 3;

    @SerializedName("name")
    @Expose
    String name;

    /**
     * The JSON key "value" is read into the field named id, which getValue returns.
     */
    @SerializedName("value")
    @Expose
    int id;

    public PaymentMethod(String name, int id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getValue() {
        return id;
    }

    @Override
    public String toString() {
        return "PaymentMethod{" +
                "name='" + name + '\'' +
                ", id=" + id +
                '}';
    }
}
