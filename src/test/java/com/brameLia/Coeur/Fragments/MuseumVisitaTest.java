/*
 * Builds the museum-tours fragment by its class name and adds it over the tabs activity's content.
 * It lists activities of every city, so the two rows belong to different cities. Each row must
 * open an activity sheet showing that activity's name.
 */
package com.brameLia.Coeur.Fragments;

import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Activites.FicheActivite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MuseumVisitaTest {

    /**
     * The museum-tours tab (a tab of other flavors, built by name as TabActivityWrapper builds its tabs)
     * lists the activities of category "9" of every city; each row opens the activity sheet.
     */
    @Test
    public void visitesDeMuseeDeToutesLesVilles() throws Exception {
        Activity onglets = Hote.jusquAuxOnglets();
        // Fragment.instantiate builds the fragment from its full class name, so the test does not
        // reference the class directly.
        Fragment onglet = Fragment.instantiate(onglets, "com.brameLia.Coeur.Fragments." + "MuseumVisita");
        ((AppCompatActivity) onglets).getSupportFragmentManager().beginTransaction().add(android.R.id.content, onglet).commitNow();
        Hote.attendre(3000);
        String ecran = Hote.ecran(onglets);
        assertTrue(ecran, ecran.contains("Atelier d'horlogerie") && ecran.contains("Fournée au moulin"));
        RecyclerView liste = (RecyclerView) onglet.getView().findViewById(R.id.view_all_museum);
        // The adapter holds exactly the two tours named above.
        assertEquals(2, liste.getAdapter().getItemCount());
        // The first tour is the current city's, the second another city's.
        String[] noms = {"Atelier d'horlogerie", "Fournée au moulin"};
        // Clicking rows in order expects the sheet for the name at the same index.
        for (int i = 0; i < 2; i++) {
            liste.getChildAt(i).performClick();
            Activity fiche = Hote.suivant(3000);
            assertTrue(String.valueOf(fiche), fiche instanceof FicheActivite);
            assertTrue(Hote.ecran(fiche).contains(noms[i]));
        }
    }
}
