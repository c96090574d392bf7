/*
 * Caches app-wide strings and flags in a private preferences file named after the app's package,
 * through one eager singleton. getInstance opens the preferences and their editor on its first
 * call and returns the same object every time, so it must be called before any other method. The
 * named setters commit synchronously, while writeBoolean applies in the background. Each string
 * getter returns null and each flag getter returns false until a value has been stored.
 */
package com.bratanor.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesGlobal {


    public  static final String PREF_KEY_APP_AUTO_START = "appAutoStart";
    private static SharedPreferencesGlobal sharedPreferencesGlobal = new SharedPreferencesGlobal();
    private static SharedPreferences mMyPreferences;
    private static final String ABOUT_US_DATA = "aboutUsData";
    private static final String CONTACT_US_DATA = "contactUsData";
    private static final String HOME_DATA = "homeData";
    private static final String USER_GUIDELINE_DATA = "userguidelinedata";
    private static final String IS_USERGUIDELINEDATA_SHOWN = "IS_USERGUIDELINEDATA_SHOWN" ;
    private static final String IS_USERGLOCATION_PERMISSION = "IS_USERGLOCATION_PERMISSION" ;
    private static final String IS_USERSHOPIN = "IS_USERSHOPIN" ;
    private static SharedPreferences.Editor editor;
    private SharedPreferencesGlobal() {
    }

    /**
     * The preferences are opened only while the static field is null, so later contexts passed in
     * have no effect.
     */
    public static SharedPreferencesGlobal getInstance(Context context) {
        if (mMyPreferences == null) {
            mMyPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            editor = mMyPreferences.edit();
        }
        return sharedPreferencesGlobal;
    }


    /**
     * Static and relying on the editor that getInstance creates, so calling it before any
     * getInstance throws on the null editor; apply returns before the write reaches disk, unlike
     * the commit used by the other setters.
     */
    public static void writeBoolean( Context context, String key, boolean value) {
        editor.putBoolean(key,value);
        editor.apply();
    }
    public void saveAboutUsData(String data){
        editor.putString(ABOUT_US_DATA, data);
        editor.commit();
    }
    public String getAboutUsData(){
        return mMyPreferences.getString(ABOUT_US_DATA, null);
    }

    public void saveContactUsData(String data){
        editor.putString(CONTACT_US_DATA, data);
        editor.commit();
    }
    public String getContactUsData(){
        return mMyPreferences.getString(CONTACT_US_DATA, null);
    }

    public void saveHomeData(String data){
        editor.putString(HOME_DATA, data);
        editor.commit();
    }
    public String getHomeData(){
        return mMyPreferences.getString(HOME_DATA, null);
    }

    public void saveUserGuideLine(String data){
        editor.putString(USER_GUIDELINE_DATA, data);
        editor.commit();
    }
    /**
     * Stored under its own key, separate from the guideline text saved by saveUserGuideLine.
     */
    public void setIsUserguidelinedataShown(boolean data){
        editor.putBoolean(IS_USERGUIDELINEDATA_SHOWN, data);
        editor.commit();
    }
    public boolean getIsUserguidelinedataShown(){
        return mMyPreferences.getBoolean(IS_USERGUIDELINEDATA_SHOWN, false);
    }
    public String getUserGuidelineData(){
        return mMyPreferences.getString(USER_GUIDELINE_DATA, null);
    }

    public boolean getIsUserglocationPermission(){
        return mMyPreferences.getBoolean(IS_USERGLOCATION_PERMISSION, false);
    } public void setIsUserglocationPermission(boolean data){
        editor.putBoolean(IS_USERGLOCATION_PERMISSION, data);
        editor.commit();
    } public boolean getIsUserShopIn(){
        return mMyPreferences.getBoolean(IS_USERSHOPIN, false);
    } public void setIsUserShopIn(boolean data){
        editor.putBoolean(IS_USERSHOPIN, data);
        editor.commit();
    }
}
