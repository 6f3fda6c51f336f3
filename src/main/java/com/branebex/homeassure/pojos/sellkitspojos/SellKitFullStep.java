/*
 * SellKitFullStep is the in-memory state shared by the four sale steps through SellKitDataAccess.
 * Each step sets its own part, the checks below gate progress on the products, and
 * getUploadFinalSubmissionData turns a filled instance into the request body. getFullData returns
 * this same object, so callers edit the live state, not a copy. The product checks assume each
 * product has a category and a price check response; the submission also needs brand and model,
 * and for the customer a state, city and pin.
 */
package com.branebex.homeassure.pojos.sellkitspojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.branebex.homeassure.callbacks.SellKitDataAccess;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * What the four steps of a kit sale have entered so far: customer, products, kit details and
 * payment. startedStep is the highest step opened, so earlier steps can be reopened.
 */
public class SellKitFullStep implements SellKitDataAccess {

    Customer customerData;

    /**
     * Starts empty rather than null, though setProductList may still set null; every loop below
     * treats null as no products.
     */
    ArrayList<Product> productList = new ArrayList<>();

    KitsDetail kitsDetail;

    PaymentDetail paymentDetail;

    /**
     * Only isAnyDataEntered reads this in the class; it is not part of the submission body.
     */
    VerifyOtpAndKitsRequest otpKitsDetailRequest;

    int startedStep = 0;

    @Override
    public Customer getCustomerData() {
        return customerData;
    }

    @Override
    public void setCustomerData(Customer customerData) {
        this.customerData = customerData;
    }

    @Override
    public ArrayList<Product> getProductList() {
        return productList;
    }

    /**
     * Keeps the list passed in, not a copy.
     */
    @Override
    public void setProductList(ArrayList<Product> productList) {
        this.productList = productList;
    }

    @Override
    public KitsDetail getKitsDetail() {
        return kitsDetail;
    }

    @Override
    public void setKitsDetail(KitsDetail kitsDetail) {
        this.kitsDetail = kitsDetail;
    }

    @Override
    public PaymentDetail getPaymentDetail() {
        return paymentDetail;
    }

    @Override
    public void setPaymentDetail(PaymentDetail paymentDetail) {
        this.paymentDetail = paymentDetail;
    }

    @Override
    public void setOtpKitsDetailRequest(VerifyOtpAndKitsRequest otpKitsDetailRequest) {
        this.otpKitsDetailRequest = otpKitsDetailRequest;
    }

    public int getStartedStep() {
        return startedStep;
    }

    /**
     * Going back to an earlier step keeps the highest step reached.
     */
    @Override
    public void setStartedStep(int startedStep) {
        // For example, at step 3 a call with 1 leaves 3, and a call with 4 raises it to 4.
        this.startedStep = Math.max(this.startedStep, startedStep);
    }

    @Override
    public SellKitFullStep getFullData() {
        return this;
    }

    /**
     * Counts products, not categories; two products in one category pass here but fail
     * isTwoCategoryAvailable.
     */
    public boolean isTwoOrMoreProductAdded() {
        return productList != null && productList.size() >= 2;
    }

    /**
     * True when the products span at least two categories.
     */
    public boolean isTwoCategoryAvailable() {
        // A set of category ids counts distinct ones: products in categories 4, 4 and 7 give {4,
        // 7}, size 2, so the result is true.
        HashSet<Integer> categories = new HashSet<>();
        for (int i = 0; productList != null && i < productList.size(); i++) {
            categories.add(productList.get(i).getProductCategory().getCatid());
        }
        return categories.size() >= 2;
    }

    /**
     * True when every product's price check result is ACTIVATED; PENDING is not enough.
     */
    public boolean isAllActiveProduct() {
        // A null or empty list has nothing to fail, so the result is true.
        for (int i = 0; productList != null && i < productList.size(); i++) {
            if (productList.get(i).getResponse().getResult() != VerifyProductPriceResponse.ACTIVATED)
                return false;
        }
        return true;
    }

    /**
     * startedStep is ignored, so merely opening a step does not count as entered data.
     */
    public boolean isAnyDataEntered() {
        return customerData != null || (productList != null && !productList.isEmpty()) || kitsDetail != null
                || paymentDetail != null || otpKitsDetailRequest != null;
    }

    /**
     * The premium summed over the activated products only.
     */
    @Override
    public float getTotalPremium() {
        // For example, an ACTIVATED product with premium 120.5 and a PENDING one with 80 give
        // 120.5.
        float premium = 0F;
        for (int i = 0; productList != null && i < productList.size(); i++) {
            if (productList.get(i).getResponse().getResult() == VerifyProductPriceResponse.ACTIVATED)
                premium += productList.get(i).getResponse().getPremium();
        }
        return premium;
    }

    @Override
    public Upload_FinalSubmissionData getUploadFinalSubmissionData(SellKitFullStep data) {
        // Builds from the argument, not from this instance; passing another SellKitFullStep
        // snapshots that one.
        return new Upload_FinalSubmissionData(data);
    }

    /**
     * Request body of the kit submission: the customer with the ids of the chosen state, city and
     * pin, each product under its unique key with its price check result, the kit details, the
     * payment and the total premium.
     */
    public static class Upload_FinalSubmissionData implements Serializable {

        @SerializedName("customer")
        @Expose
        CustomerData customer;

        @SerializedName("products")
        @Expose
        ArrayList<ProductData> products = new ArrayList<>();

        @SerializedName("kit")
        @Expose
        KitsDetail kit;

        @SerializedName("payment")
        @Expose
        PaymentDetail payment;

        @SerializedName("totalpremium")
        @Expose
        float totalpremium;

        /**
         * A null customer leaves customer null, and Gson drops null fields by default, so the key
         * is then absent; products are copied in list order.
         */
        public Upload_FinalSubmissionData(SellKitFullStep data) {
            if (data.getCustomerData() != null) {
                customer = new CustomerData(data.getCustomerData());
            }
            for (int i = 0; data.getProductList() != null && i < data.getProductList().size(); i++) {
                products.add(new ProductData(data.getProductList().get(i)));
            }
            // Kit and payment are the same objects, not copies, so later changes to them show in
            // this body until it is serialized.
            kit = data.getKitsDetail();
            payment = data.getPaymentDetail();
            // The total counts activated products only, while products lists every product with
            // its own result.
            totalpremium = data.getTotalPremium();
        }

        static class CustomerData implements Serializable {

            @SerializedName("name") @Expose String name;
            @SerializedName("contact") @Expose String contact;
            @SerializedName("email") @Expose String email;
            @SerializedName("address") @Expose String address;
            @SerializedName("state") @Expose int state;
            @SerializedName("city") @Expose int city;
            @SerializedName("pin") @Expose int pin;

            /**
             * Flattens the customer: the picked state, city and pin become their ids, so all three
             * must be set or this throws NullPointerException.
             */
            CustomerData(Customer c) {
                name = c.getCustomerName();
                contact = c.getContact();
                email = c.getEmail();
                address = c.getAddress();
                state = c.getState().getId();
                city = c.getCity().getId();
                pin = c.getPin().getValue();
            }
        }

        static class ProductData implements Serializable {

            @SerializedName("uniquekey") @Expose String uniquekey;
            @SerializedName("category") @Expose int category;
            @SerializedName("brand") @Expose int brand;
            @SerializedName("brandname") @Expose String brandname;
            @SerializedName("model") @Expose int model;
            @SerializedName("modelname") @Expose String modelname;
            @SerializedName("purchasedate") @Expose String purchasedate;
            @SerializedName("serialnumber") @Expose String serialnumber;
            @SerializedName("price") @Expose float price;
            @SerializedName("invoice") @Expose String invoice;
            @SerializedName("result") @Expose int result;
            @SerializedName("premium") @Expose float premium;
            @SerializedName("coverage") @Expose float coverage;

            /**
             * Sends both the id and the name of the brand and the model, plus the price check's
             * result, premium and coverage; brand, category, model and response must all be
             * non-null.
             */
            ProductData(Product p) {
                uniquekey = p.getUniqueId();
                category = p.getProductCategory().getCatid();
                brand = p.getBrand().getBrandid();
                brandname = p.getBrand().getName();
                model = p.getModelName().getId();
                modelname = p.getModelName().getModel();
                purchasedate = p.getPurchaseDate();
                serialnumber = p.getSerialNumber();
                price = p.getPrice();
                invoice = p.getInvoiceImageId();
                result = p.getResponse().getResult();
                premium = p.getResponse().getPremium();
                coverage = p.getResponse().getCoverage();
            }
        }
    }
}
