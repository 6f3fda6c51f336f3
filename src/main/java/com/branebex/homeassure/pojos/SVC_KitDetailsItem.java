/*
 * A plain display model that joins a sold kit product's ids to their looked-up names, so a details
 * row can show category, brand and model as text. It has no JSON annotations and is filled only
 * through its constructor and setters.
 */
package com.branebex.homeassure.pojos;

/**
 * One product of a sold kit as shown in its details, built on the client from the kit's product
 * with the category, brand and model names looked up by id.
 */
public class SVC_KitDetailsItem {

    int id;
    /**
     * category, brand and model keep their ids alongside the names; of the three ids, only model
     * has a getter.
     */
    int category;
    String categoryName;
    int brand;
    String brandName;
    int model;
    /**
     * Holds the model's name, while SoldKitDetail.Product.model holds its id.
     */
    String modelname;
    String purchasedate;
    String serialnumber;
    String invoice;
    /**
     * A float, matching SoldKitDetail.Product.price.
     */
    float price;

    /**
     * Eleven positional arguments, with each id followed by its name. purchasedate, serialnumber
     * and invoice are all strings, so swapping two of them still compiles and shows the wrong
     * text.
     */
    public SVC_KitDetailsItem(int id, int category, String categoryName, int brand, String brandName, int model, String modelname, String purchasedate, String serialnumber, String invoice, float price) {
        this.id = id;
        this.category = category;
        this.categoryName = categoryName;
        this.brand = brand;
        this.brandName = brandName;
        this.model = model;
        this.modelname = modelname;
        this.purchasedate = purchasedate;
        this.serialnumber = serialnumber;
        this.invoice = invoice;
        this.price = price;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getModel() {
        return model;
    }

    public String getModelname() {
        return modelname;
    }

    /**
     * Replaces the model name after construction and leaves the model id unchanged.
     */
    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public String getPurchasedate() {
        return purchasedate;
    }

    /**
     * Replaces the date text; no format is checked.
     */
    public void setPurchasedate(String purchasedate) {
        this.purchasedate = purchasedate;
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
        return "SVC_KitDetailsItem{" +
                "id=" + id +
                ", category=" + category +
                ", categoryName='" + categoryName + '\'' +
                ", brand=" + brand +
                ", brandName='" + brandName + '\'' +
                ", model=" + model +
                ", modelname='" + modelname + '\'' +
                ", purchasedate='" + purchasedate + '\'' +
                ", serialnumber='" + serialnumber + '\'' +
                ", invoice='" + invoice + '\'' +
                ", price=" + price +
                '}';
    }
}
