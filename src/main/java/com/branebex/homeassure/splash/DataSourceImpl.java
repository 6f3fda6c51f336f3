/*
 * Implements the splash DataSource by forwarding each call unchanged to the SplashRepository it is
 * given. The Observable methods stream states, brands, categories, searched products, kit
 * statuses, kit item statuses and deleted details; the String methods return the matching
 * messages. No state is held besides the repository, so results and errors come only from it.
 */
package com.branebex.homeassure.splash;

import com.branebex.homeassure.pojos.DeletedDetails;
import com.branebex.homeassure.pojos.KitItemStatus;
import com.branebex.homeassure.pojos.KitStatus;
import com.branebex.homeassure.pojos.SearchedProductItem;
import com.branebex.homeassure.pojos.sellkitspojos.Brand;
import com.branebex.homeassure.pojos.sellkitspojos.Category;
import com.branebex.homeassure.pojos.sellkitspojos.State;

import io.reactivex.Observable;

public class DataSourceImpl implements SplashContract.DataSource {

    /**
     * Set once in the constructor; a null repository would only fail at the first forwarded call.
     */
    private SplashRepository repository;

    public DataSourceImpl(SplashRepository repository){
        this.repository = repository;
    }

    @Override
    public Observable<State> getStates() {
        return repository.getStates();
    }

    @Override
    public Observable<Brand> getBrands() {
        return repository.getBrands();
    }

    @Override
    public Observable<Category> getCategories() {
        return repository.getCategories();
    }

    @Override
    public Observable<SearchedProductItem> searchProducts(int categoryId, int brandId) {
        // Both ids pass through unchanged; any filtering by category and brand happens in the
        // repository.
        return repository.searchProducts(categoryId, brandId);
    }

    @Override
    public Observable<KitStatus> getKitStatuses() {
        return repository.getKitStatuses();
    }

    @Override
    public Observable<KitItemStatus> getKitItemStatuses() {
        return repository.getKitItemStatuses();
    }

    @Override
    public Observable<DeletedDetails> getDeletedDetails() {
        return repository.getDeletedDetails();
    }

    /**
     * Message getters are plain synchronous reads from the repository, unlike the Observable
     * methods above.
     */
    @Override
    public String getCategoryMessage() {
        return repository.getCategoryMessage();
    }

    @Override
    public String getBrandMessage() {
        return repository.getBrandMessage();
    }

    @Override
    public String getStateMessage() {
        return repository.getStateMessage();
    }

    @Override
    public String getProductMessage() {
        return repository.getProductMessage();
    }

    @Override
    public String getKitItemStatusMessage() {
        return repository.getKitItemStatusMessage();
    }

    @Override
    public String getKitStatusMessage() {
        return repository.getKitStatusMessage();
    }
}
