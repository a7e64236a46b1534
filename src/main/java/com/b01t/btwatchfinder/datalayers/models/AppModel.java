/*
 * Holds one app's notification settings as stored by MyDao_Impl: row id, display name, package
 * name, vibration count, sound name and the appNotifier flag, plus an icon kept only in memory.
 * Every field can be changed through a plain getter and setter pair.
 */
package com.b01t.btwatchfinder.datalayers.models;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class AppModel {
    /**
     * Is 0 for a model that has not been stored yet; the insert writes 0 as NULL.
     */
    private int id;

    private String appName;

    private String appPackageName;

    private int vibrateCount;
    private String soundName;
    /**
     * Persisted as 1 for true or 0 for false.
     */
    private boolean appNotifier;
    /**
     * Not taken by the constructor and never read or written by MyDao_Impl, so it stays null until
     * setIcon is called, including on every model loaded from the database.
     */
    private Drawable icon;

    public AppModel(int id, @NonNull String appName, @NonNull String appPackageName, int vibrateCount, @NonNull String soundName, boolean appNotifier) {
        this.id = id;
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.vibrateCount = vibrateCount;
        this.soundName = soundName;
        this.appNotifier = appNotifier;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @NonNull
    public String getAppName() {
        return appName;
    }

    public void setAppName(@NonNull String appName) {
        this.appName = appName;
    }

    @NonNull
    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(@NonNull String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public int getVibrateCount() {
        return vibrateCount;
    }

    public void setVibrateCount(int vibrateCount) {
        this.vibrateCount = vibrateCount;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    @NonNull
    public String getSoundName() {
        return soundName;
    }

    public void setSoundName(@NonNull String soundName) {
        this.soundName = soundName;
    }

    public boolean getAppNotifier() {
        return appNotifier;
    }

    public void setAppNotifier(boolean appNotifier) {
        this.appNotifier = appNotifier;
    }
}
