/*
 * Receives Firebase Cloud Messaging traffic. Each incoming message is parsed from JSON into an
 * FCMPayload, shown as a local notification, and handed in an Intent to FCMPayloadHandlerService
 * to be stored. A refreshed token is written to the injected AppPreferences and flagged as
 * updated. The preferences field is filled in onCreate, before any callback runs.
 */
package com.branebex.homeassure.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.branebex.homeassure.R;
import com.branebex.homeassure.BranebexApplication;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.pojos.fcm.FCMPayload;
import com.branebex.homeassure.util.Util;

import java.util.Map;

import javax.inject.Inject;

public class BranebexFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * This counter is static and is bumped before each notify, so notifications get ids 1, 2, 3
     * and so on, and none replaces an earlier one.
     */
    static int notificationId = 0;

    @Inject
    AppPreferences tokenStore;

    @Override
    public void onCreate() {
        // Injection follows super.onCreate and fills tokenStore before onNewToken can use it.
        super.onCreate();
        ((BranebexApplication) getApplication()).getAppComponent().inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        String fcmMessageId = remoteMessage.getMessageId();
        Util.logMessage("BranebexFirebaseMessagingService", "\nFCM_ID : " + fcmMessageId + "\nNotification message :" + remoteMessage.getNotification() + "\nData:" + remoteMessage.getData());

        // Any exception from parsing or dispatch, such as malformed JSON, is dropped, so that
        // message yields no notification and no stored payload.
        try {

            // Data messages win: only the first entry the data map's iterator returns is parsed,
            // and its value must be FCMPayload JSON. A message with neither data nor a
            // notification is ignored.
            if(remoteMessage.getData().size()>0){
                Map.Entry<String, String> entry = remoteMessage.getData().entrySet().iterator().next();
                String value = entry.getValue();
                dispatchPayload(new Gson().fromJson(value, FCMPayload.class));
            }
            else if(remoteMessage.getNotification()!=null){
                // For a notification message, the body text itself is expected to hold the payload
                // JSON.
                String message = remoteMessage.getNotification().getBody();
                dispatchPayload(new Gson().fromJson(message, FCMPayload.class));
            }


        }catch(Exception ignored){}

    }



    @Override
    public void onNewToken(String s) {

        Util.logMessage("BranebexFirebaseMessagingService", "FCM_TOKEN refreshed");
        storeToken(s);
    }




    /**
     * @param payload FCM Payload
     * shows a notification and hands the payload to FCMPayloadHandlerService
     */
    private void dispatchPayload(FCMPayload payload){

        // display notification
        showNotification("Product " + (Util.isEmpty(payload.getPname())?"":payload.getPname())+ "  " + (Util.isEmpty(payload.getMsg())?(payload.getResult() == 1?"accepted":"rejected"):payload.getMsg()));

        // insert into DB via FCMPayloadHandlerService
        Intent intent = new Intent(BranebexFirebaseMessagingService.this, FCMPayloadHandlerService.class);
        intent.putExtra("product_payload", payload);
        startService(intent);

    }


    /**
     * Keeps the token and sets the updated flag in AppPreferences; nothing here sends the token
     * anywhere.
     */
    private void storeToken(String token)
    {
        tokenStore.setFcmToken(token);
        tokenStore.setFcmTokenUpdated(true);
    }

    /**
     * @param message message to show
     * show local-notifications
     */
    private void showNotification(String message){

        // One channel id both builds the notification and, on Oreo and later, creates the channel,
        // so the two always match.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.notification_icon)
                        .setContentTitle("Sample Care")
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists adds no second channel, so this can run
            // before every notification.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "SampleCareChannel",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(++notificationId /* ID of notification */, notificationBuilder.build());
    }


}
