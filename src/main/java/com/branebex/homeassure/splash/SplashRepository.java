/*
 * Supplies lookup data to the splash presenter as RxJava Observables that emit items one at a
 * time. For states, brands, categories, kit statuses and kit item statuses it first reads the Room
 * table. Only when that read emits nothing does it call the lookup API, turn each map entry of the
 * response into an entity, insert it into the table and emit it. Product search always goes to the
 * API with a JSON filter string, and getDeletedDetails clears six tables and reports one item per
 * table. The server message of the latest network response of each kind is kept in a field for the
 * presenter to read after completion; database reads never change these fields.
 */
package com.branebex.homeassure.splash;

import com.branebex.homeassure.api.LookupApi;
import com.branebex.homeassure.pojos.DeletedDetails;
import com.branebex.homeassure.pojos.KitItemStatus;
import com.branebex.homeassure.pojos.KitStatus;
import com.branebex.homeassure.pojos.NetworkResponse;
import com.branebex.homeassure.pojos.ProductSerachItemWrapper;
import com.branebex.homeassure.pojos.SearchedProductItem;
import com.branebex.homeassure.pojos.sellkitspojos.Brand;
import com.branebex.homeassure.pojos.sellkitspojos.Category;
import com.branebex.homeassure.pojos.sellkitspojos.City;
import com.branebex.homeassure.pojos.sellkitspojos.State;
import com.branebex.homeassure.pojos.sellkitspojos.TempCity;
import com.branebex.homeassure.pojos.sellkitspojos.TempState;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.room_db.BranebexDatabase;
import com.branebex.homeassure.util.Util;

import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public class SplashRepository {

    private LookupApi apiService;
    private BranebexDatabase database;
    private AppPreferences sessionStore;
    /**
     * Server messages from the most recent network responses. Each stays null until its fetch
     * method has read a response, and the getters at the end expose them.
     */
    private String categoryMessage;
    private String brandMessage;
    private String stateMessage;
    private String productMessage;
    private String kitStatusMessage;
    private String kitItemStatusMessage;

    public SplashRepository(LookupApi apiService,
                            BranebexDatabase database,
                            AppPreferences sessionStore) {

        this.apiService = apiService;
        this.database = database;
        this.sessionStore = sessionStore;
    }

    //get all states and cities
    public io.reactivex.Observable<State> getStates() {
        // switchIfEmpty subscribes to the network source only if the database query completes
        // without emitting, e.g. on first launch or after getDeletedDetails cleared the table. A
        // table holding even one state is returned as it is and never refreshed here.
        return getStatesFromDb().switchIfEmpty(fetchStatesFromNetwork());
    }

    //fetch from network
    //and store all states,cities and pinCodes in db
    public io.reactivex.Observable<State> fetchStatesFromNetwork() {
        // The response message is stored as a side effect before the data map is passed on, so it
        // is already set when the presenter's onComplete reads it.
        return apiService.getLocations().flatMap(new io.reactivex.functions.Function<NetworkResponse<HashMap<String, TempState>>, ObservableSource<HashMap<String, TempState>>>() {
            @Override
            public ObservableSource<HashMap<String, TempState>> apply(NetworkResponse<HashMap<String, TempState>> userNetworkResponse) {
                stateMessage = userNetworkResponse.getMessage();
                return io.reactivex.Observable.just(userNetworkResponse.getData());
            }
        }).map(new io.reactivex.functions.Function<HashMap<String, TempState>, Set<Map.Entry<String, TempState>>>() {
            @Override
            public Set<Map.Entry<String,TempState>> apply(HashMap<String, TempState> stringTempStateHashMap) {//entry set
                // The map of state key to TempState becomes its entry set, and flatMapIterable
                // below emits each entry separately, in HashMap iteration order; the presenter
                // sorts them afterwards.
                return stringTempStateHashMap.entrySet();
            }
        }).flatMapIterable(new io.reactivex.functions.Function<Set<Map.Entry<String, TempState>>, Iterable<Map.Entry<String,TempState>>>() {
            @Override
            public Iterable<Map.Entry<String,TempState>> apply(Set<Map.Entry<String, TempState>> stringTempStateSet) {//entry set
                return stringTempStateSet;
            }
        }).flatMap(new io.reactivex.functions.Function<Map.Entry<String,TempState>, ObservableSource<State>>() {
            @Override
            public ObservableSource<State> apply(Map.Entry<String, TempState> stringTempStateEntry) {
                // Each entry becomes a State whose id is the map key converted by Util.toInt, with
                // its cities converted and sorted by buildCities.
                return io.reactivex.Observable.just(new State(Util.toInt(stringTempStateEntry.getKey()),
                                stringTempStateEntry.getValue().getName(),
                                buildCities(stringTempStateEntry.getValue().getCities())));
            }
        }).doOnNext(new io.reactivex.functions.Consumer<State>() {
            @Override
            public void accept(State state) {
                // Every state from the network is inserted as it passes through, so the next
                // getStates() call finds it in the database. The insert runs on the subscriber's
                // thread, which is the io scheduler in the presenter.
                database.stateDao().insert(state);
            }
        });
    }

    //build cities
    private ArrayList<City> buildCities(final HashMap<String, TempCity> citiesMap) {

        // Converts the city map of one state into a name-sorted list headed by a placeholder city,
        // and gives each city a pin code list that starts with the same placeholder constant.
        ArrayList<City> cities = new ArrayList<>();

        for (Map.Entry<String, TempCity> entry : citiesMap.entrySet()) {
            ArrayList<Integer> pincodes = entry.getValue().getPinCodes();

            // A city with no pin codes still gets a list, so after the insertion below it holds
            // only the constant.
            if (pincodes == null) {
                pincodes = new ArrayList<>();
            } else {

                // Ascending numeric order: [30, 10, 20] becomes [10, 20, 30].
                Collections.sort(pincodes, new Comparator<Integer>() {
                    @Override
                    public int compare(Integer i1, Integer i2) {
                        return i1 - i2;
                    }
                });

            }

            // Inserted after sorting so the constant is always first: [10, 20, 30] becomes
            // [1222222222, 10, 20, 30]. The same constant is the placeholder city's id and pin
            // code below.
            pincodes.add(0, 1222222222);

            cities.add(new City(entry.getValue().getName(), pincodes, Util.toInt(entry.getKey())));
        }

        // Same name ordering as the presenter uses for states: case-sensitive, with a null city or
        // null name comparing as equal.
        Collections.sort(cities, new Comparator<City>() {
            @Override
            public int compare(City c1, City c2) {
                if (c1 != null && c2 != null && c1.getName() != null && c2.getName() != null) {
                    return c1.getName().compareTo(c2.getName());
                }
                return 0;
            }
        });

        ArrayList<Integer> pinCodes = new ArrayList<>();
        pinCodes.add(1222222222);
        // Prepended after sorting so "Select City" stays at index 0 of every state's city list.
        cities.add(0, new City("Select City", pinCodes, 1222222222));

        return cities;
    }

    //fetch from db
    public io.reactivex.Observable<State> getStatesFromDb() {
        // defer runs the DAO query at subscription time, on the subscriber's io thread, rather
        // than when this Observable is built on the caller's thread.
        return io.reactivex.Observable.defer(new Callable<ObservableSource<List<State>>>() {
            @Override
            public ObservableSource<List<State>> call() {
                return queryStates();
            }

            private ObservableSource<List<State>> queryStates() {
                // getAll() returns the whole table in one list. An empty list yields an Observable
                // that completes without items, which is what makes getStates() switch to the
                // network.
                return io.reactivex.Observable.<List<State>>just(database.stateDao().getAll());
            }
        }).flatMap(new io.reactivex.functions.Function<List<State>, ObservableSource<State>>() {
            @Override
            public ObservableSource<State> apply(List<State> cityPojoList) {
                return toStateItems(cityPojoList);
            }

            private ObservableSource<State> toStateItems(List<State> stateList) {
                // Re-emits the list one state at a time, so the database path and the network path
                // emit the same item type.
                return io.reactivex.Observable.fromIterable(stateList);
            }
        });
    }

    //brands
    //fetch from db then network
    //and store  all brands in db
    public io.reactivex.Observable<Brand> getBrands() {
        // Same database-first pattern as getStates(); brandMessage changes only when the brand
        // table was empty and the network was used.
        return getBrandsFromDb().switchIfEmpty(fetchBrandsFromNetwork());
    }

    //fetch from db
    public io.reactivex.Observable<Brand> getBrandsFromDb() {
        return io.reactivex.Observable.defer(new Callable<ObservableSource<List<Brand>>>() {
            @Override
            public ObservableSource<List<Brand>> call() {
                return queryBrands();
            }

            private ObservableSource<List<Brand>> queryBrands() {
                return io.reactivex.Observable.<List<Brand>>just(database.brandDao().getAll());
            }
        }).flatMap(new io.reactivex.functions.Function<List<Brand>, ObservableSource<Brand>>() {
            @Override
            public ObservableSource<Brand> apply(List<Brand> brands) {
                return toBrandItems(brands);
            }

            private ObservableSource<Brand> toBrandItems(List<Brand> brandList) {
                return io.reactivex.Observable.fromIterable(brandList);
            }
        });
    }

    //fetch from network
    //and store in db
    public io.reactivex.Observable<Brand> fetchBrandsFromNetwork() {
        // The brands endpoint returns an id-to-name map, stored with its message before the
        // entries are split up.
        return apiService.getBrands().flatMap(new io.reactivex.functions.Function<NetworkResponse<HashMap<Integer, String>>, ObservableSource<HashMap<Integer, String>>>() {

            @Override
            public ObservableSource<HashMap<Integer, String>> apply(NetworkResponse<HashMap<Integer, String>> integerTreeMapNetworkResponse) {

                brandMessage = integerTreeMapNetworkResponse.getMessage();

                return io.reactivex.Observable.just(integerTreeMapNetworkResponse.getData());
            }
        }).flatMap(new io.reactivex.functions.Function<HashMap<Integer, String>, ObservableSource<Set<Map.Entry<Integer, String>>>>() {

            @Override
            public ObservableSource<Set<Map.Entry<Integer, String>>> apply(HashMap<Integer, String> integerStringHashMap) {
                // Wraps the entry set in Observable.just before flatMapIterable flattens it;
                // categories skip this step and flatten the map's entry set directly, with the
                // same result.
                return io.reactivex.Observable.<Set<Map.Entry<Integer, String>>>just(integerStringHashMap.entrySet());
            }
        }).flatMapIterable(new io.reactivex.functions.Function<Set<Map.Entry<Integer, String>>, Iterable<Map.Entry<Integer, String>>>() {
            @Override
            public Iterable<Map.Entry<Integer, String>> apply(Set<Map.Entry<Integer, String>> integerStringSet) {
                return integerStringSet;
            }
        }).flatMap(new io.reactivex.functions.Function<Map.Entry<Integer, String>, ObservableSource<Brand>>() {
            @Override
            public ObservableSource<Brand> apply(Map.Entry<Integer, String> integerStringEntry) {
                // Brand is built from (name, id), so the entry 4 → "X" gives Brand("X", 4).
                return io.reactivex.Observable.just(new Brand(integerStringEntry.getValue(), integerStringEntry.getKey()));
            }
        }).doOnNext(new io.reactivex.functions.Consumer<Brand>() {
            @Override
            public void accept(Brand brand) {
                // Inserted item by item as it passes, so a later getBrands() is served from the
                // database.
                database.brandDao().insert(brand);
            }
        });
    }

    //categories
    //fetch from db then network
    //and store  all categories in db
    public io.reactivex.Observable<Category> getCategories() {
        // Same database-first pattern; categoryMessage changes only when the category table was
        // empty.
        return getCategoriesFromDb().switchIfEmpty(fetchCategoriesFromNetwork());
    }

    //fetch from db
    public io.reactivex.Observable<Category> getCategoriesFromDb() {
        return io.reactivex.Observable.defer(new Callable<ObservableSource<List<Category>>>() {
            @Override
            public ObservableSource<List<Category>> call() {
                return queryCategories();
            }

            private ObservableSource<List<Category>> queryCategories() {
                // Queried at subscription time through defer, like the other database reads.
                return io.reactivex.Observable.<List<Category>>just(database.categoryDao().getAll());
            }
        }).flatMap(new io.reactivex.functions.Function<List<Category>, ObservableSource<Category>>() {
            @Override
            public ObservableSource<Category> apply(List<Category> categoryList) {
                return toCategoryItems(categoryList);
            }

            private ObservableSource<Category> toCategoryItems(List<Category> categoryList) {
                return io.reactivex.Observable.fromIterable(categoryList);
            }
        });
    }

    //fetch from network
    //and store in db
    public io.reactivex.Observable<Category> fetchCategoriesFromNetwork() {
        return apiService.getCategories().flatMap(new io.reactivex.functions.Function<NetworkResponse<HashMap<Integer, String>>, ObservableSource<HashMap<Integer, String>>>() {

            @Override
            public ObservableSource<HashMap<Integer, String>> apply(NetworkResponse<HashMap<Integer, String>> integerTreeMapNetworkResponse) {

                categoryMessage = integerTreeMapNetworkResponse.getMessage();

                return io.reactivex.Observable.just(integerTreeMapNetworkResponse.getData());
            }
        }).flatMapIterable(new io.reactivex.functions.Function<HashMap<Integer, String>, Iterable<Map.Entry<Integer, String>>>() {
            @Override
            public Iterable<Map.Entry<Integer, String>> apply(HashMap<Integer, String> stringStringHashMap) {
                // flatMapIterable turns the id-to-name map into one emission per entry.
                return stringStringHashMap.entrySet();
            }
        }).flatMap(new io.reactivex.functions.Function<Map.Entry<Integer, String>, ObservableSource<Category>>() {
            @Override
            public ObservableSource<Category> apply(Map.Entry<Integer, String> integerStringMapEntry) {
                // Category is built from (name, id), in the same argument order as Brand.
                return io.reactivex.Observable.just(new Category(integerStringMapEntry.getValue(), integerStringMapEntry.getKey()));
            }
        }).doOnNext(new io.reactivex.functions.Consumer<Category>() {
            @Override
            public void accept(Category category) {
                // Stored as it passes, so the next getCategories() call is served from the table.
                database.categoryDao().insert(category);
            }
        });
    }

//    kit statuses
    public io.reactivex.Observable<KitStatus> getKitStatuses() {
        // Same database-first pattern; kitStatusMessage changes only when the network is used.
        return getKitStatusesFromDb().switchIfEmpty(fetchKitStatusesFromNetwork());
    }

    //fetch from db
    public io.reactivex.Observable<KitStatus> getKitStatusesFromDb() {
        return io.reactivex.Observable.defer(new Callable<ObservableSource<List<KitStatus>>>() {
            @Override
            public ObservableSource<List<KitStatus>> call() {
                return queryKitStatuses();
            }

            private ObservableSource<List<KitStatus>> queryKitStatuses() {
                return io.reactivex.Observable.<List<KitStatus>>just(database.kitStatusDao().getAll());
            }
        }).flatMap(new io.reactivex.functions.Function<List<KitStatus>, ObservableSource<KitStatus>>() {
            @Override
            public ObservableSource<KitStatus> apply(List<KitStatus> kitStatuses) {
                return toKitStatusItems(kitStatuses);
            }

            private ObservableSource<KitStatus> toKitStatusItems(List<KitStatus> list) {
                return io.reactivex.Observable.fromIterable(list);
            }
        });
    }

    //fetch from network
    //and store in db
    public io.reactivex.Observable<KitStatus> fetchKitStatusesFromNetwork() {
        return apiService.getKitStatuses().flatMap(new io.reactivex.functions.Function<NetworkResponse<HashMap<String, String>>, ObservableSource<HashMap<String, String>>>() {

            @Override
            public ObservableSource<HashMap<String, String>> apply(NetworkResponse<HashMap<String, String>> stringStringHashMapNetworkResponse) {

                // Stored so the presenter can show the server's message, or its own fallback text
                // while this is still null.
                kitStatusMessage = stringStringHashMapNetworkResponse.getMessage();

                return io.reactivex.Observable.just(stringStringHashMapNetworkResponse.getData());
            }
        }).flatMapIterable(new io.reactivex.functions.Function<HashMap<String, String>, Iterable<Map.Entry<String, String>>>() {
            @Override
            public Iterable<Map.Entry<String, String>> apply(HashMap<String, String> stringStringHashMap) {
                return stringStringHashMap.entrySet();
            }
        }).flatMap(new io.reactivex.functions.Function<Map.Entry<String, String>, ObservableSource<KitStatus>>() {
            @Override
            public ObservableSource<KitStatus> apply(Map.Entry<String, String> stringStringEntry) {
                // KitStatus is built from the key and the value, both strings, in that order and
                // without conversion.
                return io.reactivex.Observable.just(new KitStatus(stringStringEntry.getKey(), stringStringEntry.getValue()));
            }
        }).doOnNext(new io.reactivex.functions.Consumer<KitStatus>() {
            @Override
            public void accept(KitStatus kitStatus) {
                // Each network status is stored as it passes, so a later call reads from the
                // table.
                database.kitStatusDao().insert(kitStatus);
            }
        });
    }

    //    kit item statuses
    public io.reactivex.Observable<KitItemStatus> getKitItemStatuses() {
        // Same database-first pattern as kit statuses, using its own table and message field.
        return getKitItemStatusesFromDb().switchIfEmpty(fetchKitItemStatusesFromNetwork());
    }

    //fetch from db
    public io.reactivex.Observable<KitItemStatus> getKitItemStatusesFromDb() {
        return io.reactivex.Observable.defer(new Callable<ObservableSource<List<KitItemStatus>>>() {
            @Override
            public ObservableSource<List<KitItemStatus>> call() {
                return queryKitItemStatuses();
            }

            private ObservableSource<List<KitItemStatus>> queryKitItemStatuses() {
                return io.reactivex.Observable.<List<KitItemStatus>>just(database.kitItemStatusDao().getAll());
            }
        }).flatMap(new io.reactivex.functions.Function<List<KitItemStatus>, ObservableSource<KitItemStatus>>() {
            @Override
            public ObservableSource<KitItemStatus> apply(List<KitItemStatus> kitItemStatuses) {
                return toKitItemStatusItems(kitItemStatuses);
            }

            private ObservableSource<KitItemStatus> toKitItemStatusItems(List<KitItemStatus> list) {
                return io.reactivex.Observable.fromIterable(list);
            }
        });
    }

    //fetch from network
    //and store in db
    public io.reactivex.Observable<KitItemStatus> fetchKitItemStatusesFromNetwork() {
        // Uses the item-status endpoint and is otherwise built like fetchKitStatusesFromNetwork,
        // with its own entity, table and message.
        return apiService.getItemStatuses().flatMap(new io.reactivex.functions.Function<NetworkResponse<HashMap<String, String>>, ObservableSource<HashMap<String, String>>>() {

            @Override
            public ObservableSource<HashMap<String, String>> apply(NetworkResponse<HashMap<String, String>> stringStringHashMapNetworkResponse) {

                kitItemStatusMessage = stringStringHashMapNetworkResponse.getMessage();

                return io.reactivex.Observable.just(stringStringHashMapNetworkResponse.getData());
            }
        }).flatMapIterable(new io.reactivex.functions.Function<HashMap<String, String>, Iterable<Map.Entry<String, String>>>() {
            @Override
            public Iterable<Map.Entry<String, String>> apply(HashMap<String, String> stringStringHashMap) {
                return stringStringHashMap.entrySet();
            }
        }).flatMap(new io.reactivex.functions.Function<Map.Entry<String, String>, ObservableSource<KitItemStatus>>() {
            @Override
            public ObservableSource<KitItemStatus> apply(Map.Entry<String, String> stringStringEntry) {
                // KitItemStatus is built from the key and the value, both strings, in that order.
                return io.reactivex.Observable.just(new KitItemStatus(stringStringEntry.getKey(), stringStringEntry.getValue()));
            }
        }).doOnNext(new io.reactivex.functions.Consumer<KitItemStatus>() {
            @Override
            public void accept(KitItemStatus kitItemStatus) {
                // Stored as it passes, so a later getKitItemStatuses() finds the rows.
                database.kitItemStatusDao().insert(kitItemStatus);
            }
        });
    }

    //fetch from network
    public io.reactivex.Observable<SearchedProductItem> searchProducts(int categoryId, int brandId) {

        // The filter is JSON text built by string concatenation: categoryId 3 and brandId 7 give
        // {"category": [3], "brand": [7]}.
        String filter = "{\"category\": [" + categoryId + "], \"brand\": [" + brandId + "]}";

        return apiService.getProductsByFilter(filter).flatMap(new io.reactivex.functions.Function<NetworkResponse<ProductSerachItemWrapper>, ObservableSource<ProductSerachItemWrapper>>() {

            @Override
            public ObservableSource<ProductSerachItemWrapper> apply(NetworkResponse<ProductSerachItemWrapper> productSerachItemWrapperNetworkResponse) {

                // Stored before the results are flattened, so the presenter reads it once the
                // search completes.
                productMessage = productSerachItemWrapperNetworkResponse.getMessage();

                return io.reactivex.Observable.just(productSerachItemWrapperNetworkResponse.getData());
            }
        }).flatMap(new io.reactivex.functions.Function<ProductSerachItemWrapper, ObservableSource<SearchedProductItem>>() {
            @Override
            public ObservableSource<SearchedProductItem> apply(ProductSerachItemWrapper productSerachItemWrapper) {
                return toSearchedItems(productSerachItemWrapper);
            }

            private ObservableSource<SearchedProductItem> toSearchedItems(ProductSerachItemWrapper list) {
                // The results of the wrapper are flattened so the presenter receives one
                // SearchedProductItem per result.
                return io.reactivex.Observable.fromIterable(list.getResults());
            }
        });
    }

    // deleted details
    public io.reactivex.Observable<DeletedDetails> getDeletedDetails() {

        // zip waits for one item from each of the six deferred deletes before combining them. Each
        // source emits exactly once, so the chain builds a single list and then emits its six
        // entries.
        return io.reactivex.Observable.zip(getDeletedStates(), getDeletedCategories(), getDeletedBrands(), getDeletedKitStatuses(),
                getDeletedKitItemStatuses(), getDeletedFcmDetails(), new io.reactivex.functions.Function6<DeletedDetails, DeletedDetails, DeletedDetails, DeletedDetails,
                        DeletedDetails, DeletedDetails, ArrayList<DeletedDetails>>() {
                    @Override
                    public ArrayList<DeletedDetails> apply(DeletedDetails s1, DeletedDetails s2, DeletedDetails s3, DeletedDetails s4, DeletedDetails s5, DeletedDetails s6) {

                        // Fixed order: States, Categories, Brands, KitsStatuses, KitsItemStatuses,
                        // FCM, which is the order the presenter's list receives them in.
                        ArrayList<DeletedDetails> list = new ArrayList<>();
                        list.add(s1);
                        list.add(s2);
                        list.add(s3);
                        list.add(s4);
                        list.add(s5);
                        list.add(s6);

                        return list;
                    }
                }).flatMap(new io.reactivex.functions.Function<ArrayList<DeletedDetails>, ObservableSource<DeletedDetails>>() {
            @Override
            public ObservableSource<DeletedDetails> apply(ArrayList<DeletedDetails> list) {
                return toDeletedItems(list);
            }

            private ObservableSource<DeletedDetails> toDeletedItems(ArrayList<DeletedDetails> list) {
                return io.reactivex.Observable.fromIterable(list);
            }
        });
    }

    //deleted states
    public io.reactivex.Observable<DeletedDetails> getDeletedStates() {

        // defer keeps deleteAll() from running when getDeletedDetails() assembles the zip, so the
        // table is cleared only when the chain is subscribed.
        return io.reactivex.Observable.defer(new Callable<ObservableSource<DeletedDetails>>() {
            @Override
            public ObservableSource<DeletedDetails> call() {
                return queryDeletedStates();
            }

            private ObservableSource<DeletedDetails> queryDeletedStates() {
                // Pairs the value returned by deleteAll() with a label naming the table.
                return io.reactivex.Observable.just(new DeletedDetails(database.stateDao().deleteAll(), "States"));
            }
        });
    }

    //deleted categories
    public io.reactivex.Observable<DeletedDetails> getDeletedCategories() {

        return io.reactivex.Observable.defer(new Callable<ObservableSource<DeletedDetails>>() {
            @Override
            public ObservableSource<DeletedDetails> call() {
                return queryDeletedCategories();
            }

            private ObservableSource<DeletedDetails> queryDeletedCategories() {
                // Clearing this table makes the next getCategories() call fall through to the
                // network.
                return io.reactivex.Observable.just(new DeletedDetails(database.categoryDao().deleteAll(), "Categories"));
            }
        });
    }

    //deleted brands
    public io.reactivex.Observable<DeletedDetails> getDeletedBrands() {

        return io.reactivex.Observable.defer(new Callable<ObservableSource<DeletedDetails>>() {
            @Override
            public ObservableSource<DeletedDetails> call() {
                return queryDeletedBrands();
            }

            private ObservableSource<DeletedDetails> queryDeletedBrands() {
                // Clearing this table makes the next getBrands() call fall through to the network.
                return io.reactivex.Observable.just(new DeletedDetails(database.brandDao().deleteAll(), "Brands"));
            }
        });
    }

    //deleted kit statuses
    public io.reactivex.Observable<DeletedDetails> getDeletedKitStatuses() {

        return io.reactivex.Observable.defer(new Callable<ObservableSource<DeletedDetails>>() {
            @Override
            public ObservableSource<DeletedDetails> call() {
                return queryDeletedKitStatuses();
            }

            private ObservableSource<DeletedDetails> queryDeletedKitStatuses() {
                // Clearing this table makes the next getKitStatuses() call fall through to the
                // network.
                return io.reactivex.Observable.just(new DeletedDetails(database.kitStatusDao().deleteAll(), "KitsStatuses"));
            }
        });
    }

    //deleted kit item statuses
    public io.reactivex.Observable<DeletedDetails> getDeletedKitItemStatuses() {

        return io.reactivex.Observable.defer(new Callable<ObservableSource<DeletedDetails>>() {
            @Override
            public ObservableSource<DeletedDetails> call() {
                return queryDeletedKitItemStatuses();
            }

            private ObservableSource<DeletedDetails> queryDeletedKitItemStatuses() {
                // Clearing this table makes the next getKitItemStatuses() call fall through to the
                // network.
                return io.reactivex.Observable.just(new DeletedDetails(database.kitItemStatusDao().deleteAll(), "KitsItemStatuses"));
            }
        });
    }

    //deleted fcm details
    public io.reactivex.Observable<DeletedDetails> getDeletedFcmDetails() {

        return io.reactivex.Observable.defer(new Callable<ObservableSource<DeletedDetails>>() {
            @Override
            public ObservableSource<DeletedDetails> call() {
                return queryDeletedFcm();
            }

            private ObservableSource<DeletedDetails> queryDeletedFcm() {
                // Also clears stored FCM payloads, a table that no load method here reads or
                // refills.
                return io.reactivex.Observable.just(new DeletedDetails(database.fcmPayloadDao().deleteAll(), "FCM"));
            }
        });
    }

    /**
     * Each getter returns null until its fetch method has handled a network response, and keeps
     * the last value after later database-only loads.
     */
    public String getCategoryMessage() {
        return categoryMessage;
    }

    public String getBrandMessage() {
        return brandMessage;
    }

    public String getStateMessage() {
        return stateMessage;
    }

    public String getProductMessage() {
        return productMessage;
    }

    public String getKitStatusMessage() {
        return kitStatusMessage;
    }

    public String getKitItemStatusMessage() {
        return kitItemStatusMessage;
    }
}
