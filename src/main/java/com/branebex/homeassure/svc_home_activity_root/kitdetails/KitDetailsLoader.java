/*
 * Builds the detail rows for one sold kit and emits them as a stream of single items. Three
 * requests, for categories, brands and the sold kit, are zipped into a list of items that carry
 * category and brand names looked up by id. A product search by the items' model ids then supplies
 * the model names, the dates are shortened, and the list is emitted one item at a time. The sold
 * kit response's message is kept in a field for getMessage, which callers read after an error.
 */
package com.branebex.homeassure.svc_home_activity_root.kitdetails;

import com.branebex.homeassure.api.KitApi;
import com.branebex.homeassure.api.LookupApi;
import com.branebex.homeassure.pojos.NetworkResponse;
import com.branebex.homeassure.pojos.ProductSerachItemWrapper;
import com.branebex.homeassure.pojos.SVC_KitDetailsItem;
import com.branebex.homeassure.pojos.SearchedProductItem;
import com.branebex.homeassure.pojos.SoldKitDetail;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.room_db.BranebexDatabase;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KitDetailsLoader {
    private KitApi apiService;
    private AppPreferences session;
    private BranebexDatabase database;
    private LookupApi productApi;
    /**
     * Built once in the constructor as "Token " plus the stored token, so a token saved later does
     * not reach this loader.
     */
    private String authToken;
    /**
     * Server message from the latest sold kit response; it is null until a response arrives.
     */
    private String message;

    public KitDetailsLoader(KitApi apiService, AppPreferences session, BranebexDatabase database, LookupApi productApi) {
        this.apiService = apiService;
        this.session = session;
        this.database = database;
        this.productApi = productApi;
        this.authToken = "Token " + this.session.getUserToken();
    }

    public Observable<SVC_KitDetailsItem> loadKitDetails(int kitId) {
        // zip waits for one emission from each of the three sources and fails as a whole if any of
        // them fails; only the sold kit request carries authToken.
        Observable<ArrayList<SVC_KitDetailsItem>> kitItems = Observable.zip(productApi.getCategories(), productApi.getBrands(),
                apiService.getSoldKit(authToken, kitId), new Function3<NetworkResponse<HashMap<Integer, String>>,
                        NetworkResponse<HashMap<Integer, String>>, NetworkResponse<SoldKitDetail>,
                        ArrayList<SVC_KitDetailsItem>>() {
                    @Override
                    public ArrayList<SVC_KitDetailsItem> apply(NetworkResponse<HashMap<Integer, String>> networkResponse,
                                                               NetworkResponse<HashMap<Integer, String>> networkResponse2,
                                                               NetworkResponse<SoldKitDetail> networkResponse3) throws Exception {

                        HashMap<Integer, String> categoryNames = networkResponse.getData();
                        HashMap<Integer, String> brandNames = networkResponse2.getData();
                        SoldKitDetail kitDetail = networkResponse3.getData();

                        ArrayList<SVC_KitDetailsItem> items = new ArrayList<>();

                        // Stored before the loop, so the message is kept even if building the
                        // items then throws.
                        message = networkResponse3.getMessage();

                        for (int i = 0; i < kitDetail.getProducts().size(); i++) {
                            SoldKitDetail.Product product = kitDetail.getProducts().get(i);
                            // Category and brand names come from the id maps, and an id missing
                            // from a map gives a null name; the model name starts as an empty
                            // string and is replaced after the product search.
                            SVC_KitDetailsItem item = new SVC_KitDetailsItem(product.getId(), product.getCategory(),
                                    categoryNames.get(product.getCategory()),
                                    product.getBrand(), brandNames.get(product.getBrand()), product.getModel(), "", product.getPurchasedate(),
                                    product.getSerialnumber(), product.getInvoice(), product.getPrice());
                            items.add(item);
                        }

                        return items;
                    }
                });

        // Pairs the item list with the search response built from that same list, then fills in
        // each item's model name from it.
        return kitItems.zipWith(searchProducts(kitItems), new BiFunction<ArrayList<SVC_KitDetailsItem>, NetworkResponse<ProductSerachItemWrapper>, ArrayList<SVC_KitDetailsItem>>() {
            @Override
            public ArrayList<SVC_KitDetailsItem> apply(ArrayList<SVC_KitDetailsItem> items, NetworkResponse<ProductSerachItemWrapper> response) throws Exception {
                ProductSerachItemWrapper productSerachItemWrapper = response.getData();
                HashMap<Integer, String> modelNameHashMap = mapModelNames(productSerachItemWrapper.getResults());

                for(int i = 0; items != null && i < items.size(); i++) {
                    // A model id missing from the search results sets the model name to null.
                    items.get(i).setModelname(modelNameHashMap.get(items.get(i).getModel()));
                    // Trimmed purchase date, cut to at most 10 characters
                    items.get(i).setPurchasedate(items.get(i).getPurchasedate().trim());
                    items.get(i).setPurchasedate(items.get(i).getPurchasedate().length() > 10 ? items.get(i)
                            .getPurchasedate().substring(0, 10) : items.get(i).getPurchasedate());
                }

                return items;
            }
        }).flatMap(new Function<ArrayList<SVC_KitDetailsItem>, ObservableSource<SVC_KitDetailsItem>>() {
            @Override
            public ObservableSource<SVC_KitDetailsItem> apply(ArrayList<SVC_KitDetailsItem> svc_kitDetailsItems) throws Exception {
                return Observable.fromIterable(svc_kitDetailsItems);
            }
        });
    }

    /**
     * Turns each item list into one product search request whose JSON body lists the model ids:
     * models 7, 12 and 31 give {"model": [7,12,31]}, and an empty list gives {"model": []}.
     */
    public Observable<NetworkResponse<ProductSerachItemWrapper>> searchProducts(Observable<ArrayList<SVC_KitDetailsItem>> kits) {
        return kits.flatMap(new Function<ArrayList<SVC_KitDetailsItem>, ObservableSource<NetworkResponse<ProductSerachItemWrapper>>>() {
            @Override
            public ObservableSource<NetworkResponse<ProductSerachItemWrapper>> apply(ArrayList<SVC_KitDetailsItem> items) throws Exception {
                String query = "";

                // Comma-separated model ids of all kit items
                for (int i = 0; items != null && i < items.size(); i++) {
                    query += i == 0 ? items.get(i).getModel() : "," + items.get(i).getModel();
                }

                query = "{\"model\": [" + query + "]}";
                return productApi.getProductsByModel(query);
            }
        });
    }

    /**
     * Maps each search result's id to its model name; a null list gives an empty map, and a
     * repeated id keeps the last name.
     */
    public HashMap<Integer, String> mapModelNames(List<SearchedProductItem> items) {
        HashMap<Integer, String> modelNameHashMap = new HashMap<>();

        for (int i = 0; items != null && i < items.size(); i++) {
            modelNameHashMap.put(items.get(i).getId(), items.get(i).getModel());
        }

        return modelNameHashMap;
    }

    public String getMessage() {
        return message;
    }
}
