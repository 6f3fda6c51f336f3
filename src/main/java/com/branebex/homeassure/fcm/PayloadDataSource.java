/*
 * Backs the repository. Token registration is one RegisterApi call; saving a payload is a deferred
 * database insert; fetching is a deferred query whose result list is split into single payloads.
 * Both database operations are wrapped in defer, so their work runs when subscribed, on the
 * subscriber's scheduler, not when the method is called.
 */
package com.branebex.homeassure.fcm;

import com.branebex.homeassure.api.RegisterApi;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.pojos.NetworkResponse;
import com.branebex.homeassure.pojos.fcm.FCMPayload;
import com.branebex.homeassure.room_db.BranebexDatabase;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Sends token registration to RegisterApi and stores or queries payloads in BranebexDatabase.
 */
public class PayloadDataSource {

    private RegisterApi api;
    private AppPreferences tokenStore;
    private BranebexDatabase database;

    public PayloadDataSource(RegisterApi api, AppPreferences tokenStore, BranebexDatabase database) {
        this.api = api;
        this.tokenStore = tokenStore;
        this.database = database;
    }


    public Single<NetworkResponse<String>> registerToken(String fcmToken, String userToken){

        // The user token gets a "Token " prefix, so a user token abc is sent as "Token abc"
        // together with the FCM token.
        return api.register("Token " + userToken, fcmToken);

    }


    public Single<FCMPayload> savePayload(final FCMPayload payload){


        // Deferring keeps the insert off the calling thread. Without defer, the DAO call would run
        // on whichever thread called savePayload, which from the service is the main thread.
        return Single.defer(new Callable<SingleSource<FCMPayload>>() {
            @Override
            public SingleSource<FCMPayload> call() {

                return insertIfNew();
            }


            public SingleSource<FCMPayload> insertIfNew(){
                long result =  database.fcmPayloadDao().insert(payload);

                // A positive insert result is taken as a new row, and only then is the payload
                // passed on; otherwise the Single fails and nothing is passed on.
                if(result >0)
                    return Single.just(payload);
                else
                    return Single.error(new IllegalStateException("FCM payload not inserted"));

            }
        });
    }


    public Observable<FCMPayload> fetchPayloads(final List<String> productIds){

        // Deferred like savePayload, so the query runs only when subscribed, on the presenter's io
        // scheduler.
        return Observable.defer(new Callable<ObservableSource<List<FCMPayload>>>(){
            @Override
            public ObservableSource<List<FCMPayload>> call() {
                return queryAllPayloads();
            }

            public ObservableSource<List<FCMPayload>> queryAllPayloads(){

                // the whole list is emitted as one item
                return Observable.<List<FCMPayload>>just(database.fcmPayloadDao().findByUniqueKeys(productIds));

            }
        }).flatMap(new Function<List<FCMPayload>, ObservableSource<FCMPayload>>() {
            @Override
            public ObservableSource<FCMPayload> apply(List<FCMPayload> fcmPayloads) {
                return flattenPayloads(fcmPayloads);
            }

            // Emits one item per payload, in list order; an empty list completes with no items.
            public ObservableSource<FCMPayload> flattenPayloads(List<FCMPayload> list){
                return Observable.fromIterable(list);
            }
        });
    }


}
