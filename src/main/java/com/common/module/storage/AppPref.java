/*
 * Keeps the app's settings in one private SharedPreferences file named after the package, behind a
 * single instance that Companion.initialize creates and getInstance returns. getValue picks the
 * typed getter from the runtime type of its default, and setValue picks the typed putter from the
 * value's type, so a key must be read with a default of the same type it was written with.
 */
package com.common.module.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file; getValue reads the type of its default.
 */
public final class AppPref {
    public static AppPref instance;
    public static final Companion Companion = new Companion();
    private final SharedPreferences sharedPreferences;

    private AppPref(Context context) {
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Returns null until Companion.initialize has run, so initialize must come before any caller
     * uses the settings.
     */
    public static AppPref getInstance() {
        return instance;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, T defaultValue) {
        Object value;
        // Any default other than Boolean, Integer or Long takes the String branch. A null default
        // therefore reads a string, and a Float default fails the cast.
        if (defaultValue instanceof Boolean) {
            value = sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = sharedPreferences.getLong(key, (Long) defaultValue);
        } else {
            value = sharedPreferences.getString(key, (String) defaultValue);
        }
        return (T) value;
    }

    public void setValue(String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // A null value also lands here, and putString with null removes the key.
            editor.putString(key, (String) value);
        }
        // apply updates the in-memory map at once and writes the file later, so a getValue right
        // after this sees the new value.
        editor.apply();
    }

    public static final class Companion {
        public void initialize(Context context) {
            // The instance lives as long as the process, so it holds the application context
            // rather than the caller's Activity.
            instance = new AppPref(context.getApplicationContext());
        }
    }
}
