// Stand-in for Google Play services (not served here): only the members this app calls.
package com.google.android.gms.common.api;

/** An OAuth scope asked for at sign-in. */
public final class Scope {

    private final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }
}
