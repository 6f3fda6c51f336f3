/*
 * Holds one product's details: category, brand, serial number, purchase date, invoice flag, price,
 * model name and an invoice bitmap. It can pass between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the eight fields in the same order, and the
 * bitmap travels inside the parcel itself.
 */
package com.branebex.homeassure.pojos;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class SVC_SellAddProductRcvItem implements Parcelable {

    String productCategory;
    String brand;
    String serialNumber;
    String purchaseDate;
    /**
     * Stored as a plain boolean but written to the parcel as one byte, 1 for true and 0 for false.
     */
    boolean isInvoiceAvailable;
    /**
     * A float holds about seven significant digits, so a price such as 19999.99 is kept only
     * approximately.
     */
    float price;
    String modelName;
    /**
     * May be null. writeParcelable then writes a null marker and readParcelable returns null, so
     * an item without an invoice image round-trips.
     */
    Bitmap invoiceImage;

    public SVC_SellAddProductRcvItem(String productCategory, String brand, String serialNumber, String purchaseDate, boolean isInvoiceAvailable, float price, String modelName, Bitmap invoiceImage) {
        this.productCategory = productCategory;
        this.brand = brand;
        this.serialNumber = serialNumber;
        this.purchaseDate = purchaseDate;
        this.isInvoiceAvailable = isInvoiceAvailable;
        this.price = price;
        this.modelName = modelName;
        this.invoiceImage = invoiceImage;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public boolean isInvoiceAvailable() {
        return isInvoiceAvailable;
    }

    /**
     * The setter drops the is prefix while the getter keeps it, the usual naming pattern for a
     * boolean field called isInvoiceAvailable.
     */
    public void setInvoiceAvailable(boolean invoiceAvailable) {
        isInvoiceAvailable = invoiceAvailable;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public Bitmap getInvoiceImage() {
        return invoiceImage;
    }

    public void setInvoiceImage(Bitmap invoiceImage) {
        this.invoiceImage = invoiceImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productCategory);
        dest.writeString(this.brand);
        dest.writeString(this.serialNumber);
        dest.writeString(this.purchaseDate);
        // The flag goes out as a byte, and the constructor treats any nonzero byte as true when
        // reading it back.
        dest.writeByte(this.isInvoiceAvailable ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.price);
        dest.writeString(this.modelName);
        // The bitmap's pixels go into the parcel along with the strings, so the parcel's size
        // grows with the image.
        dest.writeParcelable(this.invoiceImage, flags);
    }

    protected SVC_SellAddProductRcvItem(Parcel in) {
        this.productCategory = in.readString();
        this.brand = in.readString();
        this.serialNumber = in.readString();
        this.purchaseDate = in.readString();
        this.isInvoiceAvailable = in.readByte() != 0;
        this.price = in.readFloat();
        this.modelName = in.readString();
        // Passing Bitmap's class loader lets the parcel find Bitmap's CREATOR. This read comes
        // last, matching the write order.
        this.invoiceImage = in.readParcelable(Bitmap.class.getClassLoader());
    }

    /**
     * Lets Android rebuild items, or arrays of them, from a parcel by calling the protected
     * constructor.
     */
    public static final Creator<SVC_SellAddProductRcvItem> CREATOR = new Creator<SVC_SellAddProductRcvItem>() {
        @Override
        public SVC_SellAddProductRcvItem createFromParcel(Parcel source) {
            return new SVC_SellAddProductRcvItem(source);
        }

        @Override
        public SVC_SellAddProductRcvItem[] newArray(int size) {
            return new SVC_SellAddProductRcvItem[size];
        }
    };

    @Override
    public String toString() {
        return "SVC_SellAddProductRcvItem{" +
                "productCategory='" + productCategory + '\'' +
                ", brand='" + brand + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", purchaseDate='" + purchaseDate + '\'' +
                ", isInvoiceAvailable=" + isInvoiceAvailable +
                ", price=" + price +
                ", modelName='" + modelName + '\'' +
                ", invoiceImage=" + invoiceImage +
                '}';
    }
}
