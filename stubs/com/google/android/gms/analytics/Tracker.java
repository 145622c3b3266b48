// Stand-in for Google Analytics of Play services (not served here): only the members this app calls.
package com.google.android.gms.analytics;

/** A tracker that sends nothing (no analytics service here). */
public class Tracker {

    Tracker() {
    }

    /**
     * Does nothing; Google Analytics would report uncaught exceptions.
     */
    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAdvertisingIdCollection(boolean enable) {
    }

    public void enableAutoActivityTracking(boolean enable) {
    }
}
