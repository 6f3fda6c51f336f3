/*
 * SplashContract splits lookup loading into three roles: a Presenter, given a ResultCallback, asks
 * a DataSource for each list and reports back through the matching callback. The DataSource yields
 * Observables of single items while the callbacks take whole lists, and its message getters supply
 * texts for the loads.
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

import java.util.ArrayList;

/**
 * Contract between the kit presenter, its data source and the receiver of the results.
 */
public interface SplashContract {

    /**
     * Each callback carries a success flag, a message and the loaded list.
     */
    interface ResultCallback{
        void onStates(boolean success, String message, ArrayList<State> stateArrayList);
        void onBrands(boolean success, String message, ArrayList<Brand> brandArrayList);
        void onCategories(boolean success, String message, ArrayList<Category> categoryArrayList);
        void onSearchResults(boolean success, String message, ArrayList<SearchedProductItem> products);
        void onKitStatuses(boolean success, String message, ArrayList<KitStatus> kitStatusArrayList);
        void onKitItemStatuses(boolean success, String message, ArrayList<KitItemStatus> kitItemStatusArrayList);
        /**
         * Each load method on Presenter has one matching method here, named after the list it
         * reports.
         */
        void onDeletedDetails(boolean success, String message, ArrayList<DeletedDetails> deletedDetailsArrayList);
    }

    /**
     * DataSourceImpl passes every method here straight to SplashRepository.
     */
    interface DataSource{
        Observable<State> getStates();
        Observable<Brand> getBrands();
        Observable<Category> getCategories();
        /**
         * Takes category and brand ids, unlike Presenter.searchProducts, whose parameters are
         * named as indexes.
         */
        Observable<SearchedProductItem> searchProducts(int categoryId, int brandId);
        Observable<KitStatus> getKitStatuses();
        Observable<KitItemStatus> getKitItemStatuses();
        Observable<DeletedDetails> getDeletedDetails();

        String getCategoryMessage();
        String getBrandMessage();
        String getStateMessage();
        String getProductMessage();
        String getKitItemStatusMessage();
        String getKitStatusMessage();

    }

    interface Presenter{
        /**
         * Results of the load methods are reported to the callback set here.
         */
        void setCallback(ResultCallback callback);
        void loadStates();
        void loadBrands();
        void loadCategories();
        void searchProducts(int catIndex, int brandIndex);
        void loadKitStatuses();
        void loadKitItemStatuses();
        void loadDeletedDetails();

        void release();
    }
}
