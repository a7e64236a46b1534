// Stand-in for the User Messaging Platform: a consent form; showing it collects consent at once.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentForm {
    private final ConsentInformation info;

    ConsentForm(ConsentInformation info) { this.info = info; }

    /** Posts dismissed(null); a user whose consent was due has now given it (OBTAINED). */
    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        // Shows nothing; the real form displays UI.
        new Handler(Looper.getMainLooper()).post(() -> {
            info.formDismissed();
            listener.onConsentFormDismissed(null);
        });
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
