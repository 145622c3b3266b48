/*
 * Walks the rating and error-report popups of a monument sheet and checks what the local server
 * recorded. The app is taken to its tabs and given a position, then the bridge's sheet is opened
 * through FicheMonumentTest.ouvrirLigne. Each popup is taken as the latest dialog ShadowDialog saw
 * after its button was clicked, and each step waits a second so the request reaches the server.
 * Monument 102 is the bridge's id on the server, as the recorded report shows.
 */
package com.brameLia.Coeur.Popup;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.brameLia.Coeur.Activites.FicheMonumentTest;
import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AvisEtSignalementTest {

    /** On the sheet the user gives 4 stars, then reports an error: the server keeps both. */
    @Test
    public void noteEtSignalementArriventAuServeur() throws Exception {
        Activity onglets = Hote.jusquAuxOnglets();
        Hote.position(45.1870, 3.1040);
        Hote.attendre(1500);
        Activity fiche = FicheMonumentTest.ouvrirLigne(onglets, "Pont des Tanneurs");

        fiche.findViewById(R.id.LL_donner_avis_rating).performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        note.findViewById(R.id.IV_star4).performClick();
        note.findViewById(R.id.BT_valider_note).performClick();
        Hote.attendre(1000);
        // Validation closes the popup, and the server then holds one rating, 4, for place 102.
        assertFalse(note.isShowing());
        assertEquals("[4]", Hote.serveur.notesDuLieu(102).toString());
        // After rating, the sheet hides its rating entry.
        assertFalse(fiche.findViewById(R.id.LL_donner_avis_rating).isShown());

        fiche.findViewById(R.id.LL_signaler_erreur).performClick();
        Dialog signalement = ShadowDialog.getLatestDialog();
        ((EditText) signalement.findViewById(R.id.ET_contenu_erreur)).setText("Le pont a quatre arches.");
        signalement.findViewById(R.id.BT_envoyer_erreur).performClick();
        Hote.attendre(1000);
        // The report is stored as JSON holding the place id and the typed comment.
        assertEquals("[{\"ID_POI\":102,\"COMMENT\":\"Le pont a quatre arches.\"}]", Hote.serveur.signalements().toString());
    }
}
