/*
 * Checks the share popup of a monument sheet for both networks. The sheet is opened from the tabs
 * with FicheMonumentTest.ouvrirLigne; each click on its share button shows a chooser dialog, taken
 * as ShadowDialog's latest. The first choice starts an ACTION_SEND activity for result with text
 * and a photo copied into the app's cache. The second goes through the Facebook SDK: its
 * FacebookActivity is started through Hote.suivant so its web dialog shows and can be cancelled,
 * and its result is then handed back to the sheet by hand, since Robolectric does not deliver
 * results itself.
 */
package com.brameLia.Coeur.Popup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

import com.brameLia.Coeur.Activites.FicheMonumentTest;
import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.R;
import com.facebook.internal.WebDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PartageTest {

    /**
     * The share button of the sheet: Twitter's composer gets the text and the monument's photo;
     * Facebook's share dialog gets the photo, and closing it leads back to the sheet.
     */
    @Test
    public void partageTwitterEtFacebookAvecLaPhoto() throws Exception {
        Activity onglets = Hote.jusquAuxOnglets();
        Activity fiche = FicheMonumentTest.ouvrirLigne(onglets, "Pont des Tanneurs");

        fiche.findViewById(R.id.imgPartageFicheMonument).performClick();
        Dialog choix = ShadowDialog.getLatestDialog();
        choix.findViewById(R.id.boutonTwitterPopupSelectionSocialNetwork).performClick();
        Hote.attendre(1500);
        // Only the recorded intent is checked; no sharing app runs.
        ShadowActivity.IntentForResult tweet = shadowOf(fiche).getNextStartedActivityForResult();
        assertEquals(5242, tweet.requestCode);
        assertEquals(Intent.ACTION_SEND, tweet.intent.getAction());
        assertEquals("Découvrez ce lieu !", tweet.intent.getStringExtra(Intent.EXTRA_TEXT));
        Uri photo = tweet.intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(photo.toString(), photo.toString().endsWith("/pont_tanneurs.jpg"));
        // The file behind the URI must decode as an image in the cache directory, not just carry
        // the right name.
        assertNotNull(BitmapFactory.decodeFile(new File(fiche.getCacheDir(), "pont_tanneurs.jpg").getPath()));


        // Facebook: the SDK's feed dialog (web, as no Facebook app is installed) is asked with the
        // photo as link (SDK 4.26 drops the title: "ContentTitle is deprecated in Graph API 2.9").
        fiche.findViewById(R.id.imgPartageFicheMonument).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.boutonFacebookPopupSelectionSocialNetwork).performClick();
        // The SDK starts its own activity for result; the request it carries is read from the
        // intent.
        ShadowActivity.IntentForResult facebook = shadowOf(fiche).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", facebook.intent.getComponent().getClassName());
        // The SDK passes the dialog request under METHOD_ARGS: "action" names the dialog and
        // "params" holds its arguments.
        Bundle demande = facebook.intent.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS");
        assertEquals("feed", demande.getString("action"));
        assertTrue(demande.toString(), demande.getBundle("params").getString("link").endsWith("/photos/pont_tanneurs.jpg"));
        // The web dialog can't reach the service; the user closes it and is back on the sheet.
        Activity web = Hote.suivant(3000);
        Dialog dialogueWeb = ShadowDialog.getLatestDialog();
        assertTrue(dialogueWeb instanceof WebDialog && dialogueWeb.isShowing());
        // Cancelling stands for the user closing the dialog; the SDK activity then finishes with a
        // result.
        dialogueWeb.cancel();
        Hote.attendre(300);
        assertTrue(web.isFinishing());
        // receiveResult delivers the finished activity's result code and data to the sheet's
        // onActivityResult, matched to the original request by its intent.
        shadowOf(fiche).receiveResult(facebook.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        Hote.attendre(300);
        // The sheet stays open and still shows the monument's description.
        assertFalse(fiche.isFinishing());
        assertTrue(Hote.ecran(fiche).contains("Pont de pierre à trois arches"));
    }
}
