/*
 * Opens the weather panel from each of tabs 2, 3 and 4. The test finds the weather button among
 * the views actually on screen, opens the panel and checks today's temperature and three daily
 * maxima. It then closes the panel before the next tab. dessiner and aLEcran are needed because
 * the pager keeps its other pages in the hierarchy. A plain findViewById could return the button
 * or panel of a page that is not shown.
 */
package com.brameLia.Coeur.Fragments;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeteoTest {

    /** The weather button of the push, activities and circuits tabs opens today's weather and three days for the current city. */
    @Test
    public void meteoDuJourEtDesTroisJours() throws Exception {
        Activity onglets = Hote.jusquAuxOnglets();
        // Panel ids are in tab order, so tab onglet uses panneaux[onglet - 2].
        int[] panneaux = {R.id.container_Meteo, R.id.container_Meteo_activites, R.id.container_Meteo_circuits};
        for (int onglet = 2; onglet <= 4; onglet++) {
            ((ViewGroup) onglets.findViewById(R.id.navigationTabBar)).getChildAt(onglet).performClick();
            Hote.attendre(1000);
            dessiner(onglets);
            View bouton = aLEcran(onglets.getWindow().getDecorView(), R.id.meteoCaller);
            assertNotNull("onglet " + onglet, bouton);
            bouton.performClick();
            Hote.attendre(300);
            View panneau = aLEcran(onglets.getWindow().getDecorView(), panneaux[onglet - 2]);
            // The screen dump is printed before the assertion fails, to show what was shown
            // instead.
            if (panneau == null) System.out.println(Hote.ecran(onglets));
            assertNotNull("onglet " + onglet, panneau);
            String ecran = Hote.ecran(onglets);
            // The first maximum, 19 °C, goes with today, while 14 °C and 15 °C come from the
            // three-day forecast.
            assertTrue(ecran, ecran.contains("Brisemont") && ecran.contains("Température : 18 °C") && ecran.contains("Max : 19 °C")
                    && ecran.contains("Max : 14 °C") && ecran.contains("Max : 15 °C"));
            panneau.findViewById(R.id.IV_meteo_close).performClick();
        }
    }

    /** The screen draws itself (the pager ends its scroll to the chosen tab while drawing). */
    public static void dessiner(Activity a) throws Exception {
        View v = a.getWindow().getDecorView();
        // The view is drawn 20 times with 50 ms pauses, about 1 s in all. This gives the pager
        // time to settle on the chosen page.
        for (int i = 0; i < 20; i++) {
            v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
            Hote.attendre(50);
        }
    }

    /** The view with this id that is shown on the screen (the pager keeps its other pages aside). */
    static View aLEcran(View v, int id) {
        // A view matches only if it is shown and getGlobalVisibleRect reports a visible part.
        // Pages the pager keeps off screen therefore fail, even when their id matches.
        if (v.getId() == id && v.isShown() && v.getGlobalVisibleRect(new Rect())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = aLEcran(((ViewGroup) v).getChildAt(i), id);
                if (t != null) return t;
            }
        }
        return null;
    }
}
