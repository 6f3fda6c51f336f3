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

import io.reactivex.k;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Reads lookup lists from the local database and from the network API, and writes network results
 * into the database. It keeps the last response message of each kind for the presenter to read.
 */
public class SplashRepository {

    private LookupApi apiService;
    private BranebexDatabase database;
    private AppPreferences sessionStore;
    /**
     * Each message is set as a side effect when its network response is mapped. It stays null
     * until then and is overwritten by every later response of the same kind.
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
    public io.reactivex.j<State> getStates() {
        // fetchStatesFromNetwork() is called right here to build its chain, once per getStates()
        // call.
        return getStatesFromDb().a(fetchStatesFromNetwork());
    }

    //fetch from network
    //and store all states,cities and pinCodes in db
    public io.reactivex.j<State> fetchStatesFromNetwork() {
        return apiService.getLocations().a(new io.reactivex.c.e<NetworkResponse<HashMap<String, TempState>>, k<HashMap<String, TempState>>>() {
            @Override
            public k<HashMap<String, TempState>> apply(NetworkResponse<HashMap<String, TempState>> userNetworkResponse) {
                // Recorded before the data is unpacked, so getStateMessage() keeps this text even
                // if a later step fails.
                stateMessage = userNetworkResponse.getMessage();
                return io.reactivex.j.a(userNetworkResponse.getData());
            }
        }).c(new io.reactivex.c.e<HashMap<String, TempState>, Set<Map.Entry<String, TempState>>>() {
            @Override
            public Set<Map.Entry<String,TempState>> apply(HashMap<String, TempState> stringTempStateHashMap) {//entry set
                return stringTempStateHashMap.entrySet();
            }
        }).b(new io.reactivex.c.e<Set<Map.Entry<String, TempState>>, Iterable<Map.Entry<String,TempState>>>() {
            @Override
            public Iterable<Map.Entry<String,TempState>> apply(Set<Map.Entry<String, TempState>> stringTempStateSet) {//entry set
                // Identity step that only changes the type to Iterable.
                return stringTempStateSet;
            }
        }).a(new io.reactivex.c.e<Map.Entry<String,TempState>, k<State>>() {
            @Override
            public k<State> apply(Map.Entry<String, TempState> stringTempStateEntry) {
                // Map keys are state ids in text form, converted with Util.toInt. The cities go
                // through buildCities, so every stored state already includes the "Select City"
                // placeholder city.
                return io.reactivex.j.a(new State(Util.toInt(stringTempStateEntry.getKey()),
                                stringTempStateEntry.getValue().getName(),
                                buildCities(stringTempStateEntry.getValue().getCities())));
            }
        }).a(new io.reactivex.c.d<State>() {
            @Override
            public void a(State state) {
                // One database insert per state, made as each state passes.
                database.stateDao().insert(state);
            }
        });
    }

    //build cities
    private ArrayList<City> buildCities(final HashMap<String, TempCity> citiesMap) {

        // Builds one state's city list: the placeholder city at index 0, then the real cities by
        // name. citiesMap must not be null, because entrySet() is called on it directly.
        ArrayList<City> cities = new ArrayList<>();

        for (Map.Entry<String, TempCity> entry : citiesMap.entrySet()) {
            ArrayList<Integer> pincodes = entry.getValue().getPinCodes();

            // A missing pin list becomes empty, so the city still ends up with the single
            // placeholder pin.
            if (pincodes == null) {
                pincodes = new ArrayList<>();
            } else {

                // Sorts the city's own pin list ascending, in place. For example, [30, 10, 20]
                // becomes [10, 20, 30].
                Collections.sort(pincodes, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareIntegers((Integer) o1, (Integer) o2);
                    }

                    public int compareIntegers(Integer i1, Integer i2) {
                        return i1 - i2;
                    }
                });

            }

            // Inserted after sorting so 1222222222 is always first, ahead of the smallest real pin
            // code. For example, [10, 20] becomes [1222222222, 10, 20].
            pincodes.add(0, 1222222222);

            // The city id comes from the map key, converted with Util.toInt.
            cities.add(new City(entry.getValue().getName(), pincodes, Util.toInt(entry.getKey())));
        }

        Collections.sort(cities, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareCities((City) o1, (City) o2);
            }

            public int compareCities(City c1, City c2) {
                // Null cities or null names compare as 0 instead of throwing.
                if (c1 != null && c2 != null && c1.getName() != null && c2.getName() != null) {
                    return c1.getName().compareTo(c2.getName());
                }
                return 0;
            }
        });

        ArrayList<Integer> pinCodes = new ArrayList<>();
        pinCodes.add(1222222222);
        // Added after sorting so the placeholder stays at index 0. Its pin list holds only
        // 1222222222, and it uses the same value as its id.
        cities.add(0, new City("Select City", pinCodes, 1222222222));

        return cities;
    }

    //fetch from db
    public io.reactivex.j<State> getStatesFromDb() {
        // The DAO query runs inside call(), not when this method is invoked.
        return io.reactivex.j.a(new Callable<k<List<State>>>() {
            @Override
            public k<List<State>> call() {
                return queryStates();
            }

            private k<List<State>> queryStates() {
                return io.reactivex.j.<List<State>>a(database.stateDao().getAll());
            }
        }).a(new io.reactivex.c.e<List<State>, k<State>>() {
            @Override
            public k<State> apply(List<State> cityPojoList) {
                return toStateItems(cityPojoList);
            }

            private k<State> toStateItems(List<State> stateList) {
                // Each stored row is then emitted as its own item.
                return io.reactivex.j.a(stateList);
            }
        });
    }

    //brands
    //fetch from db then network
    //and store  all brands in db
    public io.reactivex.j<Brand> getBrands() {
        // fetchBrandsFromNetwork() is called right here to build its chain, once per getBrands()
        // call.
        return getBrandsFromDb().a(fetchBrandsFromNetwork());
    }

    //fetch from db
    public io.reactivex.j<Brand> getBrandsFromDb() {
        return io.reactivex.j.a(new Callable<k<List<Brand>>>() {
            @Override
            public k<List<Brand>> call() {
                return queryBrands();
            }

            private k<List<Brand>> queryBrands() {
                return io.reactivex.j.<List<Brand>>a(database.brandDao().getAll());
            }
        }).a(new io.reactivex.c.e<List<Brand>, k<Brand>>() {
            @Override
            public k<Brand> apply(List<Brand> brands) {
                return toBrandItems(brands);
            }

            private k<Brand> toBrandItems(List<Brand> brandList) {
                return io.reactivex.j.a(brandList);
            }
        });
    }

    //fetch from network
    //and store in db
    public io.reactivex.j<Brand> fetchBrandsFromNetwork() {
        return apiService.getBrands().a(new io.reactivex.c.e<NetworkResponse<HashMap<Integer, String>>, k<HashMap<Integer, String>>>() {

            @Override
            public k<HashMap<Integer, String>> apply(NetworkResponse<HashMap<Integer, String>> integerTreeMapNetworkResponse) {

                // Recorded before the data is unpacked, so getBrandMessage() keeps this text even
                // if a later step fails.
                brandMessage = integerTreeMapNetworkResponse.getMessage();

                return io.reactivex.j.a(integerTreeMapNetworkResponse.getData());
            }
        }).a(new io.reactivex.c.e<HashMap<Integer, String>, k<Set<Map.Entry<Integer, String>>>>() {

            @Override
            public k<Set<Map.Entry<Integer, String>>> apply(HashMap<Integer, String> integerStringHashMap) {
                return io.reactivex.j.<Set<Map.Entry<Integer, String>>>a(integerStringHashMap.entrySet());
            }
        }).b(new io.reactivex.c.e<Set<Map.Entry<Integer, String>>, Iterable<Map.Entry<Integer, String>>>() {
            @Override
            public Iterable<Map.Entry<Integer, String>> apply(Set<Map.Entry<Integer, String>> integerStringSet) {
                return integerStringSet;
            }
        }).a(new io.reactivex.c.e<Map.Entry<Integer, String>, k<Brand>>() {
            @Override
            public k<Brand> apply(Map.Entry<Integer, String> integerStringEntry) {
                // Brand takes the name first and the numeric key second, matching the presenter's
                // Brand("Select Brand", 1222222222).
                return io.reactivex.j.a(new Brand(integerStringEntry.getValue(), integerStringEntry.getKey()));
            }
        }).a(new io.reactivex.c.d<Brand>() {
            @Override
            public void a(Brand brand) {
                // One database insert per brand.
                database.brandDao().insert(brand);
            }
        });
    }

    //categories
    //fetch from db then network
    //and store  all categories in db
    public io.reactivex.j<Category> getCategories() {
        // fetchCategoriesFromNetwork() is called right here to build its chain, once per
        // getCategories() call.
        return getCategoriesFromDb().a(fetchCategoriesFromNetwork());
    }

    //fetch from db
    public io.reactivex.j<Category> getCategoriesFromDb() {
        return io.reactivex.j.a(new Callable<k<List<Category>>>() {
            @Override
            public k<List<Category>> call() {
                return queryCategories();
            }

            private k<List<Category>> queryCategories() {
                return io.reactivex.j.<List<Category>>a(database.categoryDao().getAll());
            }
        }).a(new io.reactivex.c.e<List<Category>, k<Category>>() {
            @Override
            public k<Category> apply(List<Category> categoryList) {
                return toCategoryItems(categoryList);
            }

            private k<Category> toCategoryItems(List<Category> categoryList) {
                return io.reactivex.j.a(categoryList);
            }
        });
    }

    //fetch from network
    //and store in db
    public io.reactivex.j<Category> fetchCategoriesFromNetwork() {
        return apiService.getCategories().a(new io.reactivex.c.e<NetworkResponse<HashMap<Integer, String>>, k<HashMap<Integer, String>>>() {

            @Override
            public k<HashMap<Integer, String>> apply(NetworkResponse<HashMap<Integer, String>> integerTreeMapNetworkResponse) {

                categoryMessage = integerTreeMapNetworkResponse.getMessage();

                return io.reactivex.j.a(integerTreeMapNetworkResponse.getData());
            }
        }).b(new io.reactivex.c.e<HashMap<Integer, String>, Iterable<Map.Entry<Integer, String>>>() {
            @Override
            public Iterable<Map.Entry<Integer, String>> apply(HashMap<Integer, String> stringStringHashMap) {
                return stringStringHashMap.entrySet();
            }
        }).a(new io.reactivex.c.e<Map.Entry<Integer, String>, k<Category>>() {
            @Override
            public k<Category> apply(Map.Entry<Integer, String> integerStringMapEntry) {
                // Category takes the name first and the numeric key second, the same order as
                // Brand.
                return io.reactivex.j.a(new Category(integerStringMapEntry.getValue(), integerStringMapEntry.getKey()));
            }
        }).a(new io.reactivex.c.d<Category>() {
            @Override
            public void a(Category category) {
                database.categoryDao().insert(category);
            }
        });
    }

//    kit statuses
    public io.reactivex.j<KitStatus> getKitStatuses() {
        // fetchKitStatusesFromNetwork() is called right here to build its chain, once per
        // getKitStatuses() call.
        return getKitStatusesFromDb().a(fetchKitStatusesFromNetwork());
    }

    //fetch from db
    public io.reactivex.j<KitStatus> getKitStatusesFromDb() {
        return io.reactivex.j.a(new Callable<k<List<KitStatus>>>() {
            @Override
            public k<List<KitStatus>> call() {
                return queryKitStatuses();
            }

            private k<List<KitStatus>> queryKitStatuses() {
                return io.reactivex.j.<List<KitStatus>>a(database.kitStatusDao().getAll());
            }
        }).a(new io.reactivex.c.e<List<KitStatus>, k<KitStatus>>() {
            @Override
            public k<KitStatus> apply(List<KitStatus> kitStatuses) {
                return toKitStatusItems(kitStatuses);
            }

            private k<KitStatus> toKitStatusItems(List<KitStatus> list) {
                return io.reactivex.j.a(list);
            }
        });
    }

    //fetch from network
    //and store in db
    public io.reactivex.j<KitStatus> fetchKitStatusesFromNetwork() {
        return apiService.getKitStatuses().a(new io.reactivex.c.e<NetworkResponse<HashMap<String, String>>, k<HashMap<String, String>>>() {

            @Override
            public k<HashMap<String, String>> apply(NetworkResponse<HashMap<String, String>> stringStringHashMapNetworkResponse) {

                kitStatusMessage = stringStringHashMapNetworkResponse.getMessage();

                return io.reactivex.j.a(stringStringHashMapNetworkResponse.getData());
            }
        }).b(new io.reactivex.c.e<HashMap<String, String>, Iterable<Map.Entry<String, String>>>() {
            @Override
            public Iterable<Map.Entry<String, String>> apply(HashMap<String, String> stringStringHashMap) {
                return stringStringHashMap.entrySet();
            }
        }).a(new io.reactivex.c.e<Map.Entry<String, String>, k<KitStatus>>() {
            @Override
            public k<KitStatus> apply(Map.Entry<String, String> stringStringEntry) {
                // Key and value are passed as given. Status keys stay strings and, unlike state
                // and city keys, get no int conversion.
                return io.reactivex.j.a(new KitStatus(stringStringEntry.getKey(), stringStringEntry.getValue()));
            }
        }).a(new io.reactivex.c.d<KitStatus>() {
            @Override
            public void a(KitStatus kitStatus) {
                // One database insert per status.
                database.kitStatusDao().insert(kitStatus);
            }
        });
    }

    //    kit item statuses
    public io.reactivex.j<KitItemStatus> getKitItemStatuses() {
        // fetchKitItemStatusesFromNetwork() is called right here to build its chain, once per
        // getKitItemStatuses() call.
        return getKitItemStatusesFromDb().a(fetchKitItemStatusesFromNetwork());
    }

    //fetch from db
    public io.reactivex.j<KitItemStatus> getKitItemStatusesFromDb() {
        return io.reactivex.j.a(new Callable<k<List<KitItemStatus>>>() {
            @Override
            public k<List<KitItemStatus>> call() {
                return queryKitItemStatuses();
            }

            private k<List<KitItemStatus>> queryKitItemStatuses() {
                return io.reactivex.j.<List<KitItemStatus>>a(database.kitItemStatusDao().getAll());
            }
        }).a(new io.reactivex.c.e<List<KitItemStatus>, k<KitItemStatus>>() {
            @Override
            public k<KitItemStatus> apply(List<KitItemStatus> kitItemStatuses) {
                return toKitItemStatusItems(kitItemStatuses);
            }

            private k<KitItemStatus> toKitItemStatusItems(List<KitItemStatus> list) {
                return io.reactivex.j.a(list);
            }
        });
    }

    //fetch from network
    //and store in db
    public io.reactivex.j<KitItemStatus> fetchKitItemStatusesFromNetwork() {
        return apiService.getItemStatuses().a(new io.reactivex.c.e<NetworkResponse<HashMap<String, String>>, k<HashMap<String, String>>>() {

            @Override
            public k<HashMap<String, String>> apply(NetworkResponse<HashMap<String, String>> stringStringHashMapNetworkResponse) {

                kitItemStatusMessage = stringStringHashMapNetworkResponse.getMessage();

                return io.reactivex.j.a(stringStringHashMapNetworkResponse.getData());
            }
        }).b(new io.reactivex.c.e<HashMap<String, String>, Iterable<Map.Entry<String, String>>>() {
            @Override
            public Iterable<Map.Entry<String, String>> apply(HashMap<String, String> stringStringHashMap) {
                return stringStringHashMap.entrySet();
            }
        }).a(new io.reactivex.c.e<Map.Entry<String, String>, k<KitItemStatus>>() {
            @Override
            public k<KitItemStatus> apply(Map.Entry<String, String> stringStringEntry) {
                // Key and value are passed as given, with keys kept as strings.
                return io.reactivex.j.a(new KitItemStatus(stringStringEntry.getKey(), stringStringEntry.getValue()));
            }
        }).a(new io.reactivex.c.d<KitItemStatus>() {
            @Override
            public void a(KitItemStatus kitItemStatus) {
                database.kitItemStatusDao().insert(kitItemStatus);
            }
        });
    }

    //fetch from network
    public io.reactivex.j<SearchedProductItem> searchProducts(int categoryId, int brandId) {

        // The filter is built by hand as JSON text. Both ids are ints, so no escaping is needed.
        // For example, categoryId 3 and brandId 7 give {"category": [3], "brand": [7]}.
        String filter = "{\"category\": [" + categoryId + "], \"brand\": [" + brandId + "]}";

        return apiService.getProductsByFilter(filter).a(new io.reactivex.c.e<NetworkResponse<ProductSerachItemWrapper>, k<ProductSerachItemWrapper>>() {

            @Override
            public k<ProductSerachItemWrapper> apply(NetworkResponse<ProductSerachItemWrapper> productSerachItemWrapperNetworkResponse) {

                // Shared field, so overlapping searches overwrite each other's message.
                productMessage = productSerachItemWrapperNetworkResponse.getMessage();

                return io.reactivex.j.a(productSerachItemWrapperNetworkResponse.getData());
            }
        }).a(new io.reactivex.c.e<ProductSerachItemWrapper, k<SearchedProductItem>>() {
            @Override
            public k<SearchedProductItem> apply(ProductSerachItemWrapper productSerachItemWrapper) {
                return toSearchedItems(productSerachItemWrapper);
            }

            private k<SearchedProductItem> toSearchedItems(ProductSerachItemWrapper list) {
                // Only getResults() is passed on, and the other wrapper fields are dropped. Search
                // results are never written to the database.
                return io.reactivex.j.a(list.getResults());
            }
        });
    }

    // deleted details
    public io.reactivex.j<DeletedDetails> getDeletedDetails() {

        // Six sources: the five lookup tables plus the FCM payload table. The function below takes
        // one DeletedDetails from each.
        return io.reactivex.j.a(getDeletedStates(), getDeletedCategories(), getDeletedBrands(), getDeletedKitStatuses(),
                getDeletedKitItemStatuses(), getDeletedFcmDetails(), new io.reactivex.c.g<DeletedDetails, DeletedDetails, DeletedDetails, DeletedDetails,
                        DeletedDetails, DeletedDetails, ArrayList<DeletedDetails>>() {
                    @Override
                    public ArrayList<DeletedDetails> a(DeletedDetails s1, DeletedDetails s2, DeletedDetails s3, DeletedDetails s4, DeletedDetails s5, DeletedDetails s6) {

                        // The list keeps the parameter order, s1 first and s6 last.
                        ArrayList<DeletedDetails> list = new ArrayList<>();
                        list.add(s1);
                        list.add(s2);
                        list.add(s3);
                        list.add(s4);
                        list.add(s5);
                        list.add(s6);

                        return list;
                    }
                }).a(new io.reactivex.c.e<ArrayList<DeletedDetails>, k<DeletedDetails>>() {
            @Override
            public k<DeletedDetails> apply(ArrayList<DeletedDetails> list) {
                return toDeletedItems(list);
            }

            private k<DeletedDetails> toDeletedItems(ArrayList<DeletedDetails> list) {
                return io.reactivex.j.a(list);
            }
        });
    }

    //deleted states
    public io.reactivex.j<DeletedDetails> getDeletedStates() {

        // deleteAll() runs inside call(), so calling this method alone deletes nothing. Its result
        // is paired with the label "States".
        return io.reactivex.j.a(new Callable<k<DeletedDetails>>() {
            @Override
            public k<DeletedDetails> call() {
                return queryDeletedStates();
            }

            private k<DeletedDetails> queryDeletedStates() {
                return io.reactivex.j.a(new DeletedDetails(database.stateDao().deleteAll(), "States"));
            }
        });
    }

    //deleted categories
    public io.reactivex.j<DeletedDetails> getDeletedCategories() {

        return io.reactivex.j.a(new Callable<k<DeletedDetails>>() {
            @Override
            public k<DeletedDetails> call() {
                return queryDeletedCategories();
            }

            private k<DeletedDetails> queryDeletedCategories() {
                return io.reactivex.j.a(new DeletedDetails(database.categoryDao().deleteAll(), "Categories"));
            }
        });
    }

    //deleted brands
    public io.reactivex.j<DeletedDetails> getDeletedBrands() {

        return io.reactivex.j.a(new Callable<k<DeletedDetails>>() {
            @Override
            public k<DeletedDetails> call() {
                return queryDeletedBrands();
            }

            private k<DeletedDetails> queryDeletedBrands() {
                return io.reactivex.j.a(new DeletedDetails(database.brandDao().deleteAll(), "Brands"));
            }
        });
    }

    //deleted kit statuses
    public io.reactivex.j<DeletedDetails> getDeletedKitStatuses() {

        return io.reactivex.j.a(new Callable<k<DeletedDetails>>() {
            @Override
            public k<DeletedDetails> call() {
                return queryDeletedKitStatuses();
            }

            private k<DeletedDetails> queryDeletedKitStatuses() {
                return io.reactivex.j.a(new DeletedDetails(database.kitStatusDao().deleteAll(), "KitsStatuses"));
            }
        });
    }

    //deleted kit item statuses
    public io.reactivex.j<DeletedDetails> getDeletedKitItemStatuses() {

        return io.reactivex.j.a(new Callable<k<DeletedDetails>>() {
            @Override
            public k<DeletedDetails> call() {
                return queryDeletedKitItemStatuses();
            }

            private k<DeletedDetails> queryDeletedKitItemStatuses() {
                return io.reactivex.j.a(new DeletedDetails(database.kitItemStatusDao().deleteAll(), "KitsItemStatuses"));
            }
        });
    }

    //deleted fcm details
    public io.reactivex.j<DeletedDetails> getDeletedFcmDetails() {

        return io.reactivex.j.a(new Callable<k<DeletedDetails>>() {
            @Override
            public k<DeletedDetails> call() {
                return queryDeletedFcm();
            }

            private k<DeletedDetails> queryDeletedFcm() {
                // Clears the fcmPayloadDao table, which getStates and the other loads never fill.
                return io.reactivex.j.a(new DeletedDetails(database.fcmPayloadDao().deleteAll(), "FCM"));
            }
        });
    }

    /**
     * Null until a categories network response has been processed.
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
