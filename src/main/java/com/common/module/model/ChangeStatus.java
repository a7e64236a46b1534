/*
 * Holds four strings and a suspended flag, and makes them Parcelable so AdDataResponse can nest
 * one through writeParcelable. The Parcel constructor reads description, buttonText, playStoreUrl,
 * appLogo and then isSuspended, the exact order writeToParcel writes them. This order differs from
 * the order the fields are declared in, so keep the two methods matched to each other rather than
 * to the field list.
 */
package com.common.module.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ChangeStatus implements Parcelable {
    /**
     * Found by name when AdDataResponse reads its changeStatus with readParcelable, so it must
     * keep this exact public static name.
     */
    public static final CREATOR CREATOR = new CREATOR();
    private String appLogo;
    private String buttonText;
    private String description;
    private String playStoreUrl;
    private boolean isSuspended;

    /**
     * Leaves every string null and isSuspended false until setters are called.
     */
    public ChangeStatus() {
    }

    public ChangeStatus(Parcel parcel) {
        this();
        this.description = parcel.readString();
        this.buttonText = parcel.readString();
        this.playStoreUrl = parcel.readString();
        this.appLogo = parcel.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        this.isSuspended = parcel.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getAppLogo() {
        return this.appLogo;
    }

    public final String getButtonText() {
        return this.buttonText;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getPlayStoreUrl() {
        return this.playStoreUrl;
    }

    public final boolean isSuspended() {
        return this.isSuspended;
    }

    public final void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public final void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setPlayStoreUrl(String playStoreUrl) {
        this.playStoreUrl = playStoreUrl;
    }

    public final void setSuspended(boolean isSuspended) {
        this.isSuspended = isSuspended;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.description);
        parcel.writeString(this.buttonText);
        parcel.writeString(this.playStoreUrl);
        parcel.writeString(this.appLogo);
        parcel.writeByte(this.isSuspended ? (byte) 1 : (byte) 0);
    }

    public static final class CREATOR implements Parcelable.Creator<ChangeStatus> {
        private CREATOR() {
        }

        @Override
        public ChangeStatus createFromParcel(Parcel parcel) {
            return new ChangeStatus(parcel);
        }

        @Override
        public ChangeStatus[] newArray(int size) {
            return new ChangeStatus[size];
        }
    }
}
