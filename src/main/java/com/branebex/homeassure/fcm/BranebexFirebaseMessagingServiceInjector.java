/*
 * Assigns the AppPreferences directly to the service's package-visible tokenStore field; this is
 * how the service's onCreate injection fills it.
 */
package com.branebex.homeassure.fcm;

import com.branebex.homeassure.preferences.AppPreferences;

public final class BranebexFirebaseMessagingServiceInjector {
    public static void inject(BranebexFirebaseMessagingService branebexFirebaseMessagingService, AppPreferences tokenStore) {
        branebexFirebaseMessagingService.tokenStore = tokenStore;
    }
}
