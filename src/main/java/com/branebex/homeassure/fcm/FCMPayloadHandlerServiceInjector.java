/*
 * Sets the service's package-visible presenter field; the service's onCreate needs it filled
 * before attachView.
 */
package com.branebex.homeassure.fcm;

public final class FCMPayloadHandlerServiceInjector {
    public static void inject(FCMPayloadHandlerService fcmPayloadHandlerService, FCMContract.Presenter presenter) {
        fcmPayloadHandlerService.presenter = presenter;
    }
}
