/*
 * Runs the app's first screens end to end under Robolectric: the privacy gate, its refusal panel
 * and links, and the splash screen's startup sync, both with and without a reachable server. Each
 * test goes through Hote to start the local server, launch the launcher activity and wait for
 * whatever activity opens next. The order of steps matters: the privacy box must be ticked before
 * the start click, and the server must be stopped before the app is launched. The last test also
 * empties the app's Realm data by reflection, so the gate and the splash run as they would on a
 * fresh install.
 */
package com.brameLia.Coeur.Activites;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.R;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DemarrageTest {

    /** A user ticks the privacy box, starts, and the startup sync leads to the destination list; the choice is remembered. */
    @Test
    public void duLanceurALaListeDesDestinations() throws Exception {
        // The server must be up before launch, because the splash syncs from it; the two city
        // names checked later come from that sync.
        Hote.demarrerServeur();
        Activity privacy = Hote.lancer();
        privacy.findViewById(R.id.btnStartPrivacy).performClick();
        // With the box unticked, a start click must open nothing, so the 300 ms wait has to return
        // null.
        assertNull(Hote.suivant(300));
        ((CheckBox) privacy.findViewById(R.id.check_box_privacy)).setChecked(true);
        privacy.findViewById(R.id.btnStartPrivacy).performClick();
        Activity splash = Hote.suivant(2000);
        assertTrue(splash instanceof SplashScreen);
        // The startup sync goes through the network, so up to 20 s is allowed before the
        // destination list must appear.
        Activity suite = Hote.suivant(20000);
        assertTrue(suite instanceof ChoixDestinationActivity);
        String ecran = Hote.ecran(suite);
        // Passing the screen text as the assertion message makes a failure print what was actually
        // shown.
        assertTrue(ecran, ecran.contains("Brisemont") && ecran.contains("Lorvanne"));

        // Launched again, the gate remembers the consent and goes straight on to the splash.
        assertTrue(Hote.lancer().isFinishing());
        assertTrue(Hote.suivant(2000) instanceof SplashScreen);
    }

    /** Refusing shows the second panel (back or quit); the terms and privacy links open the web view. */
    @Test
    public void refusEtLiensDeLaPageDeConfidentialite() throws Exception {
        Activity privacy = Hote.lancer();
        privacy.findViewById(R.id.btnRefusePrivacy).performClick();
        assertEquals(View.GONE, privacy.findViewById(R.id.layoutPrivacyScreenUn).getVisibility());
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.layoutPrivacyScreenDeux).getVisibility());
        privacy.findViewById(R.id.bouton_accepte_privacy).performClick();
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.layoutPrivacyScreenUn).getVisibility());

        for (int id : new int[] {R.id.bouton_cgu_privacy, R.id.bouton_confidentialité_privacy}) {
            privacy.findViewById(id).performClick();
            Activity web = Hote.suivant(2000);
            assertTrue(String.valueOf(web), web instanceof ActivityWebView);
            assertTrue(web.getIntent().getStringExtra("urlToReach").startsWith("http"));
        }
        privacy.findViewById(R.id.btnRefusePrivacy).performClick();
        privacy.findViewById(R.id.bouton_quitter_privacy).performClick();
        assertTrue(privacy.isFinishing());
    }

    /** A new install with the server stopped: the splash says there is no connection, and OK closes it. */
    @Test
    public void sansServeurLAppDitQuIlNYAPasDeConnexion() throws Exception {
        Hote.demarrerServeur();
        // The server is started and then stopped, and Hote.serveur is cleared, so no server
        // answers the app's requests.
        Hote.serveur.stop();
        Hote.serveur = null;
        // Earlier tests in the same JVM leave data behind, so the stores are emptied before the
        // gate is launched.
        nouvelleInstallation();
        Activity privacy = Hote.lancer();
        ((CheckBox) privacy.findViewById(R.id.check_box_privacy)).setChecked(true);
        privacy.findViewById(R.id.btnStartPrivacy).performClick();
        Activity splash = Hote.suivant(2000);
        assertTrue(splash instanceof SplashScreen);
        // No activity may follow the splash within 5 s, because the sync cannot succeed without a
        // server.
        assertNull(Hote.suivant(5000));
        AlertDialog dialogue = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialogue);
        assertEquals("Pas de connexion", org.robolectric.Shadows.shadowOf(dialogue).getTitle().toString());
        dialogue.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The short wait lets the OK click's work run before the splash is checked.
        Hote.attendre(100);
        assertTrue(splash.isFinishing());
    }

    /** The host's part: the app's data are those of a new install (the Realm stand-in keeps its stores for the JVM's life). */
    private static void nouvelleInstallation() throws Exception {
        // Reads Realm's private static "stores" map; each value holds a private "tables" map, and
        // clearing it empties the store in place rather than replacing the store object.
        Field magasins = io.realm.Realm.class.getDeclaredField("stores");
        magasins.setAccessible(true);
        for (Object magasin : ((Map<?, ?>) magasins.get(null)).values()) {
            Field tables = magasin.getClass().getDeclaredField("tables");
            tables.setAccessible(true);
            // The clear runs while holding the store's own monitor, the same lock that any code
            // synchronizing on the store uses.
            synchronized (magasin) {
                ((Map<?, ?>) tables.get(magasin)).clear();
            }
        }
    }
}
