// Stand-in for the YouTube Android Player API (not served here): only the members this app calls.
package com.google.android.youtube.player;

/** A YouTube player, given to OnInitializedListener once it is ready. */
public interface YouTubePlayer {

    enum PlayerStyle {
        MINIMAL
    }

    /**
     * Empty here; the YouTube API's Provider declares initialize(developerKey, listener).
     */
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult error);
    }

    void setPlayerStyle(PlayerStyle style);

    void cueVideo(String videoId);

    void play();

    void release();
}
