/*
 * Sends one product for price validation off the main thread and reports the single outcome to the
 * attached listener on the main thread. On success the listener gets the response, the verifier's
 * message and code 200. On failure it gets no response, the HTTP status or 400, and a fixed text
 * with the verifier's message appended after a comma when there is one. attach() must come before
 * the reply arrives.
 */
package com.branebex.homeassure.svc_home_activity_root.verifyprice;

import com.branebex.homeassure.pojos.sellkitspojos.Product;
import com.branebex.homeassure.pojos.sellkitspojos.VerifyProductPriceResponse;
import com.branebex.homeassure.util.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

public class PricePresenterImpl implements ProductPriceContract.PricePresenter {
    private Disposable disposable;
    public ProductPriceContract.PriceVerifier verifier;
    public ProductPriceContract.PriceResultListener listener;

    public PricePresenterImpl(ProductPriceContract.PriceVerifier verifier) {
        this.verifier = verifier;
    }

    @Override
    public void attach(ProductPriceContract.PriceResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void verify(Product product) {
        disposable = verifier.verifyPrice(product)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<VerifyProductPriceResponse>(){
                    @Override
                    public void onSuccess(VerifyProductPriceResponse response) {
                        // The message is read once the reply arrives, and the repository stores it
                        // from this same reply before emitting the data.
                        listener.onResult(true, verifier.getMessage(), response, 200);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            HttpException he = (HttpException)e;
                            // Traced: a stored message "X" makes the text "Validating product
                            // failed, X", and the code is the HTTP status, for example 404.
                            listener.onResult(false,
                                    "Validating product failed" + (Util.isEmpty(verifier.getMessage()) ? "" : (", " + verifier.getMessage())),
                                    null, he.code());
                        } else {
                            // Any other failure, such as a dropped connection, is reported with
                            // code 400.
                            listener.onResult(false,
                                    "Validating product failed" + (Util.isEmpty(verifier.getMessage()) ? "" : (", " + verifier.getMessage())),
                                    null, 400);
                        }
                    }
                });
    }
}
