// Stand-in for the YouTube Android Player API (not served here): only the members this app calls.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The fragment that holds a YouTube player. The YouTube app (the player service) is not on this
 * device: the fragment shows a black area and initialize() reports SERVICE_MISSING.
 */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout zone = new FrameLayout(inflater.getContext());
        zone.setBackgroundColor(Color.BLACK);
        return zone;
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // Fails at once and ignores the key; the YouTube API starts a player when the YouTube app
        // is installed.
        listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING);
    }
}
