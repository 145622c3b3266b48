// Stand-in for Google Play services (not served here): only the members this app calls.
package com.google.android.gms.common.api;

/** The outcome of a PendingResult. */
public interface Result {
    Status getStatus();
}
