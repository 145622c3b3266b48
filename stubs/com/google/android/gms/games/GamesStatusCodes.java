// Stand-in for Google Play games services (not served here): only the members this app calls.
package com.google.android.gms.games;

/** Status codes of Play games results. */
public final class GamesStatusCodes {

    public static final int STATUS_OK = 0;
    public static final int STATUS_NETWORK_ERROR_STALE_DATA = 3;
    public static final int STATUS_NETWORK_ERROR_NO_DATA = 4;

    private GamesStatusCodes() {
    }
}
