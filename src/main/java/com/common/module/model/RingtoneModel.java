/*
 * Plain mutable holder of five values: a message, a sound name, an integer volume, and vibrate and
 * gradual-increase flags. It does not implement Parcelable, so unlike AdDataResponse it cannot be
 * written to a Parcel.
 */
package com.common.module.model;

public final class RingtoneModel {

    private boolean gradualIncrease;
    private String msg;
    private String soundName;
    private int volume;
    private boolean isVibrate;

    /**
     * Stores each argument as given, with no null check on the strings and no range check on
     * volume, so callers must keep volume within the range its consumers expect.
     */
    public RingtoneModel(String msg, String soundName, int volume, boolean isVibrate, boolean gradualIncrease) {
        this.msg = msg;
        this.soundName = soundName;
        this.volume = volume;
        this.isVibrate = isVibrate;
        this.gradualIncrease = gradualIncrease;
    }

    public final boolean getGradualIncrease() {
        return this.gradualIncrease;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final String getSoundName() {
        return this.soundName;
    }

    public final int getVolume() {
        return this.volume;
    }

    public final boolean isVibrate() {
        return this.isVibrate;
    }

    public final void setGradualIncrease(boolean gradualIncrease) {
        this.gradualIncrease = gradualIncrease;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    public final void setVibrate(boolean isVibrate) {
        this.isVibrate = isVibrate;
    }

    public final void setVolume(int volume) {
        this.volume = volume;
    }
}
