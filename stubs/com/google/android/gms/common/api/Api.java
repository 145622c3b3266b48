// Stand-in for Google Play services (not served here): only the members this app calls.
package com.google.android.gms.common.api;

/** A Play services API that a GoogleApiClient can be built with. */
public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }
}
