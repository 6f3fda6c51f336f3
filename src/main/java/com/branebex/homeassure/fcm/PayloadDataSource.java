package com.branebex.homeassure.fcm;

import com.branebex.homeassure.api.RegisterApi;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.pojos.NetworkResponse;
import com.branebex.homeassure.pojos.fcm.FCMPayload;
import com.branebex.homeassure.room_db.BranebexDatabase;

import io.reactivex.c.e;
import io.reactivex.j;
import io.reactivex.k;
import io.reactivex.n;
import io.reactivex.p;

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


    public n<NetworkResponse<String>> registerToken(String fcmToken, String userTiken){

        // The user token gets a "Token " prefix, so "abc" is sent as "Token abc".
        return api.register("Token " + userTiken, fcmToken);

    }


    public n<FCMPayload> savePayload(final FCMPayload payload){


        // The insert runs only when call() runs, not when savePayload returns.
        return n.a(new Callable<p<FCMPayload>>() {
            @Override
            public p<FCMPayload> call() {

                return insertIfNew();
            }


            public p<FCMPayload> insertIfNew(){
                long result =  database.categoryDao().insertPayload(payload);

                // A positive insert result is taken as a new row, and only then is the payload
                // passed on.
                if(result >0)
                    return n.a(payload);
                else
                    return null;

            }
        });
    }


    public j<FCMPayload> fetchPayloads(final List<String> productIds){

        // The query runs only when call() runs. The DAO filters by productIds.
        return j.a(new Callable<k<List<FCMPayload>>>(){
            @Override
            public k<List<FCMPayload>> call() {
                return queryAllPayloads();
            }

            public k<List<FCMPayload>> queryAllPayloads(){

                // the whole list is emitted as one item
                return j.<List<FCMPayload>>a(database.categoryDao().getPayloads(productIds));

            }
        }).a(new e<List<FCMPayload>, k<FCMPayload>>() {
            @Override
            public k<FCMPayload> apply(List<FCMPayload> fcmPayloads) {
                return flattenPayloads(fcmPayloads);
            }

            // The list is split into single payloads, which FCMPresenter.fetchPayloads collects
            // back into a list.
            public k<FCMPayload> flattenPayloads(List<FCMPayload> list){
                return j.a(list);
            }
        });
    }


}
