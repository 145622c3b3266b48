/*
 * Robolectric tests for the destination flow, run against a server started through
 * Hote.demarrerServeur. They cover searching the city list, the pricing screen with a store that
 * refuses purchases, and a bought city's offline pack being downloaded, opened, stopped and
 * erased. Shared package-private helpers walk to the list, search it, mark a city bought through
 * Ville, and poll DownloadManager until the service is idle. Downloads land under the app's files
 * directory, which the third test inspects directly.
 */
package com.brameLia.Coeur.Activites;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.Objects.SQLLite.Ville;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Services.DownloadManager;

import java.io.File;

import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoixDestinationTest {

    /** The user searches a city by name in the destination list; a city without its pack opens the pricing screen. */
    @Test
    public void rechercheParNomPuisEcranDesTarifs() throws Exception {
        Activity liste = jusquALaListe();
        // Lowercase "lorv" is expected to match Lorvanne and hide Brisemont, so the search is
        // checked as partial and case-insensitive.
        View ville = chercher(liste, "lorv");
        String ecran = Hote.ecran(liste);
        assertTrue(ecran, ecran.contains("Lorvanne") && !ecran.contains("Brisemont"));
        // Lorvanne is not bought here, so the tap leads to ChoixPricingActivity rather than to the
        // tabs.
        ville.performClick();
        Activity tarifs = Hote.suivant(5000);
        assertTrue(String.valueOf(tarifs), tarifs instanceof ChoixPricingActivity);
        assertEquals("Lorvanne", ((TextView) tarifs.findViewById(R.id.pricingNomVilleSelected)).getText().toString());
    }

    /** Buying one city or all cities: the store refuses, the city stays locked, and "go online" still opens it. */
    @Test
    public void achatRefuseParLeMagasinLaVilleResteFermee() throws Exception {
        Activity liste = jusquALaListe();
        chercher(liste, "Lorvanne").performClick();
        Activity tarifs = Hote.suivant(5000);
        // The wait lets the price text be filled before it is read.
        Hote.attendre(1000);
        // The price is compared exactly as displayed, including the comma and the euro sign.
        assertEquals("2,99 €", ((TextView) tarifs.findViewById(R.id.activity_achat_text_prix_achat_une_ville)).getText().toString());
        tarifs.findViewById(R.id.activity_achat_layout_achat_une_ville).performClick();
        Hote.attendre(500);
        tarifs.findViewById(R.id.activity_achat_layout_achat_toutes_les_villes).performClick();
        Hote.attendre(500);
        // After both refused purchases neither city 2 nor city 1 is marked bought. The buy
        // container stays visible and the go buttons stay hidden.
        assertFalse(Ville.getVilleForid(2).getAchete());
        assertFalse(Ville.getVilleForid(1).getAchete());
        assertEquals(View.VISIBLE, tarifs.findViewById(R.id.activity_achat_conteneur_bouton_achat).getVisibility());
        assertEquals(View.GONE, tarifs.findViewById(R.id.activity_achat_conteneur_boutons_go).getVisibility());

        // The free route still opens the tabs while the city is unbought.
        tarifs.findViewById(R.id.activity_achat_btn_go_free).performClick();
        assertTrue(Hote.suivant(20000) instanceof TabActivityWrapper);
    }

    /**
     * A bought city's pack: downloaded from the tabs' action-bar banner (pricing screen, "offline") into the app's files; the city
     * then opens from the list after its downloads; in the offline manager the pack is erased, downloaded
     * again and stopped.
     */
    @Test
    public void paquetHorsLigneTelechargeEffaceArrete() throws Exception {
        Activity onglets = Hote.jusquAuxOnglets();
        // After this purchase the city's pack folder is Gravignon/1 under the app's files
        // directory, and it must be absent before any download.
        acheter(1);
        File dossier = new File(MonumentTrackerApplication.context.getFilesDir(), "Gravignon/1");
        assertFalse(dossier.exists());
        TextView bandeau = (TextView) ((AppCompatActivity) onglets).getSupportActionBar().getCustomView().findViewById(R.id.txtTopBar);
        // With a bought city that lacks its pack, the action-bar banner shows the offline prompt
        // string, and tapping it opens the pricing screen.
        assertEquals(onglets.getString(R.string.text_banniere_offline_push), bandeau.getText().toString());
        bandeau.performClick();
        Activity tarifs = Hote.suivant(5000);
        assertTrue(String.valueOf(tarifs), tarifs instanceof ChoixPricingActivity);
        TextView horsLigne = (TextView) tarifs.findViewById(R.id.activity_achat_btn_go_offline);
        horsLigne.performClick();
        // The button label switches to the in-progress string right after the click, before the
        // download ends.
        assertEquals(tarifs.getString(R.string.activity_achat_bouton_go_offline_en_cours), horsLigne.getText().toString());
        attendreFinDuService();
        // A complete pack has the map file plus non-empty images and audio folders.
        assertTrue(new File(dossier, "maps/carte.map").exists());
        assertTrue(new File(dossier, "images").list().length > 0);
        assertTrue(new File(dossier, "audio").list().length > 0);

        // The city now has its pack: from the list it opens the tabs after its downloads.
        Activity liste = jusquALaListe();
        assertEquals(View.VISIBLE, liste.findViewById(R.id.boutonGestionOfflines).getVisibility());
        chercher(liste, "Brisemont").performClick();
        assertTrue(Hote.suivant(20000) instanceof TabActivityWrapper);

        // The offline manager lists the bought cities: stopping one city's download leaves the other's
        // pack in place; a tap on a city with its pack erases it.
        acheter(2);
        liste.findViewById(R.id.boutonGestionOfflines).performClick();
        Activity gestion = Hote.suivant(5000);
        assertTrue(String.valueOf(gestion), gestion instanceof GestionOfflinesDestinationsActivity);
        // Brisemont already has its pack and shows a delete button. Lorvanne, just bought, shows
        // the download container instead.
        View brisemont = ligne(gestion, "Brisemont"), lorvanne = ligne(gestion, "Lorvanne");
        assertEquals(View.VISIBLE, brisemont.findViewById(R.id.deleteButton).getVisibility());
        assertEquals(View.VISIBLE, lorvanne.findViewById(R.id.conteneurTelechargerOffline).getVisibility());
        lorvanne.performClick();
        // Polls up to 100 times, waiting 20 each time, until the service reports it is working on
        // city 2.
        for (int i = 0; i < 100 && !DownloadManager.isServiceBusyWith(2); i++) Hote.attendre(20);
        assertTrue(DownloadManager.isServiceBusyWith(2));
        // A second tap on the downloading row stops it, and the service is idle right away.
        lorvanne.performClick();
        assertFalse(DownloadManager.isServiceBusy());
        Hote.attendre(3000);
        // After the wait Brisemont's map is still there, so stopping one city's download left the
        // other city's pack alone.
        assertTrue(new File(dossier, "maps/carte.map").exists());

        // A tap on a row that has its pack erases that city's folder once the service finishes.
        brisemont.performClick();
        attendreFinDuService();
        assertFalse(dossier.exists());
    }

    /** The offline manager's row of the city. */
    static View ligne(Activity gestion, String nom) {
        // Only rows currently laid out are children, so a city below the visible area is not
        // found.
        android.support.v7.widget.RecyclerView liste = (android.support.v7.widget.RecyclerView) gestion.findViewById(R.id.list_villes_choix_destination);
        for (int i = 0; i < liste.getChildCount(); i++) {
            View l = liste.getChildAt(i);
            // Matches the row title ignoring case. The error includes the whole screen text to
            // show what was listed.
            if (((TextView) l.findViewById(R.id.titreElement)).getText().toString().equalsIgnoreCase(nom)) return l;
        }
        throw new AssertionError(nom + " absent de " + Hote.ecran(gestion));
    }

    /** The path to the destination list: privacy accepted, startup sync. */
    static Activity jusquALaListe() throws Exception {
        Hote.demarrerServeur();
        Activity a = Hote.lancer();
        // When the first activity is not finishing, the privacy box is ticked and start is
        // pressed; when it is already finishing, that step is skipped.
        if (!a.isFinishing()) {
            ((CheckBox) a.findViewById(R.id.check_box_privacy)).setChecked(true);
            a.findViewById(R.id.btnStartPrivacy).performClick();
        }
        // Follows up to three activity changes, each with a 20000 limit, until the destination
        // list appears. If it never does, the assert fails and names the activity reached.
        for (int i = 0; i < 3 && !(a instanceof ChoixDestinationActivity); i++) a = Hote.suivant(20000);
        assertTrue(String.valueOf(a), a instanceof ChoixDestinationActivity);
        return a;
    }

    /** Types the name in the list's search field; returns the (only) city left. */
    static View chercher(Activity liste, String nom) throws Exception {
        liste.findViewById(R.id.boutonRechercher).performClick();
        ((EditText) liste.findViewById(R.id.activity_selection_ville_champ_recherche)).setText(nom);
        Hote.attendre(300);
        // findViewById returns the first view with this id, so the filter must leave the wanted
        // city in that first slot.
        return liste.findViewById(R.id.conteneurVilleUne);
    }

    /** The city is marked bought through the model, as a purchase would. */
    static void acheter(int idVille) throws Exception {
        // A one-slot array lets the anonymous callback set a flag this method can read, because
        // captured locals must be effectively final.
        final boolean[] fait = {false};
        Ville.acheterVille(idVille, new Ville.AchatVille() {
            @Override
            public void onVilleAchete(Integer id) {
                fait[0] = true;
            }
        });
        // Waits up to 100 × 20 for the callback. The assertion then reads the stored flag whether
        // or not the callback ran.
        for (int i = 0; i < 100 && !fait[0]; i++) Hote.attendre(20);
        assertTrue(Ville.getVilleForid(idVille).getAchete());
    }

    static void attendreFinDuService() throws Exception {
        // The first wait gives the service time to report busy, so the loop below does not pass
        // before the download starts.
        Hote.attendre(300);
        // Then polls up to 300 times, waiting 100 each time, until the service reports idle.
        for (int i = 0; i < 300 && DownloadManager.isServiceBusy(); i++) Hote.attendre(100);
        assertFalse(DownloadManager.isServiceBusy());
    }
}
