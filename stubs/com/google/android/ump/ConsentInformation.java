// Stand-in for the User Messaging Platform: the consent status of this install (one per process).
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    private volatile int consentStatus = ConsentStatus.NOT_REQUIRED;

    ConsentInformation() {}

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // Always succeeds and ignores params; the real call fetches status over the network.
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    public int getConsentStatus() { return consentStatus; }

    public boolean canRequestAds() { return consentStatus != ConsentStatus.REQUIRED; }

    void setConsentStatus(int status) { consentStatus = status; }

    /** A shown form collects consent from a user who needed to give it. */
    void formDismissed() {
        if (consentStatus == ConsentStatus.REQUIRED || consentStatus == ConsentStatus.UNKNOWN) consentStatus = ConsentStatus.OBTAINED;
    }

    public @interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
