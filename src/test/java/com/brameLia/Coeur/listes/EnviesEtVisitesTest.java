/*
 * Checks on the host, with no account, that a monument row's "to see" and "visited" buttons update
 * the local WishList and CheckIn stores, the Event timeline and the profile map. Hote drives the
 * app and the fake server. InfobulleTest finds and taps the map, and SeRendreSurCeLieuTest finds
 * the row. Because the buttons toggle and Realm may already hold monument 104, every expectation
 * is computed from the state read just before the clicks.
 */
package com.brameLia.Coeur.listes;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameLia.Coeur.Activites.SeRendreSurCeLieuActivite;
import com.brameLia.Coeur.Activites.SeRendreSurCeLieuTest;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Carte.InfobulleTest;
import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.Objects.SQLLite.CheckIn;
import com.brameLia.Coeur.Objects.SQLLite.Event;
import com.brameLia.Coeur.Objects.SQLLite.WishList;
import com.brameLia.Coeur.R;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EnviesEtVisitesTest {

    /**
     * Without an account: the row's "to see" and "visited" buttons store the choice and add a timeline event
     * of their kind; the profile's map shows the place, its bubble takes it off the list and leads to the
     * route; nothing is sent to the server.
     */
    @Test
    public void boutonsDeLaLigneSansCompte() throws Exception {
        Activity onglets = Hote.jusquAuxOnglets();
        Hote.position(45.1870, 3.1040);
        Hote.attendre(1500);
        View ligne = SeRendreSurCeLieuTest.ligne(onglets, "Jardin des Simples");
        ligne.findViewById(R.id.boutonPlus).performClick();
        // Both buttons toggle, so the expected result depends on what was stored before. If 104
        // was already in the wish list, the click removes it and adds no event.
        boolean avaitEnvie = WishList.isMonumentInWishList(104);
        boolean avaitVisite = CheckIn.isMonumentInCheckInList(104);
        int evenements = evenements().size();
        // A snapshot of the server's two lists for account 1, compared again at the end to prove
        // nothing was uploaded.
        String auServeur = Hote.serveur.listeDuCompte(false, 1) + " " + Hote.serveur.listeDuCompte(true, 1);

        ligne.findViewById(R.id.btnAVoir).performClick();
        ligne.findViewById(R.id.btnCollection).performClick();
        Hote.attendre(500);
        assertEquals(!avaitEnvie, WishList.isMonumentInWishList(104));
        assertEquals(!avaitVisite, CheckIn.isMonumentInCheckInList(104));
        // One new event for each list that 104 newly joined. If both were absent, the count rises
        // by 2. The message prints the whole timeline.
        assertEquals(evenements().toString(), evenements + (avaitEnvie ? 0 : 1) + (avaitVisite ? 0 : 1), evenements().size());
        // Only when both were new is the order checked: the wish event is created before the
        // check-in, matching the click order.
        if (!avaitEnvie && !avaitVisite) assertEquals("[WishList 104, CheckIn 104]", evenements().subList(evenements, evenements + 2).toString());

        // the profile's map shows the monuments to see and visited; its bubble leads to the route
        ViewGroup barre = (ViewGroup) onglets.findViewById(R.id.navigationTabBar);
        // The first child of the bottom bar opens the profile, and tab 3 of its sliding tabs holds
        // the map.
        barre.getChildAt(0).performClick();
        Hote.attendre(1000);
        TabLayout onglet = (TabLayout) onglets.findViewById(R.id.sliding_tabs);
        onglet.getTabAt(3).select();
        Hote.attendre(1000);
        MapView carte = InfobulleTest.trouverMapView(onglets.findViewById(R.id.mapview));
        int marqueurs = 0;
        // Markers carry the monument id as their title. There is one per list that now holds 104,
        // so both new gives 2 markers and both removed gives 0.
        for (Overlay o : carte.getOverlays()) if (o instanceof Marker && ((Marker) o).getTitle().equals("104")) marqueurs++;
        assertEquals((avaitEnvie ? 0 : 1) + (avaitVisite ? 0 : 1), marqueurs);
        // With no marker there is nothing to tap, so the bubble checks are skipped.
        if (marqueurs > 0) {
            // Tapping the marker's coordinates opens the bubble, read back as the latest dialog.
            InfobulleTest.toucher(carte, 45.1851, 3.0975);
            Dialog bulle = ShadowDialog.getLatestDialog();
            assertEquals("Jardin des Simples", ((TextView) bulle.findViewById(R.id.titleComponent)).getText().toString());
            // This press toggles the wish a second time, so the wish list returns to its state
            // before the test.
            bulle.findViewById(R.id.toSeeButton).performClick();
            assertEquals(avaitEnvie, WishList.isMonumentInWishList(104));
            bulle.findViewById(R.id.seRendreSurCeLieuButton).performClick();
            // Hote.suivant waits up to 3000 ms for the next activity started.
            assertTrue(Hote.suivant(3000) instanceof SeRendreSurCeLieuActivite);
        }
        // no account: nothing reached the server
        assertEquals(auServeur, Hote.serveur.listeDuCompte(false, 1) + " " + Hote.serveur.listeDuCompte(true, 1));
    }

    /**
     * Turns an event into the "ClassName id" form compared against the expected timeline.
     */
    private static String decrire(Event e) { return e.getNomClasse() + " " + e.getIdElementLie(); }

    private static java.util.List<String> evenements() {
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        java.util.List<String> l = new java.util.ArrayList<>();
        // Sorted by identifiant, the order that the timeline's sublist check relies on.
        for (Event e : realm.where(Event.class).findAllSorted("identifiant")) l.add(decrire(e));
        // The strings are built before close, so nothing is read from a closed Realm.
        realm.close();
        return l;
    }
}
