/*
 * Opens a restaurant sheet from the push list with the Restaurants filter applied, reusing helpers
 * from the list tests, and checks its name, stars, review count, punch line and menu.
 */
package com.brameLia.Coeur.Activites;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.RatingBar;

import com.brameLia.Coeur.Fragments.PushFragmentListeTest;
import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FicheMonumentLaFourchetteTest {

    /** A restaurant of the list opens the restaurant sheet: name, rating (8.6/10 → 4 stars), punch line, menu. */
    @Test
    public void ficheRestaurant() throws Exception {
        Activity onglets = Hote.jusquAuxOnglets();
        Hote.position(45.1870, 3.1040);
        // A fix near the town and a 1.5 s wait let the list fill before the filter is tapped.
        Hote.attendre(1500);
        PushFragmentListeTest.cliquerFiltre(onglets, "Restaurants");
        Activity fiche = FicheMonumentTest.ouvrirLigne(onglets, "Auberge de la Sorvelle");
        assertTrue(String.valueOf(fiche), fiche instanceof FicheMonumentLaFourchette);
        String ecran = Hote.ecran(fiche);
        // Zero tolerance: the bar must show exactly four stars.
        assertEquals(4f, ((RatingBar) fiche.findViewById(R.id.ratingbar)).getRating(), 0f);
        assertTrue(ecran, ecran.contains("Auberge de la Sorvelle") && ecran.contains("124 avis")
                && ecran.contains("Truite de la Sorvelle et tartes du jour"));
        // (?s) lets "." match line breaks in the gathered screen text; the pattern also requires
        // the sections and prices to appear in this order.
        assertTrue(ecran, ecran.matches("(?s).*Plats.*Truite au beurre blanc.*18 €.*Potée du vigneron.*16 €.*Desserts.*Tarte aux noix.*7 €.*"));
    }
}
