// Stand-in for Firebase Analytics (not served here): only the members this app calls.
package com.google.firebase.analytics;

import android.content.Context;

/** No analytics service here: user properties are not sent anywhere. */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Does nothing; Firebase Analytics records the property for this user.
     */
    public void setUserProperty(String name, String value) {
    }
}
