/*
 * Loads lookup lists (states with their cities, categories, brands, kit statuses and kit item
 * statuses), product search results and a database wipe through the repository, and passes each
 * result to the registered callback. Every method subscribes on the io scheduler and observes on
 * the Android main thread. Each call collects items into its own local list and reports exactly
 * once: with the list from onComplete, or as a failure from onError. State, category and brand
 * lists are sorted by name and get a "Select …" entry at index 0, while product results are sorted
 * by model. setCallback must run before any result arrives, because every observer calls the view
 * field directly, and release() disposes whatever subscriptions are still held.
 */
package com.branebex.homeassure.splash;

import com.branebex.homeassure.pojos.DeletedDetails;
import com.branebex.homeassure.pojos.KitItemStatus;
import com.branebex.homeassure.pojos.KitStatus;
import com.branebex.homeassure.pojos.SearchedProductItem;
import com.branebex.homeassure.pojos.sellkitspojos.Brand;
import com.branebex.homeassure.pojos.sellkitspojos.Category;
import com.branebex.homeassure.pojos.sellkitspojos.City;
import com.branebex.homeassure.pojos.sellkitspojos.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SplashPresenter implements SplashContract.Presenter {

    private SplashContract.DataSource repository;
    /**
     * One disposable per load method, each overwritten by the next call of that method, so
     * release() only reaches the latest subscription of each kind.
     */
    private io.reactivex.disposables.Disposable statesDisposable;
    private io.reactivex.disposables.Disposable brandsDisposable;
    private io.reactivex.disposables.Disposable categoriesDisposable;
    private io.reactivex.disposables.Disposable productsDisposable;
    private io.reactivex.disposables.Disposable kitStatusesDisposable;
    private io.reactivex.disposables.Disposable kitItemStatusesDisposable;
    private io.reactivex.disposables.Disposable deletedDisposable;

    /**
     * Set by setCallback() and read inside every observer callback at the moment it fires, on the
     * main thread.
     */
    private SplashContract.ResultCallback view;

    private final String TAG = "SplashPresenter";

    public SplashPresenter(SplashContract.DataSource repository) {
        this.repository = repository;
    }

    @Override
    public void loadStates() {

        // A fresh list per call, filled by onNext() and then sorted and sent by onComplete(), so items from an
        // earlier load never mix in.
        final ArrayList<State> states = new ArrayList<>();

        // subscribeOn moves the repository's database and network work off the main thread, and
        // observeOn delivers onNext, onError and onComplete on the main thread, so the local list
        // and the view are only touched from that thread.
        statesDisposable = repository.getStates().subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<State>() {

            @Override
            public void onNext(State item) {
                addState(item);
            }

            public void addState(State item) {
                states.add(item);
            }

            @Override
            public void onError(Throwable t) {
                // On failure the view gets no list, and the text appends whatever state message
                // the repository last stored; the repository sets that message only when it has
                // read a network response.
                view.onStates(false, "No  state details found :" + repository.getStateMessage(), null);
            }

            @Override
            public void onComplete() {
                // Sorts by String.compareTo, so the order is case-sensitive with uppercase before
                // lowercase, and a pair where either item or either name is null compares as
                // equal.
                Collections.sort(states, new Comparator<State>() {
                    @Override
                    public int compare(State s1, State s2) {
                        if (s1 != null && s2 != null && s1.getName() != null && s2.getName() != null) {
                            return s1.getName().compareTo(s2.getName());
                        }
                        return 0;
                    }
                });

                // placeholder entry shown first in the picker
                ArrayList<City> cities = new ArrayList<>();
                ArrayList<Integer> pinCodes = new ArrayList<>();
                pinCodes.add(1222222222);
                cities.add(new City("Select City", pinCodes, 1222222222));
                State s = new State(1222222222, "Select State", cities);
                // Inserted after sorting so it stays first whatever its name: [Beta, Alpha] sorts
                // to [Alpha, Beta] and becomes [Select State, Alpha, Beta]. Its only city uses the
                // same constant as both city id and only pin code, the same shape as the
                // placeholder the repository puts at the head of every real state's city list.
                states.add(0, s);

                // The message is still null if the states came from the database, because only the
                // repository's network path assigns it.
                view.onStates(true, repository.getStateMessage(), states);
            }
        });

    }

    @Override
    public void loadCategories() {

        final ArrayList<Category> categories = new ArrayList<>();

        categoriesDisposable = repository.getCategories().subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<Category>() {
            @Override
            public void onNext(Category item) {
                addCategory(item);
            }

            public void addCategory(Category item) {
                categories.add(item);
            }

            @Override
            public void onError(Throwable t) {
                view.onCategories(false, "No categories details found:" + repository.getCategoryMessage(), null);
            }

            @Override
            public void onComplete() {
                Collections.sort(categories, new Comparator<Category>() {
                    @Override
                    public int compare(Category c1, Category c2) {
                        if (c1 != null && c2 != null && c1.getName() != null && c2.getName() != null) {
                            return c1.getName().compareTo(c2.getName());
                        }
                        return 0;
                    }
                });

                // Same pattern as states: the placeholder is added after the name sort so it lands
                // at index 0, with the constant in the id position.
                Category b = new Category("Select Category", 1222222222);
                categories.add(0, b);
                view.onCategories(true, repository.getCategoryMessage(), categories);
            }
        });
    }

    @Override
    public void loadBrands() {

        final ArrayList<Brand> brands = new ArrayList<>();

        brandsDisposable = repository.getBrands().subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<Brand>() {
            @Override
            public void onNext(Brand item) {
                addBrand(item);
            }

            public void addBrand(Brand item) {
                brands.add(item);
            }

            @Override
            public void onError(Throwable t) {
                view.onBrands(false, "No brand details found :" + repository.getBrandMessage(), null);
            }

            @Override
            public void onComplete() {
                Collections.sort(brands, new Comparator<Brand>() {
                    @Override
                    public int compare(Brand brand1, Brand brand2) {
                        if (brand1 != null && brand2 != null && brand1.getName() != null && brand2.getName() != null) {
                            return brand1.getName().compareTo(brand2.getName());
                        }
                        return 0;
                    }
                });

                // Added after sorting so "Select Brand" is always the first entry the view
                // receives.
                Brand b = new Brand("Select Brand", 1222222222);
                brands.add(0, b);
                view.onBrands(true, repository.getBrandMessage(), brands);
            }

        });
    }

    @Override
    public void loadKitStatuses() {

        final ArrayList<KitStatus> statuses = new ArrayList<>();

        kitStatusesDisposable = repository.getKitStatuses().subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<KitStatus>() {

            @Override
            public void onNext(KitStatus item) {
                addStatus(item);
            }

            public void addStatus(KitStatus item) {
                statuses.add(item);
            }

            @Override
            public void onError(Throwable t) {
                // Falls back to fixed text only when the repository message is null; otherwise the
                // server's message is shown unchanged, with no prefix.
                view.onKitStatuses(false, repository.getKitStatusMessage() == null ? "No Kits statuses found :" : repository.getKitStatusMessage(), null);
            }

            @Override
            public void onComplete() {
                // Unlike states, categories and brands, statuses are passed on in emission order,
                // with no sort and no placeholder entry.
                view.onKitStatuses(true, repository.getKitStatusMessage(), statuses);
            }
        });
    }

    @Override
    public void loadKitItemStatuses() {

        final ArrayList<KitItemStatus> statuses = new ArrayList<>();

        kitItemStatusesDisposable = repository.getKitItemStatuses().subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<KitItemStatus>() {

            @Override
            public void onNext(KitItemStatus item) {
                addStatus(item);
            }

            public void addStatus(KitItemStatus item) {
                statuses.add(item);
            }

            @Override
            public void onError(Throwable t) {
                view.onKitItemStatuses(false, repository.getKitItemStatusMessage() == null ? "No Kits Item statuses found :" : repository.getKitItemStatusMessage(), null);
            }

            @Override
            public void onComplete() {
                view.onKitItemStatuses(true, repository.getKitItemStatusMessage(), statuses);
            }
        });
    }

    @Override
    public void searchProducts(int categoryId, int brandId) {

        final ArrayList<SearchedProductItem> products = new ArrayList<>();

        // Search results always come from the network; nothing is read from or written to the
        // database for a search.
        productsDisposable = repository.searchProducts(categoryId, brandId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<SearchedProductItem>() {
            @Override
            public void onNext(SearchedProductItem item) {
                addProduct(item);
            }

            public void addProduct(SearchedProductItem item) {
                products.add(item);
            }

            @Override
            public void onError(Throwable t) {
                view.onSearchResults(false, "No searched products found:" + repository.getProductMessage(), null);
            }

            @Override
            public void onComplete() {
                // Orders results by model string; a null item or null model compares as equal to
                // the other item.
                Collections.sort(products, new Comparator<SearchedProductItem>() {
                    @Override
                    public int compare(SearchedProductItem item1, SearchedProductItem item2) {

                        if (item1 != null && item2 != null && item1.getModel() != null && item2.getModel() != null) {
                            return item1.getModel().compareTo(item2.getModel());
                        }

                        return 0;
                    }
                });
                view.onSearchResults(true, repository.getProductMessage(), products);
            }
        });

    }

    @Override
    public void loadDeletedDetails() {

        final ArrayList<DeletedDetails> details = new ArrayList<>();

        // Clears local tables. Each emitted item names one table and carries the value that
        // table's deleteAll() returned.
        deletedDisposable = repository.getDeletedDetails().subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<DeletedDetails>() {

            @Override
            public void onNext(DeletedDetails item) {
                addDetails(item);
            }

            public void addDetails(DeletedDetails item) {
                details.add(item);
            }

            @Override
            public void onError(Throwable t) {
                // Unlike the other loads, an error still hands over the list, holding any items
                // that arrived before the failure, and both paths send the same fixed message.
                view.onDeletedDetails(false, "Deleted Data", details);
            }

            @Override
            public void onComplete() {
                view.onDeletedDetails(true, "Deleted Data", details);
            }
        });

    }

    @Override
    public void release() {
        // Each disposable is checked for null because its load method may never have been called,
        // and disposing stops further callbacks to the view from that subscription.
        if (statesDisposable != null && !statesDisposable.isDisposed())
            statesDisposable.dispose();

        if (categoriesDisposable != null && !categoriesDisposable.isDisposed())
            categoriesDisposable.dispose();

        if (brandsDisposable != null && !brandsDisposable.isDisposed())
            brandsDisposable.dispose();

        if (productsDisposable != null && !productsDisposable.isDisposed())
            productsDisposable.dispose();

        if (kitStatusesDisposable != null && !kitStatusesDisposable.isDisposed())
            kitStatusesDisposable.dispose();

        if (kitItemStatusesDisposable != null && !kitItemStatusesDisposable.isDisposed())
            kitItemStatusesDisposable.dispose();

        if (deletedDisposable != null && !deletedDisposable.isDisposed())
            deletedDisposable.dispose();
    }

    @Override
    public void setCallback(SplashContract.ResultCallback view) {
        // Pending observers read this field when they fire, so replacing it also redirects results
        // of loads already in flight.
        this. view = view;
    }
}
