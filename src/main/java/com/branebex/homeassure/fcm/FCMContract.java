/*
 * Groups the three roles of the FCM feature. A View receives results, a Presenter starts work and
 * reports back to the View, and a Repository returns the reactive streams that do the work. The
 * presenter needs attachView before any call whose result it reports, and dispose to cancel
 * pending work.
 */
package com.branebex.homeassure.fcm;

import com.branebex.homeassure.pojos.NetworkResponse;
import com.branebex.homeassure.pojos.fcm.FCMPayload;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class FCMContract {

    public interface View {

        void onResult(boolean registered, String message, int count);

        /**
         * The three onResult overloads differ only in their third argument, so a caller passing
         * null must cast it to choose one.
         */
        void onResult(boolean fetched, String message, List<FCMPayload> list);

        void onResult(boolean fetched, String message, FCMPayload payload);

    }


    public interface Presenter {

        void attachView(FCMContract.View view);

        void dispose();

        void registerToken(String fcmToken, String userToken);

        void insertPayload(FCMPayload payload);

        void fetchPayloads(List<String> pids);

    }


    public interface Repository {

        Single<NetworkResponse<String>> registerToken(String fcmToken, String userToken);

        Single<FCMPayload> savePayload(FCMPayload payload);

        Observable<FCMPayload> fetchPayloads(List<String> productIds);

    }


}
