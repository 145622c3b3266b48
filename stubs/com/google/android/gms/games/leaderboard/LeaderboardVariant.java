// Stand-in for Google Play games services (not served here): only the members this app calls.
package com.google.android.gms.games.leaderboard;

/** Which scores of a leaderboard: time span and collection. */
public interface LeaderboardVariant {

    int TIME_SPAN_ALL_TIME = 2;
    int COLLECTION_PUBLIC = 0;
}
