/*
 * Carries a list of AdData entries, an error flag, a privacy URL and an optional ChangeStatus
 * between Android components by flattening them into a Parcel. The Parcel constructor must read
 * the four values in the same order writeToParcel writes them (isError, data, privacyUrl,
 * changeStatus), because a Parcel is read back in sequence with no field names.
 */
package com.common.module.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class AdDataResponse implements Parcelable {
    /**
     * Android finds the static CREATOR field by name when unparcelling, so it must stay public,
     * static and named exactly this.
     */
    public static final CREATOR CREATOR = new CREATOR();
    private ArrayList<AdData> data;
    private boolean isError;
    private String privacyUrl;
    private ChangeStatus changeStatus;

    public AdDataResponse() {
        // Gives privacyUrl a starting value for callers that build the object directly; the Parcel
        // constructor then overwrites it with whatever was written.
        this.privacyUrl = "";
    }

    public AdDataResponse(Parcel parcel) {
        this();
        this.isError = parcel.readByte() != 0;
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        this.data = parcel.createTypedArrayList(AdData.CREATOR);
        this.privacyUrl = parcel.readString();
        this.changeStatus = parcel.readParcelable(ChangeStatus.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final ChangeStatus getChangeStatus() {
        return this.changeStatus;
    }

    public final ArrayList<AdData> getData() {
        return this.data;
    }

    public final String getPrivacyUrl() {
        return this.privacyUrl;
    }

    public final boolean isError() {
        return this.isError;
    }

    public final void setChangeStatus(ChangeStatus changeStatus) {
        this.changeStatus = changeStatus;
    }

    public final void setData(ArrayList<AdData> data) {
        this.data = data;
    }

    public final void setError(boolean isError) {
        this.isError = isError;
    }

    public final void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte(this.isError ? (byte) 1 : (byte) 0);
        parcel.writeTypedList(this.data);
        parcel.writeString(this.privacyUrl);
        parcel.writeParcelable(this.changeStatus, flags);
    }

    public static final class CREATOR implements Parcelable.Creator<AdDataResponse> {
        private CREATOR() {
        }

        @Override
        public AdDataResponse createFromParcel(Parcel parcel) {
            return new AdDataResponse(parcel);
        }

        @Override
        public AdDataResponse[] newArray(int size) {
            return new AdDataResponse[size];
        }
    }
}
