/*
 * Wraps one MediaPlayer that is prepared asynchronously from a path or URL. Two flags connect the
 * calls: estPret becomes true in onPrepared, and lectureDemandee records that playback was asked
 * for. This lets start() called before preparation finishes be carried out in onPrepared.
 * Preparation errors are not handled here, so a source that never prepares leaves a start()
 * request pending.
 */
package com.brameLia.Coeur.Utilities;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;

/**
 * Lecteur d'un fichier audio : le chemin du fichier hors ligne, ou son URL sur le serveur audio
 * (voir Monument.getAudioFileNameForMonument). Le fichier est préparé dès la création ; start()
 * demandé avant la fin de la préparation lance la lecture dès qu'elle est prête.
 */
public class AudioAssetUtilities {

    private Activity activity;
    private MediaPlayer mediaPlayer;
    /**
     * Guards every call that needs a prepared player, because start(), pause() and seekTo() are
     * not valid before preparation.
     */
    private boolean estPret = false;
    /**
     * Set by start() and cleared by stop(), destroy() and the end of playback. It is the pending
     * request that onPrepared acts on.
     */
    private boolean lectureDemandee = false;

    public AudioAssetUtilities(Activity activity, String fileName) {
        this.activity = activity;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        estPret = true;
                        if (lectureDemandee) {
                            mp.start();
                        }
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    lectureDemandee = false;
                }
            });
            mediaPlayer.setDataSource(fileName);
            // Returns at once. estPret only becomes true later, in onPrepared on the player's
            // callback thread.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public boolean isPlaying() {
        try {
            // Also true while a requested playback is still waiting for preparation, so a play
            // button shows as playing right after start().
            return lectureDemandee || (mediaPlayer != null && mediaPlayer.isPlaying());
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            return false;
        }
    }

    public void start() {
        try {
            lectureDemandee = true;
            // Before preparation this call only records the request, and onPrepared starts the
            // playback.
            if (estPret) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Arrête la lecture et revient au début, pour que le prochain start() reprenne du début.
     */
    public void stop() {
        try {
            lectureDemandee = false;
            // Called before preparation, this only cancels the pending request. Pausing and going
            // back to 0 gives a stop that the same prepared player can restart.
            if (estPret && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public void destroy() {
        try {
            lectureDemandee = false;
            // Cleared before release so later start() or stop() calls do not touch the released
            // player.
            estPret = false;
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }
}
