/*
 * Covers the map view of the list tab. After the "Lieux à voir" filter and the left action-bar
 * icon, the test reads the osmdroid markers and taps them at their coordinates. From the bubble
 * that opens, it goes either to the monument sheet or to the route screen. A second test checks in
 * from the bubble and follows the points text, the level popup and the progress bar. toucher and
 * trouverMapView are static and shared with other tests. Both rely on the map being laid out
 * inside the tabs activity.
 */
package com.brameLia.Coeur.Carte;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.brameLia.Coeur.Activites.FicheMonument;
import com.brameLia.Coeur.Activites.SeRendreSurCeLieuActivite;
import com.brameLia.Coeur.Fragments.PushFragmentListeTest;

import java.util.Set;
import java.util.TreeSet;

import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InfobulleTest {

    /** The map icon of the list tab: a marker per monument; its bubble opens the sheet and "go there" the route. */
    @Test
    public void carteEtInfobulle() throws Exception {
        Activity onglets = Hote.jusquAuxOnglets();
        Hote.position(45.1870, 3.1040);
        Hote.attendre(1000);
        PushFragmentListeTest.cliquerFiltre(onglets, "Lieux à voir");
        onglets.findViewById(R.id.imageViewIconLeftCustomActionBar).performClick();
        Hote.attendre(1500);
        // The mapview id may sit on a container, so the first MapView found depth-first under it
        // is used.
        MapView carte = trouverMapView(onglets.findViewById(R.id.mapview));
        // A TreeSet sorts the "title position" strings, which makes the expected string
        // independent of overlay order.
        Set<String> marqueurs = new TreeSet<>();
        for (Overlay o : carte.getOverlays()) {
            if (o instanceof Marker) marqueurs.add(((Marker) o).getTitle() + " " + ((Marker) o).getPosition());
        }
        // Each title is followed by the marker's GeoPoint text, latitude, longitude and altitude,
        // so "102 45.1862,3.1049,0.0" is marker 102 at 45.1862, 3.1049.
        assertEquals("[101 45.1885,3.1018,0.0, 102 45.1862,3.1049,0.0, 104 45.1851,3.0975,0.0]", marqueurs.toString());

        // These coordinates are marker 102's, so the bubble that opens is that monument's.
        toucher(carte, 45.1862, 3.1049);
        Dialog bulle = ShadowDialog.getLatestDialog();
        assertEquals("Pont des Tanneurs", ((TextView) bulle.findViewById(R.id.titleComponent)).getText().toString());
        bulle.findViewById(R.id.imageViewInfobulle).performClick();
        Activity fiche = Hote.suivant(3000);
        assertTrue(Hote.ecran(fiche), fiche instanceof FicheMonument && Hote.ecran(fiche).contains("Pont de pierre à trois arches"));

        // Marker 101 is at these coordinates. The route screen reached from its bubble must report
        // 240 m from the user placed at 45.1870, 3.1040 at the start of this test.
        toucher(carte, 45.1885, 3.1018);
        bulle = ShadowDialog.getLatestDialog();
        assertEquals("Beffroi de Brisemont", ((TextView) bulle.findViewById(R.id.titleComponent)).getText().toString());
        bulle.findViewById(R.id.seRendreSurCeLieuButton).performClick();
        Activity route = Hote.suivant(3000);
        Hote.attendre(1000);
        assertTrue(route instanceof SeRendreSurCeLieuActivite);
        assertTrue(Hote.ecran(route), Hote.ecran(route).contains("#distanceView \"240 m\""));
    }

    /**
     * Checked in on the spot at two monuments, the user confirms each check-in from its bubble on the map: the
     * tabs show "+100 points" each time; the first one takes the user to the next level, the second moves its bar.
     */
    @Test
    public void checkInDeLaBulleEtPoints() throws Exception {
        // The user is placed first on marker 101's coordinates and then on marker 102's, with
        // pauses between. That puts the user on the spot at both monuments before either check-in
        // is confirmed from the map.
        Activity onglets = Hote.jusquAuxOnglets();
        Hote.position(45.1885, 3.1018);
        Hote.attendre(1500);
        Hote.position(45.1862, 3.1049);
        Hote.attendre(1500);
        PushFragmentListeTest.cliquerFiltre(onglets, "Lieux à voir");
        onglets.findViewById(R.id.imageViewIconLeftCustomActionBar).performClick();
        Hote.attendre(1500);
        MapView carte = trouverMapView(onglets.findViewById(R.id.mapview));
        // (points won by other tests of this class stay with the user: the percentages are compared, not fixed)
        TextView pourcentage = (TextView) onglets.findViewById(R.id.pourcentageProgressionView);

        toucher(carte, 45.1862, 3.1049);
        ShadowDialog.getLatestDialog().findViewById(R.id.iconCheckIn).performClick();
        // Idling the main looper runs the posted work of the check-in click, so the "+100 points"
        // text is on screen before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Hote.ecran(onglets), Hote.ecran(onglets).contains("TextView \"+100 points\""));
        Hote.attendre(2500);
        // After 2500 ms the points text must be gone again.
        assertFalse(Hote.ecran(onglets).contains("+100 points"));
        // the next level: the user closes its popup and the bubbles
        Dialog niveau = ShadowDialog.getLatestDialog();
        // The first check-in must raise the level to "Explorateur". Its popup is the latest dialog
        // once the points text has disappeared.
        assertEquals("Explorateur", ((TextView) niveau.findViewById(R.id.nomNiveauPopupPassageNiveau)).getText().toString());
        niveau.findViewById(R.id.boutonContinuerPopupPassageNiveau).performClick();
        // Every bubble still showing is closed through its close icon. That leaves only the map to
        // receive the next tap.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.closeInfobulleImage) != null) d.findViewById(R.id.closeInfobulleImage).performClick();
        }
        // The percentage is taken after the level change, so the second check-in is judged by a
        // change in that text.
        String avant = pourcentage.getText().toString();

        toucher(carte, 45.1885, 3.1018);
        ShadowDialog.getLatestDialog().findViewById(R.id.iconCheckIn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Hote.ecran(onglets), Hote.ecran(onglets).contains("TextView \"+100 points\""));
        Hote.attendre(2500);
        assertNotEquals(avant, pourcentage.getText().toString());
        // The percentage text must be exactly the progress bar's value followed by " %", for
        // example 40 gives "40 %".
        assertEquals(pourcentage.getText().toString(), ((android.widget.ProgressBar) onglets.findViewById(R.id.barreProgressionView)).getProgress() + " %");
    }

    /** The user's finger taps the map at a place. */
    public static void toucher(MapView carte, double lat, double lon) throws Exception {
        // the screen shows the map (markers learn where they are drawn)
        carte.draw(new Canvas(Bitmap.createBitmap(carte.getWidth(), carte.getHeight(), Bitmap.Config.ARGB_8888)));
        // The projection is read after the draw, so the pixel point matches what was just drawn.
        Point p = carte.getProjection().toPixels(new org.osmdroid.util.GeoPoint(lat, lon), null);
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same pixel, 50 ms apart, form a single tap. The metaState
        // argument is 0.
        carte.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        carte.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        // Leaves 800 ms for the bubble dialog to appear before callers read
        // ShadowDialog.getLatestDialog().
        Hote.attendre(800);
    }

    /**
     * Depth-first search for the first MapView at or under v. It returns null when none is found.
     */
    public static MapView trouverMapView(android.view.View v) {
        if (v instanceof MapView) return (MapView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                MapView m = trouverMapView(g.getChildAt(i));
                if (m != null) return m;
            }
        }
        return null;
    }
}
