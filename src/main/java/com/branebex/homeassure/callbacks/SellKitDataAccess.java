/*
 * Gives the steps of a kit sale shared read and write access to one set of sale data, from the
 * customer through products, kits detail and payment. It also exposes a total premium and a
 * combined full-step snapshot. Some inputs, such as the OTP request and the starting step, can
 * only be written through this interface.
 */
package com.branebex.homeassure.callbacks;

import com.branebex.homeassure.pojos.sellkitspojos.Customer;
import com.branebex.homeassure.pojos.sellkitspojos.KitsDetail;
import com.branebex.homeassure.pojos.sellkitspojos.PaymentDetail;
import com.branebex.homeassure.pojos.sellkitspojos.Product;
import com.branebex.homeassure.pojos.sellkitspojos.SellKitFullStep;
import com.branebex.homeassure.pojos.sellkitspojos.VerifyOtpAndKitsRequest;

import java.util.ArrayList;

public interface SellKitDataAccess {

    Customer getCustomerData();

    ArrayList<Product> getProductList();

    KitsDetail getKitsDetail();

    PaymentDetail getPaymentDetail();

    float getTotalPremium();

    SellKitFullStep getFullData();

    void setCustomerData(Customer customer);

    void setProductList(ArrayList<Product> productList);

    void setKitsDetail(KitsDetail kitsDetail);

    void setPaymentDetail(PaymentDetail paymentDetail);

    void setOtpKitsDetailRequest(VerifyOtpAndKitsRequest otpKitsDetailRequest);

    void setStartedStep(int startedStep);

    /**
     * Returns final-submission data for the snapshot passed in, rather than for the
     * implementation's own stored data.
     */
    SellKitFullStep.Upload_FinalSubmissionData getUploadFinalSubmissionData(SellKitFullStep data);
}
