/*
 * Drives the push tab's monument list end to end under Robolectric. Hote walks the app to its tabs
 * and gives it a GPS position, then chips in the horizontal filter bar are clicked and the list
 * rows are read back as "title distance" strings. cliquerFiltre, listeDuPush and titres each rely
 * on a forced measure and layout with oversized bounds, because Robolectric lays nothing out by
 * itself and a RecyclerView only creates the rows that fit. Each click is followed by
 * Hote.attendre so the main looper runs the filtering before the next check. Later steps run on
 * whatever filter the earlier clicks left selected.
 */
package com.brameLia.Coeur.Fragments;

import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushFragmentListeTest {

    /** Near the Pont des Tanneurs: the pinned belfry first, then by distance; a filter, then the title search. */
    @Test
    public void listeFiltresEtRecherche() throws Exception {
        // The returned activity holds the tabs, including the view pager that listeDuPush
        // searches.
        Activity onglets = Hote.jusquAuxOnglets();
        // The position is given before the list is read, so the rows carry distances from this
        // point; the 1500 ms wait lets the app receive the fix.
        Hote.position(45.1870, 3.1040);
        Hote.attendre(1500);
        cliquerFiltre(onglets, "Lieux à voir"); // the filter chosen stays in memory for the process
        RecyclerView liste = listeDuPush(onglets);
        // The row texts are the failure message, so a wrong count shows what the list held.
        assertEquals(titres(liste).toString(), 3, liste.getAdapter().getItemCount());
        // The pinned entry leads even though its 240 m is farther than the bridge's 113 m; after
        // it the rows go by rising distance, 113 then 552.
        assertEquals("[Beffroi de Brisemont 240 M, Pont des Tanneurs 113 M, Jardin des Simples 552 M]", titres(liste).toString());

        // the filter bar: a category, then a label
        cliquerFiltre(onglets, "Musées");
        assertEquals("[Musée des Horloges 462 M]", titres(liste).toString());
        cliquerFiltre(onglets, "Accès fauteuil");
        assertEquals("[Pont des Tanneurs 113 M, Jardin des Simples 552 M]", titres(liste).toString());

        // the title search of the panel, then the zone picker
        onglets.findViewById(R.id.boutonRechercheHorizontal).performClick();
        EditText champ = (EditText) onglets.findViewById(R.id.texteDeRecherche);
        champ.setText("moulin");
        // Runs the search on the typed text; the wait lets either the result list or the
        // empty-result view appear.
        onglets.findViewById(R.id.BT_recherche_filtres).performClick();
        Hote.attendre(500);
        // A title with no match shows the empty-result text instead of rows.
        assertTrue(onglets.findViewById(R.id.txtPasDeResultat).isShown());
        // Upper case still finds "Pont des Tanneurs", so the title search ignores case.
        champ.setText("TANN");
        onglets.findViewById(R.id.BT_recherche_filtres).performClick();
        Hote.attendre(500);
        RecyclerView resultats = (RecyclerView) onglets.findViewById(R.id.ListResultatRecherche);
        assertEquals(1, resultats.getAdapter().getItemCount());
        // Opening the single result records the start of the monument sheet, which suivant then
        // starts and returns.
        resultats.getChildAt(0).performClick();
        Activity fiche = Hote.suivant(3000);
        // The screen dump is the failure message; the sheet's description proves the right
        // monument opened.
        assertTrue(Hote.ecran(fiche), Hote.ecran(fiche).contains("Pont de pierre à trois arches"));

        // the widget filter shows its page, for the current city
        cliquerFiltre(onglets, "Sorties de la semaine");
        WebView page = (WebView) onglets.findViewById(R.id.webView);
        // This filter replaces the list with a web page whose query carries the current city's id,
        // 1 here.
        assertTrue(page.getUrl(), page.getUrl().endsWith("/pages/agenda?ville=1"));
    }

    /**
     * Clicks every chip whose label equals nom exactly; a name not found clicks nothing and only
     * waits. The bar is measured 5000 px wide so every chip is laid out as a child, since rows
     * that don't fit would not exist to be found.
     */
    public static void cliquerFiltre(Activity a, String nom) throws Exception {
        RecyclerView barre = (RecyclerView) a.findViewById(R.id.recycler_viewFiltre);
        barre.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        barre.layout(0, 0, 5000, 100);
        for (int i = 0; i < barre.getChildCount(); i++) {
            TextView t = (TextView) barre.getChildAt(i).findViewById(R.id.tvFiltre);
            if (t.getText().toString().equals(nom)) t.performClick();
        }
        Hote.attendre(800);
    }

    /**
     * Only pages the pager has created are its children, so the push page must be among them; the
     * page carrying the filter bar is taken, and null is returned when none has it.
     */
    static RecyclerView listeDuPush(Activity a) {
        ViewGroup pager = (ViewGroup) a.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.findViewById(R.id.laBarreFiltre) != null) return (RecyclerView) page.findViewById(R.id.recyclerView);
        }
        return null;
    }

    /** The titles of the rows laid out, top to bottom (the list is made tall enough to lay them all out). */
    static List<String> titres(RecyclerView liste) {
        // The exact 5000 px height lets the RecyclerView create a child for every row; children
        // come in layout order, top to bottom.
        liste.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        liste.layout(0, 0, 320, 5000);
        List<String> t = new ArrayList<>();
        for (int i = 0; i < liste.getChildCount(); i++) {
            TextView v = (TextView) liste.getChildAt(i).findViewById(R.id.titleComponentListView);
            // Each entry joins title and distance with one space, e.g. "Pont des Tanneurs 113 M".
            t.add(v.getText() + " " + ((TextView) liste.getChildAt(i).findViewById(R.id.distanceComponentListView)).getText());
        }
        return t;
    }
}
