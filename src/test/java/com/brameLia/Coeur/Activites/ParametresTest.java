/*
 * Goes through the settings screen opened from the profile tab. It checks that the alerts switch
 * stays changed across reopening, that the status and terms dialogs open and close, and the
 * tourist office screen with its logo request, call and e-mail intents. It also opens the tutorial
 * and the device-info screen. There a second local server on a free port is set as the custom
 * address, and a fresh launch must send its city and monument requests to that server. The
 * super-admin preference has to be set before the device-info screen is opened.
 */
package com.brameLia.Coeur.Activites;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.Serveur;

@RunWith(RobolectricTestRunner.class)
public class ParametresTest {

    /**
     * From the profile tab's settings icon: the alerts switch is kept, the status and terms dialogs, the tourist
     * office (description, logo, call, e-mail), the tutorial, and the device-info screen whose server switch sends
     * every later call, Retrofit's included, to a second server.
     */
    @Test
    public void reglagesOfficeTutorielEtChangementDeServeur() throws Exception {
        Activity onglets = Hote.jusquAuxOnglets();
        Activity reglages = ouvrirReglages(onglets);
        TextView alerte = reglages.findViewById(R.id.activeroudesactiveralertesparamsTextView);
        assertEquals("Désactiver les alertes", alerte.getText().toString());
        // The label flips after one click and must still read the same after the settings are
        // finished and reopened.
        reglages.findViewById(R.id.activeroudesactiveralertesparams).performClick();
        assertEquals("Activer les alertes", alerte.getText().toString());
        reglages.finish();
        reglages = ouvrirReglages(onglets);
        alerte = reglages.findViewById(R.id.activeroudesactiveralertesparamsTextView);
        assertEquals("Activer les alertes", alerte.getText().toString());

        reglages.findViewById(R.id.status_layout_params).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertTrue(((TextView) d.findViewById(android.R.id.message)).getText().toString().contains("statut de l'application"));
        // The neutral button is the one that closes the status dialog; the short wait lets the
        // dismissal run.
        d.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Hote.attendre(100);
        assertFalse(d.isShowing());
        reglages.findViewById(R.id.cgu_layout_params).performClick();
        d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((TextView) d.findViewById(android.R.id.message)).getText().toString().contains("vous acceptez ces conditions"));
        d.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();

        reglages.findViewById(R.id.officedetourismeparamlayout).performClick();
        Activity office = Hote.suivant(3000);
        assertTrue(office instanceof ActivityOfficeDeTourisme);
        Hote.attendre(1000);
        String ecran = Hote.ecran(office);
        assertTrue(ecran, ecran.contains("Petite ville fortifiée") && ecran.contains("2 place du Beffroi"));
        // The local server records each request as method and path, so the logo fetch shows up as
        // a GET line.
        List<String> demandes = Hote.serveur.requetesRecues();
        assertTrue(demandes.toString(), demandes.contains("GET /photos/office_brisemont.png"));
        office.findViewById(R.id.callOfficeDeTourisme).performClick();
        // Robolectric records the intents the activity starts; the call button must start a dial
        // intent with the office number.
        Intent appel = shadowOf(office).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, appel.getAction());
        assertEquals("tel:01 02 03 04 05", appel.getData().toString());
        office.findViewById(R.id.sendEmailOfficeDeTourisme).performClick();
        // The e-mail goes through a chooser, so the actual mail intent is its EXTRA_INTENT.
        Intent mail = shadowOf(office).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"accueil@brisemont.invalid"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        office.finish();

        // In this test, the "contact us" row opens the tutorial.
        reglages.findViewById(R.id.contacteznousparamlayout).performClick();
        Activity tutoriel = Hote.suivant(3000);
        assertTrue(tutoriel instanceof TutorielActivity);
        tutoriel.findViewById(R.id.closeInfobulleImage).performClick();
        assertTrue(tutoriel.isFinishing());

        // The custom server switch shows for a super-admin only (no code of this flavor sets the flag).
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("SHARED_PREFERENCES_IS_SUPER_ADMIN", true).commit();
        reglages.findViewById(R.id.informations_layout_params).performClick();
        Activity infos = Hote.suivant(3000);
        assertTrue(infos instanceof ActiviteInformations);
        ecran = Hote.ecran(infos);
        assertTrue(ecran, ecran.contains("Version :252") && ecran.contains("http://127.0.0.1:8080/"));
        // Port 0 lets the system pick a free port, which is read back from getPort().
        Serveur autre = Serveur.start(0);
        CheckBox perso = infos.findViewById(R.id.checkBoxChampCustomServeurUrlActif);
        // The custom address box starts checked; the test unticks it, types the second server's
        // address, then ticks it again.
        assertTrue(perso.isChecked());
        perso.performClick();
        EditText champ = infos.findViewById(R.id.champAdresseServeur);
        champ.setText("http://127.0.0.1:" + autre.getPort());
        perso.performClick();
        infos.finish();
        reglages.finish();
        // All three screens are finished before the relaunch, which starts from the launcher
        // again.
        onglets.finish();
        try {
            Activity a = Hote.lancer();
            // The startup sync gets up to 20 s; only the second server's request log is checked.
            Hote.suivant(20000);
            String r = autre.requetesRecues().toString();
            assertTrue(r, r.contains("/cities/") && r.contains("/monuments/"));
        } finally {
            // The second server is stopped even when an assertion fails.
            autre.stop();
        }
    }

    private static Activity ouvrirReglages(Activity onglets) throws Exception {
        ((ViewPager) onglets.findViewById(R.id.viewpager)).setCurrentItem(0);
        Hote.attendre(300);
        onglets.findViewById(R.id.imageViewIconLeftCustomActionBar).performClick();
        Activity a = Hote.suivant(3000);
        assertTrue(String.valueOf(a), a instanceof ParametresActivity);
        return a;
    }
}
