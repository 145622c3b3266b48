/*
 * Runs the app on the host from its tabs through sign-in, a boot-time sync and logout, checking
 * each stage in the stores the app shares: GlobalDatas for the position, Realm through CheckIn,
 * Activite and Utilisateur, and the local server Hote.serveur over HTTP. Hote starts the app,
 * fakes positions, starts activities and waits, while the private poster helper sends form POSTs
 * to the server to create the account and read back its check-ins. The steps must stay in this
 * order: the check-ins made at the two positions before sign-in are the ones the boot broadcast
 * later has to send.
 */
package com.brameLia.Coeur.Services;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brameLia.Coeur.Activites.ProfilConnection;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.Objects.SQLLite.Activite;
import com.brameLia.Coeur.Objects.SQLLite.CheckIn;
import com.brameLia.Coeur.Objects.SQLLite.Utilisateur;
import com.brameLia.Coeur.R;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FondTest {

    /**
     * The services the tabs start run; a position given after the location permission reaches GlobalDatas, sets the
     * distances the "by distance" list shows and the activities' distances, and checks the user in within 70 m; after
     * the user signs in, the boot broadcast starts the sync service, which sends the check-ins made before to the server.
     */
    @Test
    public void positionServicesEtSynchroAuDemarrage() throws Exception {
        Activity onglets = Hote.jusquAuxOnglets();
        // Hote.services is keyed by service class. The message prints the whole map, so a failure
        // shows which services did start.
        assertTrue(Hote.services.toString(), Hote.services.containsKey(DataManager.class) && Hote.services.containsKey(GamificationService.class)
                && Hote.services.containsKey(LocationService.class) && Hote.services.containsKey(DownloadManager.class));

        Hote.position(45.1851, 3.0975);
        // The position is handled asynchronously, so each event is followed by a wait before the
        // asserts read its effects.
        Hote.attendre(1500);
        assertEquals(45.1851, GlobalDatas.getInstance().getUserLocation().getLatitude(), 1e-9);
        assertTrue(CheckIn.isMonumentChecked(104));
        // The list is the recyclerView under the same parent as the filter bar.
        // CarnetVoyageTest.ligne picks the row by its title.
        View beffroi = com.brameLia.Coeur.Activites.CarnetVoyageTest.ligne(((View) onglets.findViewById(R.id.laBarreFiltre).getParent()).findViewById(R.id.recyclerView), "Beffroi de Brisemont");
        assertEquals("506 M", ((TextView) beffroi.findViewById(R.id.distanceComponentListView)).getText().toString());
        Hote.position(45.1886, 3.1019);
        Hote.attendre(1500);
        assertTrue(CheckIn.isMonumentChecked(101) && CheckIn.isMonumentChecked(106));
        beffroi = com.brameLia.Coeur.Activites.CarnetVoyageTest.ligne(((View) onglets.findViewById(R.id.laBarreFiltre).getParent()).findViewById(R.id.recyclerView), "Beffroi de Brisemont");
        assertEquals("13 M", ((TextView) beffroi.findViewById(R.id.distanceComponentListView)).getText().toString());
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        // The stored distance is cast to int, which truncates it: 32.9 m would still read as 32.
        assertEquals(32, (int) realm.where(Activite.class).equalTo("id", 301).findFirst().getDistance());
        realm.close();

        // The user signs in (ProfilConnection, started by its Intent) with an account made on another device.
        Application app = RuntimeEnvironment.getApplication();
        // The test server listens on loopback. Its port is read at run time, so no fixed port is
        // assumed.
        String base = "http://127.0.0.1:" + Hote.serveur.getPort() + "/";
        // nanoTime makes the email unique, so signing up never collides with an account left on
        // the server by an earlier run.
        String email = "fond" + System.nanoTime() + "@exemple.fr";
        // The account is created straight on the server, not through the app. The name suffix,
        // nanoTime modulo 100000, keeps it to at most five digits.
        String compte = poster(base + "sign-in", new okhttp3.FormBody.Builder().add("USER_NAME", "fond" + System.nanoTime() % 100000).add("USER_EMAIL", email).add("USER_PASSWORD", "secret1").build());
        // Keeps only the digits after "USER_ID": in the reply. If nothing matches, replaceAll
        // returns the whole reply unchanged, and the id comparison after sign-in then fails.
        String id = compte.replaceAll(".*\"USER_ID\":(\\d+).*", "$1");
        Activity connexion = Hote.demarrer(new Intent(app, ProfilConnection.class));
        ((EditText) connexion.findViewById(R.id.champEmailCreationCompte)).setText(email);
        ((EditText) connexion.findViewById(R.id.champMotDePasseCreationCompte)).setText("mauvais");
        // A wrong password comes first: the error toast appears and the screen stays open, so a
        // failed sign-in leaves the user where they were.
        connexion.findViewById(R.id.wrapper_bouton_commencer_tout_de_suite).performClick();
        Hote.attendre(1500);
        assertEquals("Erreur lors de la connexion au compte.", ShadowToast.getTextOfLatestToast());
        assertFalse(connexion.isFinishing());
        ((EditText) connexion.findViewById(R.id.champMotDePasseCreationCompte)).setText("secret1");
        connexion.findViewById(R.id.wrapper_bouton_commencer_tout_de_suite).performClick();
        Hote.attendre(1500);
        // With the right password the screen closes, and the locally stored user id is the one the
        // server gave at sign-up.
        assertTrue(connexion.isFinishing());
        assertEquals(id, String.valueOf(Utilisateur.getCurrentUserId()));
        String visites = base + "user/checkin/list";
        // Signing in alone does not upload the earlier check-in 104; only the boot broadcast below
        // does.
        assertFalse(poster(visites, new okhttp3.FormBody.Builder().add("USER_ID", id).build()).contains("\"MONUMENT_ID\":104"));

        // On boot the sync service sends the check-ins made before the sign-in.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Hote.attendre(1500);
        assertTrue(Hote.services.containsKey(SyncFeaturesWithBddService.class));
        String envoyees = poster(visites, new okhttp3.FormBody.Builder().add("USER_ID", id).build());
        assertTrue(envoyees, envoyees.contains("\"MONUMENT_ID\":104") && envoyees.contains("\"MONUMENT_ID\":101"));

        // The user logs out from the profile tab (the phone is left without an account).
        ((android.support.v4.view.ViewPager) onglets.findViewById(R.id.viewpager)).setCurrentItem(0);
        Hote.attendre(300);
        onglets.findViewById(R.id.imageViewIconRightCustomActionBar).performClick();
        Hote.attendre(500);
        assertFalse(Utilisateur.hasUserCreateHisAccount());
    }

    /**
     * A synchronous OkHttp POST on the test thread with a fresh client each call. It returns the
     * whole body as text whatever the HTTP status, because execute() does not throw on error
     * codes.
     */
    private static String poster(String url, okhttp3.FormBody corps) throws Exception {
        return new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).post(corps).build()).execute().body().string();
    }
}
