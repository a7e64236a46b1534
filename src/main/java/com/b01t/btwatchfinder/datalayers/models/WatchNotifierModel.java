/*
 * Mutable bundle that pairs a message, a vibration count and a sound name with the
 * NotificationHistoryModel they belong to. Each field can be replaced through its setter after
 * construction, but the attached history record itself cannot be changed.
 */
package com.b01t.btwatchfinder.datalayers.models;

import androidx.annotation.NonNull;

public final class WatchNotifierModel {
    @NonNull
    private String msg;
    /**
     * A plain int with no range check, so any value, including zero or a negative number, is
     * accepted.
     */
    private int vibrateCount;
    @NonNull
    private String soundName;
    /**
     * The setter replaces this reference; it never edits the history record that the field points
     * to.
     */
    @NonNull
    private NotificationHistoryModel notificationHistoryModel;

    public WatchNotifierModel(@NonNull String msg, int vibrateCount, @NonNull String soundName, @NonNull NotificationHistoryModel notificationHistoryModel) {
        this.msg = msg;
        this.vibrateCount = vibrateCount;
        this.soundName = soundName;
        this.notificationHistoryModel = notificationHistoryModel;
    }

    @NonNull
    public String getMsg() {
        return msg;
    }

    public void setMsg(@NonNull String msg) {
        this.msg = msg;
    }

    public int getVibrateCount() {
        return vibrateCount;
    }

    public void setVibrateCount(int vibrateCount) {
        this.vibrateCount = vibrateCount;
    }

    @NonNull
    public String getSoundName() {
        return soundName;
    }

    public void setSoundName(@NonNull String soundName) {
        this.soundName = soundName;
    }

    @NonNull
    public NotificationHistoryModel getNotificationHistoryModel() {
        return notificationHistoryModel;
    }

    public void setNotificationHistoryModel(@NonNull NotificationHistoryModel notificationHistoryModel) {
        this.notificationHistoryModel = notificationHistoryModel;
    }
}
