/*
 * Collects what is entered for one product in a sale: category, brand, model, invoice details,
 * serial number and price, plus an identity and a price-check result set at creation. The
 * constructor stamps id with the current time in milliseconds, builds uniqueId from the qrCode
 * argument and that id, and starts response as a REJECTED verdict with zero premium and coverage
 * until setResponse replaces it. Unlike the other classes here, it is neither Serializable nor
 * annotated for Gson.
 */
package com.branebex.homeassure.pojos.sellkitspojos;

import com.branebex.homeassure.pojos.SearchedProductItem;

public class Product {

    public Product(Category productCategory, Brand brand, SearchedProductItem modelName,
                   boolean invoiceAvailable, String purchaseDate, String serialCode, float price,
                   String invoiceImage, String invoiceImageId, String qrCode) {
        this.productCategory = productCategory;
        this.brand = brand;
        this.modelName = modelName;
        this.invoiceAvailable = invoiceAvailable;
        this.purchaseDate = purchaseDate;
        // The serialCode argument is stored under the name serialNumber.
        this.serialNumber = serialCode;
        this.price = price;
        this.invoiceImage = invoiceImage;
        this.invoiceImageId = invoiceImageId;
        // Two products created in the same millisecond get the same id, and their uniqueId values
        // then differ only if their qrCode values differ.
        id = System.currentTimeMillis();
        // Example: qrCode "QR9" with id 1234 gives "QR9_1234"; a null qrCode gives "null_1234"
        // through string concatenation.
        uniqueId = qrCode + "_" + id;
        // REJECTED with zero premium and zero coverage makes a new product count as rejected until
        // a real verification result is set.
        response = new VerifyProductPriceResponse(VerifyProductPriceResponse.REJECTED, 0f, 0f);
    }

    Category productCategory; // Category

    Brand brand; // Brand

    SearchedProductItem modelName; // Model Name

    boolean invoiceAvailable;

    String purchaseDate;

    String serialNumber; // Serial number

    float price;

    String invoiceImage; // invoice image
    String invoiceImageId;

    long id;
    String uniqueId; // code given at creation + "_" + id

    VerifyProductPriceResponse response;

    /**
     * Stays null until setStatusChangeReason is called, and toString does not print it.
     */
    String statusChangeReason = null;

    public Category getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(Category productCategory) {
        this.productCategory = productCategory;
    }

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public SearchedProductItem getModelName() {
        return modelName;
    }

    public void setModelName(SearchedProductItem modelName) {
        this.modelName = modelName;
    }

    public boolean isInvoiceAvailable() {
        return invoiceAvailable;
    }

    public void setInvoiceAvailable(boolean invoiceAvailable) {
        this.invoiceAvailable = invoiceAvailable;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getInvoiceImage() {
        return invoiceImage;
    }

    public void setInvoiceImage(String invoiceImage) {
        this.invoiceImage = invoiceImage;
    }

    public String getInvoiceImageId() {
        return invoiceImageId;
    }

    public void setInvoiceImageId(String invoiceImageId) {
        this.invoiceImageId = invoiceImageId;
    }

    public long getId() {
        return id;
    }

    /**
     * Changing id here does not rebuild uniqueId, which keeps the id from creation.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Replaces the whole string; nothing checks that it still follows the code_id pattern built by
     * the constructor.
     */
    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public VerifyProductPriceResponse getResponse() {
        return response;
    }

    public void setResponse(VerifyProductPriceResponse response) {
        this.response = response;
    }

    public String getStatusChangeReason() {
        return statusChangeReason;
    }

    public void setStatusChangeReason(String statusChangeReason) {
        this.statusChangeReason = statusChangeReason;
    }

    @Override
    public String toString() {
        return "Product{" +
                "productCategory=" + productCategory +
                ", brand=" + brand +
                ", modelName=" + modelName +
                ", invoiceAvailable=" + invoiceAvailable +
                ", purchaseDate='" + purchaseDate + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", price=" + price +
                ", invoiceImage=" + invoiceImage +
                ", invoiceImageId=" + invoiceImageId +
                ", id=" + id +
                ", uniqueId='" + uniqueId + '\'' +
                ", response=" + response +
                '}';
    }
}
