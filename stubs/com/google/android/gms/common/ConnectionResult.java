// Stand-in for Google Play services (not served here): only the members this app calls.
package com.google.android.gms.common;

/** Why a GoogleApiClient could not connect. */
public class ConnectionResult {
}
