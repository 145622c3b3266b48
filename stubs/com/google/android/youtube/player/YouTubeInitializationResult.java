// Stand-in for the YouTube Android Player API (not served here): only the members this app calls.
package com.google.android.youtube.player;

/** Why a YouTube player could not start. */
public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
