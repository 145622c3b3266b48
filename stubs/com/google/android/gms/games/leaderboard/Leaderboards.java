// Stand-in for Google Play games services (not served here): only the members this app calls.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.Collections;

/**
 * Leaderboards of Play games. Play services are not on this device and the client is never
 * connected, so loads answer (on the main thread) with a "not connected" status and no score,
 * a submitted score goes nowhere, and the leaderboard screen cannot be opened.
 */
public final class Leaderboards {

    public interface LoadPlayerScoreResult extends Result {
        LeaderboardScore getScore();
    }

    public interface LoadScoresResult extends Result {
        LeaderboardScoreBuffer getScores();
    }

    private static final Status NON_CONNECTE = new Status(2, "Google Play Jeux n'est pas connecté");

    /**
     * Answers with no server and whatever the arguments, with no score; Play games loads the
     * player's score once connected.
     */
    public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection) {
        return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult() {
            @Override
            public LeaderboardScore getScore() {
                return null;
            }

            @Override
            public Status getStatus() {
                return NON_CONNECTE;
            }
        });
    }

    public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection, int maxResults) {
        return new PendingResult<LoadScoresResult>(new LoadScoresResult() {
            @Override
            public LeaderboardScoreBuffer getScores() {
                return new LeaderboardScoreBuffer(Collections.<LeaderboardScore>emptyList());
            }

            @Override
            public Status getStatus() {
                return NON_CONNECTE;
            }
        });
    }

    /**
     * Does nothing; Play games would send the score to the leaderboard.
     */
    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
    }

    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
        throw new IllegalStateException("Google Play Jeux n'est pas connecté");
    }
}
