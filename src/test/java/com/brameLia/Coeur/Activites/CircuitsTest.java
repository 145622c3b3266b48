package com.brameLia.Coeur.Activites;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Fragments.ActivitesTest;
import com.brameLia.Coeur.Fragments.MeteoTest;
import com.brameLia.Coeur.Popup.PopupFicheMonumentForAudio;
import com.brameLia.Coeur.Popup.PopupFicheMonumentForChasseAuTresor;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.mylocation.DirectedLocationOverlay;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CircuitsTest {

    /** The circuits tab lists the circuit with its distance, its map (closed and opened again) shows its start and the user, whose bubble opens the sheet with map, route, first and last monuments. */
    @Test
    public void listeCarteEtFicheDesCircuits() throws Exception {
        Activity onglets = Hote.jusquAuxOnglets();
        Hote.position(45.1884, 3.1016);
        circuits(onglets);
        String ecran = Hote.ecran(onglets);
        assertTrue(ecran, ecran.contains("#titleComponentListView \"Au fil des remparts\"") && ecran.contains("#distancePositionUtilisateur \"19 M\""));

        onglets.findViewById(R.id.imageViewIconLeftCustomActionBar).performClick();
        Hote.attendre(1500);
        // Closed by a touch outside it and opened again, the map shows the user's position again.
        long t = android.os.SystemClock.uptimeMillis();
        onglets.findViewById(R.id.dialogplus_outmost_container).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Hote.attendre(1000);
        onglets.findViewById(R.id.imageViewIconLeftCustomActionBar).performClick();
        Hote.attendre(1500);
        MapView carte = ActivitesTest.trouver(onglets.getWindow().getDecorView(), MapView.class, null);
        boolean position = false;
        for (Overlay o : carte.getOverlays()) position |= o instanceof DirectedLocationOverlay;
        assertTrue(position);
        List<Marker> marqueurs = new ArrayList<>();
        for (Overlay o : carte.getOverlays()) if (o instanceof Marker) marqueurs.add((Marker) o);
        assertEquals(1, marqueurs.size());
        ActivitesTest.toucher(carte, marqueurs.get(0));
        Dialog bulle = ShadowDialog.getLatestDialog();
        assertEquals("Au fil des remparts", ((TextView) bulle.findViewById(R.id.titleComponent)).getText().toString());
        bulle.findViewById(R.id.toSeeButtonCircuit).performClick();

        Activity fiche = Hote.suivant(3000);
        assertTrue(fiche instanceof ActivityFicheCircuit);
        String texte = Hote.ecran(fiche);
        assertTrue(texte, texte.contains("#titreCircuit \"Au fil des remparts\"")
                && texte.contains("#textViewNomMonumentDebutParcoursCircuit \"Beffroi de Brisemont\"")
                && texte.contains("#textViewNomMonumentFinParcoursCircuit \"Musée des Horloges\""));
        MapView carteFiche = ActivitesTest.trouver(fiche.getWindow().getDecorView(), MapView.class, null);
        int traces = 0, etapes = 0;
        for (Overlay o : carteFiche.getOverlays()) {
            if (o instanceof Polyline && ((Polyline) o).getPoints().size() >= 4) traces++;
            if (o instanceof Marker) etapes++;
        }
        assertEquals(1, traces);
        assertEquals(4, etapes);
    }

    /**
     * Doing the circuit: at each monument in turn the monument is marked seen and its card (or audio popup)
     * shows; after the last one the end popup leads back to the circuits tab.
     */
    @Test
    public void faireLeCircuit() throws Exception {
        Activity onglets = Hote.jusquAuxOnglets();
        Hote.position(45.1884, 3.1016);
        circuits(onglets);
        android.view.View ligne = ActivitesTest.trouver(onglets.findViewById(R.id.viewpager), TextView.class, "Au fil des remparts");
        while (!(ligne.getParent() instanceof android.support.v7.widget.RecyclerView)) ligne = (android.view.View) ligne.getParent();
        ligne.performClick();
        Activity fiche = Hote.suivant(3000);
        fiche.findViewById(R.id.acheterOuCommencerCircuitButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppCompatActivity circuit = (AppCompatActivity) Hote.suivant(3000);
        assertTrue(circuit instanceof FaireCircuitActivite);

        double[][] lieux = {{45.1885, 3.1018}, {45.1862, 3.1049}, {45.1851, 3.0975}, {45.1893, 3.0991}};
        String[] noms = {"Beffroi de Brisemont", "Pont des Tanneurs", "Jardin des Simples", "Musée des Horloges"};
        for (int i = 0; i < lieux.length; i++) {
            Hote.position(lieux[i][0], lieux[i][1]);
            Fragment popup = null;
            for (int t = 0; t < 50 && popup == null; t++) {
                Hote.attendre(100);
                popup = circuit.getSupportFragmentManager().findFragmentByTag("dialog");
            }
            assertTrue(noms[i] + " " + popup, popup instanceof PopupFicheMonumentForChasseAuTresor || popup instanceof PopupFicheMonumentForAudio);
            assertEquals(i == 3, popup instanceof PopupFicheMonumentForAudio);
            String ecran = CircuitsTest.textes(popup.getView());
            assertTrue(ecran, ecran.contains(noms[i]));
            popup.getView().findViewById(R.id.boutonBasPopupFicheMonumentCircuit).performClick();
            Hote.attendre(300);
            if (i < 3) {
                ((android.support.v7.widget.RecyclerView) circuit.findViewById(R.id.recyclerView)).scrollToPosition(i);
                Hote.attendre(300);
                String liste = Hote.ecran(circuit);
                assertTrue(liste, liste.contains(noms[i] + "(vu)"));
            }
        }
        Hote.attendre(1000);
        Dialog fin = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.boutonBasPopupCircuit) != null) fin = d;
        assertNotNull(fin);
        fin.findViewById(R.id.boutonBasPopupCircuit).performClick();
        assertTrue(circuit.isFinishing());
        Activity retour = Hote.suivant(5000);
        assertTrue(retour instanceof TabActivityWrapper);
        assertEquals(4, Prefs.getInt("CURRENT_TAB", -1));
    }

    /**
     * A KML circuit (a track, no monuments). No user path reaches it in this flavor: the circuit list
     * and the circuits map leave out circuits without monuments, and the circuit search is hidden. So it
     * is started as its sheet's "start" button starts it. The track is drawn; the map follows the
     * position; once the user moves the map it stops following, and the follow-me button recentres it.
     */
    @Test
    public void circuitKml() throws Exception {
        Activity onglets = Hote.jusquAuxOnglets();
        Hote.position(45.1850, 3.0990);
        com.brameLia.Coeur.Utilities.ActivitiesLauncher.launchKmlFaireCircuitActivite(onglets, 402);
        Activity kml = Hote.suivant(3000);
        assertTrue(kml instanceof FaireKmlCircuitActivite);
        Hote.attendre(500);
        MapView carte = ActivitesTest.trouver(kml.getWindow().getDecorView(), MapView.class, null);
        Polyline trace = null;
        for (Overlay o : carte.getOverlays()) if (o instanceof Polyline) trace = (Polyline) o;
        assertEquals(5, trace.getPoints().size());
        assertEquals(45.1870, trace.getPoints().get(4).getLatitude(), 1e-6);
        assertEquals(45.1850, carte.getMapCenter().getLatitude(), 1e-4);

        Hote.attendre(1600);
        Hote.position(45.1862, 3.1050);
        assertEquals(3.1050, carte.getMapCenter().getLongitude(), 1e-4);
        long t = android.os.SystemClock.uptimeMillis();
        carte.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        carte.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        Hote.attendre(1600); // the GPS gives a position a second at most
        Hote.position(45.1870, 3.1080);
        assertEquals(3.1050, carte.getMapCenter().getLongitude(), 1e-4);
        kml.findViewById(R.id.navigationButton).performClick();
        Hote.attendre(100);
        assertEquals(3.1080, carte.getMapCenter().getLongitude(), 1e-4);
    }

    /** The user goes to the circuits tab by way of the activities tab (which builds the circuits tab aside). */
    private static void circuits(Activity onglets) throws Exception {
        ((ViewGroup) onglets.findViewById(R.id.navigationTabBar)).getChildAt(3).performClick();
        Hote.attendre(1000);
        ((ViewGroup) onglets.findViewById(R.id.navigationTabBar)).getChildAt(4).performClick();
        Hote.attendre(1500);
        MeteoTest.dessiner(onglets);
    }

    static String textes(android.view.View v) {
        StringBuilder s = new StringBuilder();
        if (v instanceof TextView) s.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(textes(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }
}
