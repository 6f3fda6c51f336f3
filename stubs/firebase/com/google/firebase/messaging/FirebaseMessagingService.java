/*
 * Push-service base class as the app sees it; unlike Firebase's, it adds static deliverMessage and
 * deliverNewToken, which call the callbacks directly.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Map;

/**
 * Stand-in for the Firebase messaging service base class: the push service is a host that can't
 * be had here. It holds only the callbacks the app overrides, and deliverMessage/deliverNewToken
 * let a test or the start command hand a message or a new token to the app's service as the push
 * service would.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Builds a message from the given id, data and notification body (either may be null) and
     * hands it to the service.
     */
    public static void deliverMessage(FirebaseMessagingService service, String messageId,
                                      Map<String, String> data, String notificationBody) {
        service.onMessageReceived(new RemoteMessage(messageId, data, notificationBody));
    }

    public static void deliverNewToken(FirebaseMessagingService service, String token) {
        service.onNewToken(token);
    }
}
