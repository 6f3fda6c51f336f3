/*
 * Carries one header as a name and value string pair that can pass between Android components as a
 * Parcelable. writeToParcel writes the pair and the Parcel constructor, reached through CREATOR,
 * reads it back, so the two must keep the same field order.
 */
package com.branebex.homeassure.pojos;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestHeaderItem implements Parcelable {

    String headerName;
    String headerValue;

    public RequestHeaderItem(String headerName, String headerValue) {
        this.headerName = headerName;
        this.headerValue = headerValue;
    }

    public String getHeaderName() {
        return headerName;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public String getHeaderValue() {
        return headerValue;
    }

    public void setHeaderValue(String headerValue) {
        this.headerValue = headerValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, name then value, must match the reads in the Parcel constructor, or the
        // two strings come back swapped.
        dest.writeString(this.headerName);
        dest.writeString(this.headerValue);
    }

    /**
     * Rebuilds the item by reading the two strings in the order they were written; a field that
     * was null when written comes back null.
     */
    protected RequestHeaderItem(Parcel in) {
        this.headerName = in.readString();
        this.headerValue = in.readString();
    }

    public static final Creator<RequestHeaderItem> CREATOR = new Creator<RequestHeaderItem>() {
        @Override
        public RequestHeaderItem createFromParcel(Parcel source) {
            return new RequestHeaderItem(source);
        }

        @Override
        public RequestHeaderItem[] newArray(int size) {
            return new RequestHeaderItem[size];
        }
    };

    @Override
    public String toString() {
        return "RequestHeaderItem{" +
                "headerName='" + headerName + '\'' +
                ", headerValue='" + headerValue + '\'' +
                '}';
    }
}
