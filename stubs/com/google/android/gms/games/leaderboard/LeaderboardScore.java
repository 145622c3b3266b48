// Stand-in for Google Play games services (not served here): only the members this app calls.
package com.google.android.gms.games.leaderboard;

import android.net.Uri;

/** One player's score in a leaderboard. */
public interface LeaderboardScore {

    long getRank();

    String getDisplayScore();

    String getScoreHolderDisplayName();

    Uri getScoreHolderHiResImageUri();
}
