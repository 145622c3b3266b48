/*
 * Shows a dialog that plays the audio guide for one monument, using the popup field and the
 * display and hide methods that the class relies on. The constructor first calls createPopup,
 * which builds and shows the dialog, finds the three image views, hides both audio controls and
 * wires the close icon. Only then does the constructor check whether the monument has audio. If it
 * does, it creates an AudioAssetUtilities for the file and reveals a play/stop toggle. Closing
 * through the icon hides the dialog, notifies the caller and stops playback, while destroy does
 * the same cleanup without notifying anyone.
 */
package com.brameLia.Coeur.Popup;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.AudioAssetUtilities;
import com.brameLia.Coeur.Utilities.DebugUtilities;

import java.io.File;

public class PopupCircuitAudio extends Popup {

    //region TEXT TO SPEECH ELEMENT
    private ImageView                closeTextToSpeechIcon;
    /**
     * Play/stop toggle; it stays hidden unless the monument has audio.
     */
    private ImageView                controlTextToSpeech;
    private ImageView                recommencerControlTextToSpeech;
    /**
     * Released and reset to null both by the close icon and by destroy, so a second cleanup skips
     * it.
     */
    private MediaPlayer              mediaPlayer=null;
    //endregion
    private Integer idMonument;

    /**
     * Called once the close icon has hidden the dialog, before audio is stopped.
     */
    private onPopupBoutonContinuerClick interfaceElement;
    private Activity                    activity;
    /**
     * Stays null when the monument has no audio, which is why close and destroy check it before
     * use.
     */
    private AudioAssetUtilities         audioAssetUtilities;

    /**
     * createPopup must run before the availability check, because it assigns controlTextToSpeech
     * and the other views used below; the dialog is therefore already on screen while audio is
     * being set up.
     */
    public PopupCircuitAudio(Integer idMonument,final Activity activity,onPopupBoutonContinuerClick interfaceElement)
    {
        this.idMonument = idMonument;
        this.interfaceElement = interfaceElement;
        this.activity         = activity;

        Monument.getAudioFileNameForMonument(idMonument);
        Uri uri = Uri.fromFile(new File(Monument.getAudioFileNameForMonument(idMonument)));

        createPopup();

        // When this is false, the play control keeps the GONE state set in initComponentsOfPopup,
        // so only the close icon is usable.
        if(Monument.isAudioAvailableForMonument(idMonument)) {

            DebugUtilities.displayInConsole("AUDIO AVAILABLE");
            DebugUtilities.displayInConsole("AUDIO : "+Monument.getAudioFileNameForMonument(idMonument));

            audioAssetUtilities = new AudioAssetUtilities(this.activity, Monument.getAudioFileNameForMonument(idMonument));

            controlTextToSpeech.setVisibility(View.VISIBLE);
            recommencerControlTextToSpeech.setVisibility(View.GONE);

            Glide.with(activity).load(R.drawable.audio_play).into(controlTextToSpeech);

            controlTextToSpeech.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // isPlaying decides the action, and the icon then shows the next action:
                        // stopping shows the play icon, starting shows the stop icon.
                        if (audioAssetUtilities.isPlaying()) {
                            audioAssetUtilities.stop();
                            Glide.with(activity).load(R.drawable.audio_play).into(controlTextToSpeech);
                        } else {
                            audioAssetUtilities.start();
                            Glide.with(activity).load(R.drawable.media_icon_stop).into(controlTextToSpeech);
                        }
                    }
                    catch(Exception e)
                    {
                        // A playback failure is reported here and the icon is left unchanged.
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }

                }
            });
        }
        else{

            DebugUtilities.displayInConsole("AUDIO NOT AVAILABLE");
        }
    }

    public void createPopup()
    {
        try {
            popup = new Dialog(activity,R.style.ThemeCustomDialog);
            popup.setContentView(R.layout.activity_faire_circuit_audioguide);
            initComponentsOfPopup();
            setListenerForButtonsOfPopup();

            // Shows the dialog at once; any exception while building it is reported and the dialog
            // is not shown.
            this.display();
        }
        catch(Exception e)
        {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    private void initComponentsOfPopup()
    {
        try {
            closeTextToSpeechIcon          = (ImageView)popup.findViewById(R.id.closeTextToSpeechIcon);
            controlTextToSpeech            = (ImageView)popup.findViewById(R.id.controlTextToSpeech);
            recommencerControlTextToSpeech = (ImageView)popup.findViewById(R.id.recommencerControlTextToSpeech);

            // Both controls start hidden; the constructor reveals only the play control, and only
            // when audio exists.
            controlTextToSpeech.setVisibility(View.GONE);
            recommencerControlTextToSpeech.setVisibility(View.GONE);
        }
        catch(Exception e)
        {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    private void setListenerForButtonsOfPopup()
    {
        try {

            closeTextToSpeechIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{

                        // If hide or the callback throws, the outer catch takes over and the audio
                        // cleanup below does not run.
                        hide();
                        interfaceElement.onButtonClick();

                        try {
                            if(mediaPlayer!=null) {
                                mediaPlayer.release();
                                mediaPlayer=null;
                            }
                            // The null check covers monuments without audio, for which no
                            // AudioAssetUtilities was created.
                            if(audioAssetUtilities!=null && audioAssetUtilities.isPlaying()) {
                                audioAssetUtilities.stop();
                                // Resets the icon so the toggle shows play if the dialog is shown
                                // again.
                                Glide.with(activity).load(R.drawable.audio_play).into(controlTextToSpeech);
                            }
                        }
                        catch(Exception e)
                        {
                            new ExceptionManager(e,MonumentTrackerApplication.context);
                        }
                    }
                    catch(Exception e)
                    {
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                    }
                }
            });

        }
        catch(Exception e)
        {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    /**
     * Same cleanup as the close icon, but without calling interfaceElement and without resetting
     * the icon.
     */
    public void destroy()
    {
        try{
            if(mediaPlayer!=null) {
                mediaPlayer.release();
                mediaPlayer=null;
            }
            if(audioAssetUtilities!=null && audioAssetUtilities.isPlaying()) {
                audioAssetUtilities.stop();
            }
            hide();
        }
        catch(Exception e)
        {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }
}
