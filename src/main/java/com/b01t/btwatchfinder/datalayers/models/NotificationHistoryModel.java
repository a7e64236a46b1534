/*
 * Immutable record of one posted notification: id, package and app name, title, text, sbnKey and
 * postTime. All fields are final and set once by the constructor, and only getters are exposed, so
 * an instance can be shared without any holder changing it.
 */
package com.b01t.btwatchfinder.datalayers.models;

import androidx.annotation.NonNull;

public final class NotificationHistoryModel {
    private final int id;
    @NonNull
    private final String packageName;
    @NonNull
    private final String title;
    @NonNull
    private final String text;
    @NonNull
    private final String sbnKey;
    /**
     * Kept as a long; this class applies no unit or conversion to it.
     */
    private final long postTime;
    @NonNull
    private final String appName;

    public NotificationHistoryModel(int id, @NonNull String packageName, @NonNull String title, @NonNull String text, @NonNull String sbnKey, long postTime, @NonNull String appName) {
        this.id = id;
        this.packageName = packageName;
        this.title = title;
        this.text = text;
        this.sbnKey = sbnKey;
        this.postTime = postTime;
        this.appName = appName;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public String getText() {
        return text;
    }

    @NonNull
    public String getSbnKey() {
        return sbnKey;
    }

    public long getPostTime() {
        return postTime;
    }

    @NonNull
    public String getAppName() {
        return appName;
    }
}
