/*
 * Robolectric test that drives the Carnet de voyage screen through the running app. It reaches the
 * tabs through Hote, toggles a place in the around-me list, and reopens the notebook from the
 * assistant tile. It then checks counters, map markers and lists against the model: WishList,
 * CheckIn, Utilisateur points and the Realm ObjectifElement table. Helpers find rows by their
 * exact visible text, so the test depends on the place's name being shown as written. State
 * carries over between steps, so the steps must run in the order written.
 */
package com.brameLia.Coeur.Activites;

import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Objects.SQLLite.CheckIn;
import com.brameLia.Coeur.Objects.SQLLite.ObjectifElement;
import com.brameLia.Coeur.Objects.SQLLite.Utilisateur;
import com.brameLia.Coeur.Objects.SQLLite.WishList;
import com.brameLia.Coeur.R;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarnetVoyageTest {

    /**
     * A place liked in the "around me" tab appears in the notebook (assistant tile) under "to see", with its count and
     * map marker; its row opens the place's sheet (its points given once) and marks it seen (it moves to "visited"); liked again, it is deleted.
     */
    @Test
    public void aVoirVusOuvrirMarquerEtSupprimer() throws Exception {
        FragmentActivity onglets = (FragmentActivity) Hote.jusquAuxOnglets();
        String nom = "Beffroi de Brisemont";
        // If an earlier run left place 101 on the wish list, one toggle removes it. The count
        // taken next is then the baseline without it.
        if (WishList.isMonumentInWishList(101)) aimer(onglets);
        Activity carnet = ouvrirCarnet(onglets);
        int aVoir = nombre(carnet, R.id.nombrePOIAVoir);
        // The notebook is closed and reopened after each change, so the counts are read from a
        // newly built screen.
        carnet.finish();
        aimer(onglets);
        carnet = ouvrirCarnet(onglets);
        // For example, with 3 places to see before, the liked place makes it 4.
        assertEquals(aVoir + 1, nombre(carnet, R.id.nombrePOIAVoir));
        int marqueurs = 0;
        for (Overlay o : carte(carnet.findViewById(R.id.carteCarnet)).getOverlays()) if (o instanceof Marker) marqueurs++;
        // There is one marker per place to see plus one per visited place. So with 4 to see and 2
        // visited, 6 markers are expected.
        assertEquals(aVoir + 1 + nombre(carnet, R.id.nombreChecked), marqueurs);

        // Opening a place's sheet gives its points (GamificationService) once per place.
        Realm r = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
        // An ObjectifElement row with idObjectif 0 and idElement 101 means the sheet was opened
        // before. In that case the expected gain below is 0 instead of 50.
        boolean dejaOuverte = r.where(ObjectifElement.class).equalTo("idObjectif", 0).equalTo("idElement", 101).count() > 0;
        r.close();
        int points = Utilisateur.getUserPoints();
        View ligne = ligne(carnet.findViewById(R.id.recyclerViewCarnetAVoir), nom);
        // The row's action buttons are only reachable after its + button is pressed.
        ligne.findViewById(R.id.boutonPlus).performClick();
        // Two opens prove the points are given once: both passes expect the same total, points +
        // 50 on a first ever open and points + 0 otherwise.
        for (int i = 0; i < 2; i++) {
            ligne.findViewById(R.id.boutonVoirFiche).performClick();
            Activity fiche = Hote.suivant(3000);
            assertTrue(String.valueOf(fiche), fiche instanceof FicheMonument);
            assertTrue(Hote.ecran(fiche).contains(nom));
            Hote.attendre(300);
            fiche.finish();
            assertEquals(points + (dejaOuverte ? 0 : 50), (int) Utilisateur.getUserPoints());
        }

        // Marking it seen brings the to-see count back to aVoir and records a check-in for 101.
        ligne.findViewById(R.id.boutonVu).performClick();
        Hote.attendre(300);
        assertEquals(aVoir, nombre(carnet, R.id.nombrePOIAVoir));
        // The visited list becomes visible only after its button is pressed, and the row is then
        // searched there by name.
        carnet.findViewById(R.id.boutonVisited).performClick();
        Hote.attendre(300);
        assertEquals(View.VISIBLE, carnet.findViewById(R.id.recyclerViewCarnetVisited).getVisibility());
        assertNotNull(ligne(carnet.findViewById(R.id.recyclerViewCarnetVisited), nom));
        assertTrue(CheckIn.isMonumentCheckedByUser(101));
        carnet.finish();

        // A place already seen can be liked again, and it returns to the to-see count.
        aimer(onglets);
        carnet = ouvrirCarnet(onglets);
        assertEquals(aVoir + 1, nombre(carnet, R.id.nombrePOIAVoir));
        ligne = ligne(carnet.findViewById(R.id.recyclerViewCarnetAVoir), nom);
        ligne.findViewById(R.id.boutonPlus).performClick();
        // Delete takes it off the wish list. Reopening the notebook afterwards checks that the
        // removal was stored, not only shown.
        ligne.findViewById(R.id.boutonDelete).performClick();
        Hote.attendre(300);
        assertEquals(aVoir, nombre(carnet, R.id.nombrePOIAVoir));
        carnet.finish();
        carnet = ouvrirCarnet(onglets);
        assertEquals(aVoir, nombre(carnet, R.id.nombrePOIAVoir));
        assertFalse(WishList.isMonumentInWishList(101));
    }

    /** The heart of the belfry's row in the "around me" list (its "+" shows it). */
    private static void aimer(FragmentActivity onglets) throws Exception {
        ((android.support.v4.view.ViewPager) onglets.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Pager index 2 is treated as the around-me tab, and the wait lets that page settle before
        // its list is searched.
        Hote.attendre(300);
        // Going through the filter bar's parent keeps the search inside that tab's view tree,
        // instead of taking the first recyclerView id in the activity.
        View l = ligne(((View) onglets.findViewById(R.id.laBarreFiltre).getParent()).findViewById(R.id.recyclerView), "Beffroi de Brisemont");
        l.findViewById(R.id.boutonPlus).performClick();
        // The first + press shows the row's buttons, btnAVoir toggles the place, and the second +
        // hides them again.
        l.findViewById(R.id.btnAVoir).performClick();
        l.findViewById(R.id.boutonPlus).performClick();
        Hote.attendre(200);
    }

    /**
     * Returns the first laid-out row containing a TextView whose whole text equals nom, or null
     * when none does.
     */
    public static View ligne(View v, String nom) {
        RecyclerView liste = (RecyclerView) v;
        // Measuring and laying out at the list's current size makes the RecyclerView build its
        // child rows now, so getChildAt sees current data. Only rows that fit are children, so a
        // row further down is not found.
        liste.measure(View.MeasureSpec.makeMeasureSpec(liste.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(liste.getHeight(), View.MeasureSpec.EXACTLY));
        liste.layout(liste.getLeft(), liste.getTop(), liste.getRight(), liste.getBottom());
        for (int i = 0; i < liste.getChildCount(); i++) {
            View l = liste.getChildAt(i);
            if (contient(l, nom)) return l;
        }
        return null;
    }

    /**
     * Opens the notebook from the assistant tab's tile and fails unless the next activity is
     * CarnetVoyageActivity.
     */
    private static Activity ouvrirCarnet(FragmentActivity onglets) throws Exception {
        View assistant = com.brameLia.Coeur.Fragments.OngletsParNomTest.onglet(onglets, "FragmentAssistant");
        com.brameLia.Coeur.Fragments.OngletsParNomTest.tuile(assistant, "Carnet de voyage").performClick();
        Activity a = Hote.suivant(3000);
        assertTrue(String.valueOf(a), a instanceof CarnetVoyageActivity);
        Hote.attendre(300);
        return a;
    }

    private static int nombre(Activity a, int id) {
        // The counter must hold a plain integer. Any other text throws NumberFormatException and
        // fails the test.
        return Integer.parseInt(((TextView) a.findViewById(id)).getText().toString());
    }

    /**
     * Depth-first search that returns the first MapView in the tree, or null.
     */
    private static MapView carte(View v) {
        if (v instanceof MapView) return (MapView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            MapView m = carte(((ViewGroup) v).getChildAt(i));
            if (m != null) return m;
        }
        return null;
    }

    /**
     * True when any TextView in the subtree shows exactly texte. The match is case-sensitive and
     * covers the whole text.
     */
    private static boolean contient(View v, String texte) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(texte)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (contient(((ViewGroup) v).getChildAt(i), texte)) return true;
        return false;
    }
}
