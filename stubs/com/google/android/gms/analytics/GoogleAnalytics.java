// Stand-in for Google Analytics of Play services (not served here): only the members this app calls.
package com.google.android.gms.analytics;

import android.content.Context;

/** No analytics service here: trackers are made but send nothing. */
public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void setLocalDispatchPeriod(int seconds) {
    }

    public Tracker newTracker(String trackingId) {
        // The tracking id is ignored; Google Analytics ties the tracker to it.
        return new Tracker();
    }
}
