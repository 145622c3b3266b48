/*
 * Plays a treasure hunt through the UI: from the missions tab to the hunt list, then the hunt
 * sheet with its map route, then the game activity. Simulated GPS fixes from Hote.position make
 * the app reach each point in turn. The helpers wrap the repeated steps: starting from the sheet,
 * walking to a point, reading the open question dialog, and dismissing the monument card. The
 * points and the right answers must follow the hunt data served by the local server. Closing the
 * game halfway and starting again checks that progress is kept.
 */
package com.brameLia.Coeur.Activites;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Carte.OsmMapView;
import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.Objects.SQLLite.ChasseAuTresor;
import com.brameLia.Coeur.R;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FaireChasseAuTresorActivityTest {

    /**
     * From the missions tab a user opens the hunt list, its sheet (map with the route) and starts the hunt;
     * at each point the question opens (a wrong answer lets him try again, a right one shows the monument),
     * he leaves halfway and resumes, and the last point ends with the hunt's final text.
     */
    @Test
    public void uneChasseDuDebutALaFin() throws Exception {
        Activity onglets = Hote.jusquAuxOnglets();
        // Walked away from the belfry, the hunt's distance is the new one (about 800 m), not the smaller old one.
        Hote.position(45.1885, 3.1018);
        Hote.attendre(500);
        Hote.position(45.180, 3.090);
        Hote.attendre(500);
        // The read uses the app's global Realm configuration, so it sees the distance that the
        // app's location handling stored; 500 m separates the new distance from the old one.
        Realm r = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        assertTrue(r.where(ChasseAuTresor.class).findFirst().getDistance() > 500);
        r.close();
        ((ViewGroup) onglets.findViewById(R.id.navigationTabBar)).getChildAt(1).performClick();
        Hote.attendre(500);
        RecyclerView missions = (RecyclerView) ((ViewGroup) onglets.findViewById(R.id.viewpager)).getChildAt(1).findViewById(R.id.recyclerView);
        // Row 2 of the missions list is the hunt entry that this test relies on.
        missions.getChildAt(2).performClick();

        Activity liste = Hote.suivant(3000);
        assertTrue(Hote.ecran(liste).contains("Le trésor de l'horloger"));
        ((RecyclerView) liste.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Activity fiche = Hote.suivant(3000);
        // The extra second lets the sheet's map draw the route before it is checked.
        Hote.attendre(1000);
        assertTrue(Hote.ecran(fiche).contains("Retrouvez la clé perdue"));
        assertTrue(aUnTrace(((OsmMapView) fiche.findViewById(R.id.mapview)).carte));

        Activity jeu = commencer(fiche);
        arriver(45.1885, 3.1018);
        Dialog question = questionOuverte("Quel siècle a vu naître le beffroi ?");
        // Answer A is wrong, so the same question must open again; answer B is right and must
        // close it.
        question.findViewById(R.id.quizButtonReponseA).performClick();
        Hote.attendre(300);
        question = questionOuverte("Quel siècle a vu naître le beffroi ?");
        question.findViewById(R.id.quizButtonReponseB).performClick();
        Hote.attendre(500);
        assertFalse(question.isShowing());
        continuerApresLaFiche(jeu, "Beffroi de Brisemont");
        assertTrue(Hote.ecran(jeu).contains("Beffroi de Brisemont(vu)"));

        // Closing and starting again must show a resume dialog; its positive button keeps the
        // point already marked as seen.
        fermer(jeu);
        jeu = commencer(fiche);
        AlertDialog reprendre = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(reprendre.isShowing());
        reprendre.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Hote.attendre(500);
        assertTrue(Hote.ecran(jeu).contains("Beffroi de Brisemont(vu)"));

        arriver(45.1893, 3.0991);
        questionOuverte("Que fabrique-t-on dans la vallée ?").findViewById(R.id.quizButtonReponseA).performClick();
        Hote.attendre(500);
        continuerApresLaFiche(jeu, "Musée des Horloges");
        arriver(45.1851, 3.0975);
        questionOuverte("Que pousse-t-il au jardin des Simples ?").findViewById(R.id.quizButtonReponseC).performClick();
        Hote.attendre(500);
        continuerApresLaFiche(jeu, "Jardin des Simples");

        // After the last monument card is dismissed, the newest dialog must be the end-of-hunt
        // popup.
        Dialog fin = ShadowDialog.getLatestDialog();
        assertTrue(fin.isShowing());
        assertEquals("Bravo, la clé était sous le cadran !", ((TextView) fin.findViewById(R.id.textePopupFinChasseAuTresor)).getText().toString());
        fin.findViewById(R.id.boutonBasPopupFinChasseAuTresor).performClick();
        assertTrue(jeu.isFinishing());
    }

    private static Activity commencer(Activity fiche) throws Exception {
        // The start button asks for confirmation first, and its positive button opens the game;
        // the waits let the dialog and then the game settle.
        fiche.findViewById(R.id.acheterOuCommencerCircuitButton).performClick();
        Hote.attendre(200);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity jeu = Hote.suivant(3000);
        assertTrue(jeu instanceof FaireChasseAuTresorActivity);
        Hote.attendre(500);
        return jeu;
    }

    /**
     * The user walks up to a point (33 m before it, then on it) and stays there while the GPS fixes move
     * by some 12 m, until the question opens (the next point is read from the distances the location
     * service sorts in the background).
     */
    private static void arriver(double lat, double lon) throws Exception {
        // 0.0003° of latitude puts the fix about 33 m from the point; the 3 s wait lets the
        // location service sort the distances.
        Hote.position(lat + 0.0003, lon);
        Hote.attendre(3000);
        // Stops at the first showing dialog, with at most four fixes of 2 s each. i = 0 and 2 sit
        // on the point, while i = 1 and 3 sit 0.00011° (about 12 m) south of it, so the whole walk
        // takes at most 11 s.
        for (int i = 0; i < 4 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) {
            Hote.position(lat - (i % 2) * 0.00011, lon);
            Hote.attendre(2000);
        }
    }

    private static Dialog questionOuverte(String enonce) {
        // Fails unless the newest dialog is showing with exactly this question text, and returns
        // that dialog so the test can click an answer.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(enonce, ((TextView) d.findViewById(R.id.enonceQuestion)).getText().toString());
        return d;
    }

    private static void continuerApresLaFiche(Activity jeu, String monument) throws Exception {
        // The monument card is a support DialogFragment tagged "dialog"; its title must match the
        // monument, and the 1 s wait after its bottom button lets the game move on.
        DialogFragment carte = (DialogFragment) ((AppCompatActivity) jeu).getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals(monument, ((TextView) carte.getView().findViewById(R.id.titleComponentView)).getText().toString());
        carte.getView().findViewById(R.id.boutonBasPopupFicheMonumentCircuit).performClick();
        Hote.attendre(1000);
    }

    private static boolean aUnTrace(MapView carte) {
        // Only a Polyline with at least two points counts as a drawn route.
        for (Overlay o : carte.getOverlays()) if (o instanceof Polyline && ((Polyline) o).getPoints().size() > 1) return true;
        return false;
    }

    /** The host's part: the user goes back and Android ends the activity. */
    private static void fermer(Activity a) throws Exception {
        a.onBackPressed();
        // The callbacks are called in the framework's order (pause, stop, destroy), so anything
        // the game saves along the way is done before it is started again.
        Instrumentation android = new Instrumentation();
        android.callActivityOnPause(a);
        android.callActivityOnStop(a);
        android.callActivityOnDestroy(a);
        Hote.attendre(200);
    }
}
