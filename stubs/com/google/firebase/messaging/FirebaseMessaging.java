// Stand-in for Firebase Cloud Messaging: the install's push token, made on demand and held until deleted.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    private String token;

    private FirebaseMessaging() {}

    public static FirebaseMessaging getInstance() { return instance; }

    /** The held token, or a new one (a random UUID) when none is held. */
    public synchronized Task<String> getToken() {
        // A local random UUID; real FCM issues server tokens.
        if (token == null) token = UUID.randomUUID().toString();
        return Tasks.forResult(token);
    }

    /** Drops the held token; the next getToken makes a new one. */
    public synchronized Task<Void> deleteToken() {
        token = null;
        return Tasks.forResult(null);
    }

    /** Whether a token is held (none until getToken, none after deleteToken). */
    public synchronized boolean isTokenHeld() { return token != null; }
}
