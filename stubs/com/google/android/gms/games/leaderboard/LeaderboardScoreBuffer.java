// Stand-in for Google Play games services (not served here): only the members this app calls.
package com.google.android.gms.games.leaderboard;

import java.util.List;

/** The scores of a LoadScoresResult. */
public final class LeaderboardScoreBuffer {

    private final List<LeaderboardScore> scores;

    public LeaderboardScoreBuffer(List<LeaderboardScore> scores) {
        this.scores = scores;
    }

    public int getCount() {
        return scores.size();
    }

    public LeaderboardScore get(int position) {
        return scores.get(position);
    }
}
