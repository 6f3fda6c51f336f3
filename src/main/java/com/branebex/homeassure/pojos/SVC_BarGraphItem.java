/*
 * Holds one bar of a bar graph as a string x value and an int y value, and can pass between
 * Android components as a Parcelable.
 */
package com.branebex.homeassure.pojos;

import android.os.Parcel;
import android.os.Parcelable;

public class SVC_BarGraphItem implements Parcelable {

    String xValue;
    int yValue;

    public SVC_BarGraphItem(String xValue, int yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    /**
     * The getter and setter names keep a lowercase x or y after get and set, matching the field
     * names.
     */
    public String getxValue() {
        return xValue;
    }

    public void setxValue(String xValue) {
        this.xValue = xValue;
    }

    public int getyValue() {
        return yValue;
    }

    public void setyValue(int yValue) {
        this.yValue = yValue;
    }

    @Override
    public String toString() {
        return "SVC_BarGraphItem{" +
                "xValue='" + xValue + '\'' +
                ", yValue=" + yValue +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the string first and then the int. The Parcel constructor must read them in this
        // same order, or the values shift.
        dest.writeString(this.xValue);
        dest.writeInt(this.yValue);
    }

    /**
     * Reached through CREATOR; reads xValue and then yValue, in the order writeToParcel writes
     * them.
     */
    protected SVC_BarGraphItem(Parcel in) {
        this.xValue = in.readString();
        this.yValue = in.readInt();
    }

    public static final Parcelable.Creator<SVC_BarGraphItem> CREATOR = new Parcelable.Creator<SVC_BarGraphItem>() {
        @Override
        public SVC_BarGraphItem createFromParcel(Parcel source) {
            return new SVC_BarGraphItem(source);
        }

        @Override
        public SVC_BarGraphItem[] newArray(int size) {
            return new SVC_BarGraphItem[size];
        }
    };
}
