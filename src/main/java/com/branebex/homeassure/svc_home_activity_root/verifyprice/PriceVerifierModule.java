/*
 * Wires the price-verification chain. Retrofit builds the validation API, and that API and the app
 * preferences form the repository. The verifier adapter wraps the repository, and the presenter
 * takes the verifier. None of these providers is scoped, so each request builds a new object.
 */
package com.branebex.homeassure.svc_home_activity_root.verifyprice;

import com.branebex.homeassure.api.ProductValidationApi;
import com.branebex.homeassure.preferences.AppPreferences;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class PriceVerifierModule {

    @Provides
    public ProductValidationApi provideService(Retrofit retrofit) {
        return retrofit.create(ProductValidationApi.class);
    }

    @Provides
    public PriceVerifyRepository provideRepository(ProductValidationApi service, AppPreferences session){
        return new PriceVerifyRepository(service, session);
    }

    @Provides
    public ProductPriceContract.PriceVerifier providePriceVerifier(PriceVerifyRepository repository){
        return new PriceVerifierAdapter(repository);
    }

    @Provides
    public ProductPriceContract.PricePresenter providePricePresenter(ProductPriceContract.PriceVerifier verifier){
        return new PricePresenterImpl(verifier);
    }
}
