/*
 * Runs as a started service. It is created on first start, attaches itself to its presenter as the
 * View, and hands each incoming payload to the presenter to be saved. When a save succeeds, the
 * result is posted as message 1 to a statically registered Handler. The presenter is disposed when
 * the service is destroyed.
 */
package com.branebex.homeassure.fcm;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.branebex.homeassure.BranebexApplication;
import com.branebex.homeassure.pojos.fcm.FCMPayload;
import com.branebex.homeassure.util.Util;

import java.util.List;

import javax.inject.Inject;

/**
 * Receives payloads from BranebexFirebaseMessagingService, saves each through the presenter and
 * forwards every saved one to the registered handler.
 */
public class FCMPayloadHandlerService extends Service implements FCMContract.View {

    private final String tag = "FCMPayloadHandlerService";

    @Inject
    FCMContract.Presenter presenter;


    /**
     * This field is static, so it is shared across service instances and outlives them; while it
     * is null, saved payloads are only logged.
     */
    private static Handler handler;

    public static void setHandler(Handler handler) {
        FCMPayloadHandlerService.handler = handler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((BranebexApplication) getApplication()).getAppComponent().inject(this);
        // This must follow injection, because presenter is null until inject runs; attaching lets
        // insert results reach onResult.
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            // With START_STICKY the system may restart the service with a null Intent, which this
            // check skips.
            if (intent != null) {
                // This key must match the one BranebexFirebaseMessagingService uses in putExtra.
                FCMPayload fcmPayload = (FCMPayload) intent.getExtras().getSerializable("product_payload");
                // async insertion to DB
                presenter.insertPayload(fcmPayload);
            }
        }catch(Exception ignored){}

        return START_STICKY;
    }

    @Override
    public void onResult(boolean success, String message, int count) {

    }

    @Override
    public void onResult(boolean success, String message, List<FCMPayload> list) {

    }

    @Override
    public void onResult(boolean success, String message, FCMPayload fcmPayload) {

        Util.logMessage(tag, success + "");

        if (success && handler!=null) {

            Message msg = new Message();
            msg.what = 1; // payload inserted
            msg.obj = fcmPayload;
            handler.sendMessage(msg);
        }
    }


    @Override
    public void onDestroy() {
        // Cancels any pending insert so no onResult arrives after the service is gone.
        presenter.dispose();
        super.onDestroy();
    }
}
