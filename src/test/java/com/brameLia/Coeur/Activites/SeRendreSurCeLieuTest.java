/*
 * Runs the route screen from start to finish under Robolectric. The test places the user, finds a
 * monument's row in the list tab and opens its route screen from the row's extra buttons. It
 * checks the street, distance, walking time and arrival clock shown there. It then moves the user
 * onto the spot and expects the arrival dialog, whose positive button finishes the route screen.
 * ligne is public so other tests can pick a list row by its title.
 */
package com.brameLia.Coeur.Activites;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameLia.Coeur.Hote;

import java.text.SimpleDateFormat;
import java.util.Date;
import com.brameLia.Coeur.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SeRendreSurCeLieuTest {

    /** The route button of a row: street, distance, time and arrival; walking up to the place says "arrived". */
    @Test
    public void itineraireJusquAuLieu() throws Exception {
        Activity onglets = Hote.jusquAuxOnglets();
        Hote.position(45.1870, 3.1040);
        Hote.attendre(1500);
        View ligne = ligne(onglets, "Pont des Tanneurs");
        ligne.findViewById(R.id.boutonPlus).performClick();
        ligne.findViewById(R.id.btnItineraire).performClick();
        Activity route = Hote.suivant(3000);
        Hote.attendre(1000);
        // The arithmetic is 5 km/h = 5000 m / 3600 s ≈ 1.389 m/s, so 114 m / 1.389 m/s ≈ 82.1 s,
        // and the test adds 82 000 ms to now.
        long arrivee = System.currentTimeMillis() + 82 * 1000; // 114 m at 5 km/h
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        String ecran = Hote.ecran(route);
        assertTrue(ecran, ecran.contains("#nomRueView \"45.18620, 3.10490\"") && ecran.contains("#distanceView \"114 m\"") && ecran.contains("#tempsView \"1 min\""));
        // Both clock times are accepted because the screen may have computed its arrival up to 5 s
        // before this line. If that earlier instant falls in the previous minute, HH:mm reads one
        // minute less.
        assertTrue(ecran, ecran.contains("Arrivée estimée : " + hm.format(new Date(arrivee))) || ecran.contains("Arrivée estimée : " + hm.format(new Date(arrivee - 5000))));
        // The dialog shown before the move is kept so that the loop below can tell when a newer
        // one has appeared.
        Dialog avant = ShadowDialog.getLatestDialog();

        Hote.position(45.18621, 3.10491);
        AlertDialog arrive = null;
        // Polls at most 50 times with 100 ms pauses, about 5 s in all, until the latest dialog is
        // no longer the one kept. If none appears, arrive equals avant and assertNotSame fails.
        for (int i = 0; i < 50 && (arrive = (AlertDialog) ShadowDialog.getLatestDialog()) == avant; i++) Hote.attendre(100);
        assertNotSame(avant, arrive);
        assertEquals(route.getString(R.string.vous_etes_arrives), shadowOf(arrive).getMessage().toString());
        arrive.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Hote.attendre(100);
        assertTrue(route.isFinishing());
    }

    /**
     * Returns the row whose title text equals titre exactly, or null if no laid-out row matches.
     * The list is the RecyclerView of the pager child that also holds the filter bar; if the last
     * such child wins or none exists, liste stays null and measure throws.
     */
    public static View ligne(Activity onglets, String titre) {
        RecyclerView liste = null;
        ViewGroup pager = (ViewGroup) onglets.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.laBarreFiltre) != null) liste = (RecyclerView) pager.getChildAt(i).findViewById(R.id.recyclerView);
        }
        // Measuring and laying out at 320×5000 px makes the RecyclerView bind and attach rows as
        // children. Only rows that fit in this height can be returned.
        liste.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        liste.layout(0, 0, 320, 5000);
        for (int i = 0; i < liste.getChildCount(); i++) {
            View l = liste.getChildAt(i);
            if (((TextView) l.findViewById(R.id.titleComponentListView)).getText().toString().equals(titre)) return l;
        }
        return null;
    }
}
