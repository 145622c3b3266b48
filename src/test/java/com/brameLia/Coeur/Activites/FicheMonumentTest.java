/*
 * Opens a monument sheet from the push list and checks its photo, text, audio button, video page,
 * wish-list toggle and related monuments. A related monument opens a new sheet that replaces the
 * current one, and its special offer leads to the activity sheet. The audio provider is set first
 * so the sheet's player can prepare its source. ouvrirLigne is public so that other sheet tests
 * can reuse it.
 */
package com.brameLia.Coeur.Activites;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.Objects.SQLLite.WishList;
import com.brameLia.Coeur.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class FicheMonumentTest {

    /** A row of the list opens the sheet: photo, text, audio, video page, contacts; a related monument opens its own sheet with its offer. */
    @Test
    public void ficheEtMonumentAssocie() throws Exception {
        // Must come before the sheet opens; Robolectric's media player cannot prepare a source
        // unless media info has been set for it.
        lecteurAudio();
        Activity onglets = Hote.jusquAuxOnglets();
        Hote.position(45.1870, 3.1040);
        Hote.attendre(1500);
        Activity fiche = ouvrirLigne(onglets, "Pont des Tanneurs");
        String ecran = Hote.ecran(fiche);
        assertTrue(ecran, ecran.contains("imageViewFicheMonument") && ecran.contains("Pont de pierre à trois arches") && ecran.contains("Quai de la Sorvelle"));
        fiche.findViewById(R.id.imgAudioFicheMonument).performClick();
        Hote.attendre(300);
        // The button's image must now be the stop drawable, which shows that playback started.
        assertEquals(R.drawable.fiche_poi_audio_stop, shadowOf(((ImageView) fiche.findViewById(R.id.imgAudioFicheMonument)).getDrawable()).getCreatedFromResId());

        // the media pager: photo, then the video page (the YouTube player is missing on this device)
        android.support.v4.view.ViewPager medias = (android.support.v4.view.ViewPager) fiche.findViewById(R.id.viewpager);
        // Page 1 of the media pager is the video page.
        medias.setCurrentItem(1);
        Hote.attendre(300);
        android.support.v4.app.Fragment video = null;
        // Keeps the last FragmentVideo among the sheet's fragments; the assertion below fails if
        // there is none.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) fiche).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.brameLia.Coeur.FicheMonument.FragmentVideo) video = f;
        }
        // Two pages only, and the video fragment must be resumed, visible to the user, and holding
        // its player container view.
        assertTrue(medias.getAdapter().getCount() == 2 && video.isResumed() && video.getUserVisibleHint() && video.getView().findViewById(R.id.youtubeFragmentVideo) != null);

        // the "to see" toggle of the sheet
        boolean avaitEnvie = WishList.isMonumentInWishList(102);
        fiche.findViewById(R.id.imgAddToListFicheMonument).performClick();
        assertEquals(!avaitEnvie, WishList.isMonumentInWishList(102));

        // "À voir aussi": the belfry, whose sheet shows the linked guided tour
        RecyclerView associes = (RecyclerView) fiche.findViewById(R.id.recycler_view);
        associes.getChildAt(0).findViewById(R.id.imageViewMonumentAssocie).performClick();
        Activity beffroi = Hote.suivant(3000);
        // Opening a related monument finishes the sheet it was opened from.
        assertTrue(fiche.isFinishing());
        Hote.attendre(500);
        ecran = Hote.ecran(beffroi);
        assertTrue(ecran, ecran.contains("Tour de guet du XIVe siècle") && ecran.contains("01 02 03 04 10") && ecran.contains("(3 avis)")
                && ecran.contains("Une heure trente sur le chemin de ronde"));
        beffroi.findViewById(R.id.wrapper_offre_special_liee).performClick();
        Activity offre = Hote.suivant(3000);
        assertTrue(offre instanceof FicheActivite);
        assertTrue(Hote.ecran(offre).contains("Visite guidée des remparts"));
    }

    /** The host's media player reads any audio source as one second of sound. */
    private static void lecteurAudio() {
        // Every source gets a duration of 1000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Taps the row of the push list whose title is titre and returns the screen it opens. */
    public static Activity ouvrirLigne(Activity onglets, String titre) throws Exception {
        // The row lookup comes from SeRendreSurCeLieuTest; the sheet is whatever activity starts
        // within 3 s.
        SeRendreSurCeLieuTest.ligne(onglets, titre).performClick();
        return Hote.suivant(3000);
    }
}
