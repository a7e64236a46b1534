package com.common.module.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One category of the ad server's response. Only whether its ad list is present is read, so the
 * entries are kept as Gson parsed them (maps of the server's fields) and written back unchanged.
 */
public final class AdData implements Parcelable {
    /**
     * Parcelable finds this field by name, so it must stay public, static and named CREATOR.
     */
    public static final CREATOR CREATOR = new CREATOR();
    private ArrayList<Object> adsOfThisCategory;

    /**
     * Leaves adsOfThisCategory null, which the ad loader takes as no ads for this category.
     */
    public AdData() {
    }

    /**
     * A list written as null reads back null, so the missing-list case survives a parcel.
     */
    @SuppressWarnings("unchecked")
    public AdData(Parcel parcel) {
        this();
        this.adsOfThisCategory = parcel.readArrayList(AdData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Nothing here writes a file descriptor, so no content flags are set.
        return 0;
    }

    /**
     * Returns the held list itself, so a caller's changes show up in this object.
     */
    public final ArrayList<Object> getAdsOfThisCategory() {
        return this.adsOfThisCategory;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This single write must stay in step with the single read in the Parcel constructor.
        parcel.writeList(this.adsOfThisCategory);
    }

    public static final class CREATOR implements Parcelable.Creator<AdData> {
        private CREATOR() {
        }

        @Override
        public AdData createFromParcel(Parcel parcel) {
            return new AdData(parcel);
        }

        @Override
        public AdData[] newArray(int size) {
            return new AdData[size];
        }
    }
}
