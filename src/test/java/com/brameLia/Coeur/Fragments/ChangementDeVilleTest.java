/*
 * Changes the current city from three different tabs in turn. Each change passes through the
 * destination list, the pricing screen and a new tabs activity. After each change it checks the
 * stored city id and which activities and circuits the screen shows. changerDeVille returns the
 * new tabs activity, which replaces the old one for the next step.
 */
package com.brameLia.Coeur.Fragments;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Activites.ChoixDestinationActivity;
import com.brameLia.Coeur.Activites.ChoixPricingActivity;
import com.brameLia.Coeur.Activites.TabActivityWrapper;
import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangementDeVilleTest {

    /**
     * From the push, activities and circuits tabs, the right icon opens the destination list (this build
     * shows the imaged list rather than the country/city dialog); the chosen city's content is downloaded
     * and every tab shows it.
     */
    @Test
    public void changerDeVilleDepuisChaqueOnglet() throws Exception {
        Activity onglets = Hote.jusquAuxOnglets();
        assertTrue(String.valueOf(onglets), onglets instanceof TabActivityWrapper);
        // Lorvanne is city 2 and Brisemont is city 1, as the following assertions on LocalConfig
        // show.
        onglets = changerDeVille(onglets, 2, "Lorvanne");
        assertEquals(2, LocalConfig.getCurrentCity().intValue());
        String ecran = Hote.ecran(onglets);
        // Lorvanne's content is shown, and Brisemont's activity and circuit are absent.
        assertTrue(ecran, ecran.contains("Fournée au moulin") && !ecran.contains("Visite guidée des remparts") && !ecran.contains("Au fil des remparts"));

        onglets = changerDeVille(onglets, 3, "Brisemont");
        assertEquals(1, LocalConfig.getCurrentCity().intValue());
        ecran = Hote.ecran(onglets);
        assertTrue(ecran, !ecran.contains("Fournée au moulin") && ecran.contains("Visite guidée des remparts") && ecran.contains("Au fil des remparts"));

        onglets = changerDeVille(onglets, 4, "Lorvanne");
        assertEquals(2, LocalConfig.getCurrentCity().intValue());
        ecran = Hote.ecran(onglets);
        assertTrue(ecran, ecran.contains("Fournée au moulin") && !ecran.contains("Au fil des remparts"));
    }

    /**
     * The user goes to tab t by way of "Autour de moi" and the activities (the circuits page is built anew
     * on the way), taps the right icon, picks the city in the list, goes on with its online content.
     */
    static Activity changerDeVille(Activity onglets, int t, String ville) throws Exception {
        // The user visits tabs 2, 3 and then t before using the right icon.
        for (int i : new int[] {2, 3, t}) onglet(onglets, i);
        onglets.findViewById(R.id.imageViewIconRightCustomActionBar).performClick();
        Activity liste = Hote.suivant(5000);
        assertTrue(String.valueOf(liste), liste instanceof ChoixDestinationActivity);
        // The search button opens the search field. The typed name filters the list, and the first
        // city container is then tapped.
        liste.findViewById(R.id.boutonRechercher).performClick();
        ((EditText) liste.findViewById(R.id.activity_selection_ville_champ_recherche)).setText(ville);
        Hote.attendre(300);
        liste.findViewById(R.id.conteneurVilleUne).performClick();
        Activity tarifs = Hote.suivant(5000);
        assertTrue(String.valueOf(tarifs), tarifs instanceof ChoixPricingActivity);
        // Choosing the free option leads on to the tabs activity. Up to 20 s are allowed for the
        // city's content to download.
        tarifs.findViewById(R.id.activity_achat_btn_go_free).performClick();
        onglets = Hote.suivant(20000);
        assertTrue(String.valueOf(onglets), onglets instanceof TabActivityWrapper);
        // In the new tabs activity, tabs 3, 4 and t are visited, so the caller reads the screen
        // from tab t.
        for (int i : new int[] {3, 4, t}) onglet(onglets, i);
        return onglets;
    }

    /**
     * Clicks child t of the navigation bar and pauses 500 ms.
     */
    static void onglet(Activity onglets, int t) throws Exception {
        ((ViewGroup) onglets.findViewById(R.id.navigationTabBar)).getChildAt(t).performClick();
        Hote.attendre(500);
    }
}
