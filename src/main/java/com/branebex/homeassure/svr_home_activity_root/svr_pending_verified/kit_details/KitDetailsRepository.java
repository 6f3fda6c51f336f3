/*
 * Builds the kit item stream. It fetches categories, brands and the kit's survey data together,
 * combines them into one list, and emits the list's items one at a time. The category and brand
 * ids on each item are turned into names through the two lookup maps. The authorization value is
 * built once in the constructor, so a token changed later in preferences is not seen by an
 * existing repository.
 */
package com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.kit_details;

import com.branebex.homeassure.api.LookupApi;
import com.branebex.homeassure.api.SurveyApi;
import com.branebex.homeassure.pojos.NetworkResponse;
import com.branebex.homeassure.pojos.SVR_KitDetailsItem;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.room_db.BranebexDatabase;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.HashMap;

public class KitDetailsRepository {

    private SurveyApi apiService;
    private AppPreferences session;
    private BranebexDatabase database;
    private LookupApi lookupApi;

    private String message;

    private String token;

    public KitDetailsRepository(SurveyApi apiService,
                                AppPreferences session,
                                BranebexDatabase database,
                                LookupApi lookupApi) {
        this.apiService = apiService;
        this.session = session;
        this.database = database;
        this.lookupApi = lookupApi;
        // The stored token is prefixed with the word Token and a space. Every survey request from
        // this instance reuses this value.
        token = "Token " + this.session.getUserToken();
    }

    public Observable<SVR_KitDetailsItem> fetchKitDetails(int kitId) {
        // zip pairs the n-th emission of all three sources, so one response from each yields one
        // list. A failure in any source fails the whole stream.
        Observable<ArrayList<SVR_KitDetailsItem>> zip = Observable.zip(lookupApi.getCategories(), lookupApi.getBrands(), apiService.getSurvey(token, kitId),
                new Function3<NetworkResponse<HashMap<Integer, String>>,
                        NetworkResponse<HashMap<Integer, String>>,
                        NetworkResponse<ArrayList<SVR_KitDetailsItem>>, ArrayList<SVR_KitDetailsItem>>() {
                    @Override
                    public ArrayList<SVR_KitDetailsItem> apply(NetworkResponse<HashMap<Integer, String>> categories,
                                                               NetworkResponse<HashMap<Integer, String>> brands,
                                                               NetworkResponse<ArrayList<SVR_KitDetailsItem>> kitDetails) {
                        message = kitDetails.getMessage();
                        HashMap<Integer, String> cat_map = categories.getData();
                        HashMap<Integer, String> brand_map = brands.getData();
                        ArrayList<SVR_KitDetailsItem> itemList = kitDetails.getData();

                        // Fill in brand and category names and cut the purchase date to its first 10 characters
                        for (int i = 0; i < itemList.size(); i++) {
                            // A brand or category id that is missing from its map makes get return
                            // null, which then becomes the item's name.
                            itemList.get(i).setBrandName(brand_map.get(itemList.get(i).getBrand()));
                            itemList.get(i).setCategoryName(cat_map.get(itemList.get(i).getCategory()));
                            // trim on a null purchase date throws a NullPointerException, which
                            // zip delivers to the subscriber as an error.
                            itemList.get(i).setPurchasedate(itemList.get(i).getPurchasedate().trim());
                            // After trimming, " abcdefghijkl " is 12 characters long and becomes
                            // "abcdefghij". Dates of 10 characters or fewer stay as they are.
                            itemList.get(i).setPurchasedate((itemList.get(i).getPurchasedate().length() > 10 ?
                                    itemList.get(i).getPurchasedate().substring(0, 10) : itemList.get(i).getPurchasedate()));
                        }
                        return itemList;
                    }
                });

        return zip.flatMap(new Function<ArrayList<SVR_KitDetailsItem>, ObservableSource<SVR_KitDetailsItem>>() {
            @Override
            public ObservableSource<SVR_KitDetailsItem> apply(ArrayList<SVR_KitDetailsItem> list) {
                // Flattens the list into single items. An empty list completes without emitting
                // anything.
                return Observable.fromIterable(list);
            }
        });
    }
}
