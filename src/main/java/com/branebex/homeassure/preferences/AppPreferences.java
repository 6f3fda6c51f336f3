/*
 * Wraps one private shared-preferences file with typed getters and setters, then builds named
 * accessors for login state, user identity and the push-messaging token on top of them. Every
 * setter writes through commit, so the value is on disk before the call returns.
 */
package com.branebex.homeassure.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.branebex.homeassure.util.Util;

public class AppPreferences {

    private Context context;
    /**
     * Opened once in the constructor with MODE_PRIVATE, so only this app can read the file.
     */
    private SharedPreferences preferences;

    public AppPreferences(Context ctx){
        this.context = ctx;
        preferences = ctx.getSharedPreferences("com.branebex.homeassure.sharedpreference", Context.MODE_PRIVATE);
    }
    public boolean getBoolean(String key, boolean defaultVal){
        return preferences.getBoolean(key,defaultVal);
    }

    public int getInt(String key, int defaultVal){
        return preferences.getInt(key, defaultVal);
    }

    public String getString(String key, String defaultVal){
        return preferences.getString(key,defaultVal);
    }

    public void putBoolean(String key, boolean  value){
        // Each put opens its own editor and commits a single key; commit blocks the calling thread
        // until the write finishes.
        SharedPreferences.Editor edit= preferences.edit();
        edit.putBoolean(key,value);
        edit.commit();
    }
    public void putInt(String key, int value){
        SharedPreferences.Editor edit= preferences.edit();
        edit.putInt(key,value);
        edit.commit();
    }
    public void putString(String key, String  value){
        SharedPreferences.Editor edit= preferences.edit();
        edit.putString(key,value);
        edit.commit();
    }

    //Common functions
    public boolean isLoggedIn(){
        return getBoolean("LOGIN_SESSION", false);
    }

    public void setLoggedIn(boolean value){
        putBoolean("LOGIN_SESSION", value);
    }

    public int getLoginUserType(){
        // Returns -1 when no user type has been stored yet.
        return getInt("LOGIN_USER_TYPE", -1);
    }

    public void setLoginUserType(int value){
        putInt("LOGIN_USER_TYPE", value);
    }

    public String getUserName(){
        return getString("USER_NAME", "");
    }

    public void setUserName(String value){
        putString("USER_NAME", value);
    }

    public void setUserProfile(String value){
        putString("USER_PROFILE", value);
    }

    public String getUserProfile(){
        return getString("USER_PROFILE", "");
    }

    public void setUserUniqueId(int value){
        putInt("USER_UNIQUE_ID", value);
    }

    public String getUserUniqueId(){
        // Stored as an int but returned as text: a stored 42 comes back as "42", and with nothing
        // stored the default 0 gives "0", never an empty string.
        return "" + getInt("USER_UNIQUE_ID", 0);
    }

    public void setUserToken(String value){
        putString("USER_TOKEN", value);
    }

    public String getUserToken(){
        return getString("USER_TOKEN", "");
    }

    public String getFcmToken(){
        return getString("FCM_TOKEN", "");
    }

    public void setFcmToken(String value){
        putString("FCM_TOKEN", value);
        Util.logMessage("FCM_SAVING", "SAVED");
    }

    public boolean isFcmTokenUpdated(){
        return getBoolean("FCM_TOKEN_UPDATED", false);
    }

    public void setFcmTokenUpdated(boolean value){
        putBoolean("FCM_TOKEN_UPDATED", value);
        // Logs the new flag value after it has been saved.
        Util.logMessage("FCM_SAVING_UPADATED", "SAVED:" + value);

    }


}
