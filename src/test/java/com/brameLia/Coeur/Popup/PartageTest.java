package com.brameLia.Coeur.Popup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;

import com.brameLia.Coeur.Activites.FicheMonumentTest;
import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PartageTest {

    /**
     * The share button of the sheet: Twitter's composer gets the text and the monument's photo.
     * (Facebook is not tried: without a Facebook app id in the manifest the SDK is not initialised
     * and ShareDialog's class initialiser throws an Error the sheet does not catch.)
     */
    @Test
    public void partageTwitterAvecLaPhoto() throws Exception {
        Activity onglets = Hote.jusquAuxOnglets();
        Activity fiche = FicheMonumentTest.ouvrirLigne(onglets, "Pont des Tanneurs");

        fiche.findViewById(R.id.imgPartageFicheMonument).performClick();
        Dialog choix = ShadowDialog.getLatestDialog();
        choix.findViewById(R.id.boutonTwitterPopupSelectionSocialNetwork).performClick();
        Hote.attendre(1500);
        ShadowActivity.IntentForResult tweet = shadowOf(fiche).getNextStartedActivityForResult();
        assertEquals(5242, tweet.requestCode);
        assertEquals(Intent.ACTION_SEND, tweet.intent.getAction());
        assertEquals("Découvrez ce lieu !", tweet.intent.getStringExtra(Intent.EXTRA_TEXT));
        Uri photo = tweet.intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(photo.toString(), photo.toString().endsWith("/pont_tanneurs.jpg"));
        assertNotNull(BitmapFactory.decodeFile(new File(fiche.getCacheDir(), "pont_tanneurs.jpg").getPath()));
    }
}
