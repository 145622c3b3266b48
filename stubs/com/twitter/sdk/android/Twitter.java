// Stand-in for the Twitter Kit (not served here): only the members this app calls.
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.TwitterAuthConfig;

import io.fabric.sdk.android.Kit;

/** The Twitter kit given to Fabric.with (no Twitter service here). */
public class Twitter extends Kit {

    private final TwitterAuthConfig authConfig;

    public Twitter(TwitterAuthConfig authConfig) {
        // The config is only kept here; the real kit authenticates with it.
        this.authConfig = authConfig;
    }
}
