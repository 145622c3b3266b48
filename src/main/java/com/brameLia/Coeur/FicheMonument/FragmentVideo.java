/*
 * Shows one YouTube video in a child player fragment declared in the layout. onCreateView inflates
 * the layout and reads the video id from the arguments. onStart then initialises the child player.
 * The player arrives asynchronously in the success callback, which keeps it and cues the id, so
 * youTubePlayer stays null until then. onDestroyView releases the player and drops both
 * references.
 */
package com.brameLia.Coeur.FicheMonument;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

/**
 * Page vidéo de la fiche monument : la vidéo (YouTube) du monument, prête à être lancée.
 */
public class FragmentVideo extends Fragment {

    /**
     * Argument key for the video id; whoever creates this fragment must set the arguments bundle.
     */
    public static final String CURRENT_MONUMENT_VIDEO_NAME = "CURRENT_MONUMENT_VIDEO_NAME_FICHE_MONUMENT";
    /**
     * Empty until onCreateView reads the arguments, so the player callbacks, which come later, see
     * the real id.
     */
    private String idVideoMonument = "";
    private View rootView;
    /**
     * Set only in the success callback; null before that and after onDestroyView.
     */
    private YouTubePlayer youTubePlayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_video_fiche_monument, container, false);
        // getArguments() must not be null; a missing key gives an empty video id.
        idVideoMonument = getArguments().getString(CURRENT_MONUMENT_VIDEO_NAME, "");

        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();

        try {
            // The child fragment must exist under this id in the inflated layout; if it is
            // missing, the call on null throws and the catch below handles it.
            YouTubePlayerSupportFragment youTubePlayerSupportFragment = (YouTubePlayerSupportFragment) getChildFragmentManager()
                    .findFragmentById(R.id.youtubeFragmentVideo);

            youTubePlayerSupportFragment.initialize("YOUR_YOUTUBE_API_KEY",
                    new YouTubePlayer.OnInitializedListener() {

                        @Override
                        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                            try {
                                youTubePlayer = player;
                                // Cued only: the video starts when the user taps it.
                                youTubePlayer.cueVideo(idVideoMonument);
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }

                        @Override
                        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
                            // A failed initialisation is only logged with the video id, and the
                            // page stays without a playing video.
                            DebugUtilities.displayInConsole("VIDEO NON DISPONIBLE : " + idVideoMonument);
                        }
                    });
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (youTubePlayer != null) {
                // Releasing frees the player's resources; nulling the field afterwards keeps a
                // later pass from releasing it twice.
                youTubePlayer.release();
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        youTubePlayer = null;
        rootView = null;
    }
}
