// Stand-in for Google Play games services (not served here): only the members this app calls.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/** Achievements of Play games; the screen needs a connected client, which never happens here. */
public final class Achievements {

    public Intent getAchievementsIntent(GoogleApiClient client) {
        // Always throws; Play games returns the screen intent once connected.
        throw new IllegalStateException("Google Play Jeux n'est pas connecté");
    }
}
