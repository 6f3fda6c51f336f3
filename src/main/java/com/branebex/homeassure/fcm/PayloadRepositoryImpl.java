/*
 * Implements the FCMContract repository by passing every call unchanged to the held
 * PayloadDataSource, adding no caching, threading or error handling. The returned streams are the
 * data source's own, so the subscriber decides their scheduling.
 */
package com.branebex.homeassure.fcm;

import com.branebex.homeassure.pojos.NetworkResponse;
import com.branebex.homeassure.pojos.fcm.FCMPayload;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class PayloadRepositoryImpl implements FCMContract.Repository {

    private PayloadDataSource dataSource;

    public PayloadRepositoryImpl(PayloadDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Single<NetworkResponse<String>> registerToken(String fcmToken, String userToken) {

        return dataSource.registerToken(fcmToken, userToken);
    }

    @Override
    public Single<FCMPayload> savePayload(FCMPayload fcmPayload) {

        return dataSource.savePayload(fcmPayload);
    }

    @Override
    public Observable<FCMPayload> fetchPayloads(List<String> productIds) {

        return dataSource.fetchPayloads(productIds);
    }
}
