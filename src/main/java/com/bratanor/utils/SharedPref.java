/*
 * Keeps one process-wide wrapper around a private preferences file for saving strings, floats,
 * booleans and ints, and for saving whole objects as Gson JSON. getInstance must run before any
 * other method, because the static preferences and editor are created only on the first
 * construction. Each save commits synchronously.
 */
package com.bratanor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class SharedPref {
    private static SharedPreferences mMyPreferences;
    private static SharedPref instance;
    private static SharedPreferences.Editor editor;

    /**
     * The null check keeps the preferences and editor from being created twice, since both are
     * static and shared by every caller.
     */
    private SharedPref(Context context) {
        if(mMyPreferences == null) {
            mMyPreferences = context.getSharedPreferences("agastya_agro", context.MODE_PRIVATE);
            editor = mMyPreferences.edit();
        }
    }

    public static synchronized SharedPref getInstance(Context context){
        if(instance == null) {
            instance = new SharedPref(context);
        }
        return instance;
    }

    public void saveString(String key, String value){
        editor.putString(key, value);
        editor.commit();
    }

    public void saveFloat(String key, float value){
        editor.putFloat(key, value);
        editor.commit();
    }

    public void saveBoolean(String key, boolean value){
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Only String and Integer values are written; any other type writes nothing, though commit
     * still runs.
     */
    public void saveValue(String key, Object object){
        if(object instanceof String){
            editor.putString(key, (String) object);
        } else if(object instanceof Integer){
            editor.putInt(key, (Integer) object);
        }
        editor.commit();
    }

    public String getString(String key){
        return mMyPreferences.getString(key, null);

    }
    public Float getFloat(String key){
        // Returns 0 when the key is absent, so a stored 0 and a missing value look the same.
        return mMyPreferences.getFloat(key, 0);

    }

    public boolean getBoolean(String key){
        return mMyPreferences.getBoolean(key, false);
    }

    /**
     * The key is the class's simple name, so an object saved here is found by getModel only when
     * given the same class; a later save of that class overwrites it.
     */
    public void saveModel(Object model){
        Gson gson = new Gson();
        String json = gson.toJson(model);
        saveString(model.getClass().getSimpleName(), json);
    }

    /**
     * Returns null when nothing was saved for this class; otherwise Gson rebuilds the object from
     * the stored JSON.
     */
    public <T> T getModel(Class<T> modelClass){
        Gson gson = new Gson();
        String json = mMyPreferences.getString(modelClass.getSimpleName(), null);
        if(json != null){
            return gson.fromJson(json, modelClass);
        }
        return null;
    }
}
