package com.brameLia.Coeur.Activites;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.brameLia.Coeur.Fragments.RegisterFragment;
import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CompteTest {

    /** From the profile's timeline: the sign-up form, its checks, the avatar, and the account made. */
    @Test
    public void creerSonCompte() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Activity onglets = Hote.jusquAuxOnglets();
        ((ViewPager) onglets.findViewById(R.id.viewpager)).setCurrentItem(0);
        Hote.attendre(500);
        onglets.findViewById(R.id.buttonCreateAccount).performClick();
        Activity compte = Hote.suivant(5000);
        View page = page(compte, RegisterFragment.class);

        // The form's own checks: required fields, a malformed e-mail
        page.findViewById(R.id.wrapper_bouton_commencer_tout_de_suite).performClick();
        Hote.attendre(100);
        assertNotNull(champ(page, R.id.emailEditText).getError());
        assertNotNull(champ(page, R.id.pseudoEditText).getError());
        champ(page, R.id.emailEditText).setText("paul.martin");
        champ(page, R.id.prenomEditText).setText("Paul");
        champ(page, R.id.nomEditText).setText("Martin");
        champ(page, R.id.pseudoEditText).setText("paul_m");
        champ(page, R.id.passwordEditText).setText("remparts12");
        champ(page, R.id.passwordConfirmEditText).setText("remparts12");
        page.findViewById(R.id.wrapper_bouton_commencer_tout_de_suite).performClick();
        Hote.attendre(100);
        assertNotNull(champ(page, R.id.emailEditText).getError());
        assertNull(champ(page, R.id.pseudoEditText).getError());
        champ(page, R.id.emailEditText).setText("paul.martin@exemple.fr");

        // Birth date
        page.findViewById(R.id.dateDeNaissanceEditText).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(1990, 6, 14);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Hote.attendre(100);
        assertEquals("14/07/1990", champ(page, R.id.dateDeNaissanceEditText).getText().toString());

        // Avatar: the device's picker gives a photo, the cropper squares it
        page.findViewById(R.id.profile_image).performClick();
        Intent choix = shadowOf(compte).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, choix.getAction());
        shadowOf(compte).receiveResult(choix, Activity.RESULT_OK, new Intent().setData(Mediatheque.photo(3, 640, 480)));
        Intent recadrage = shadowOf(compte).getNextStartedActivityForResult().intent;
        Activity recadreur = Robolectric.buildActivity(CropImageActivity.class, recadrage).setup().get();
        shadowOf(compte).receiveResult(recadrage, shadowOf(recadreur).getResultCode(), shadowOf(recadreur).getResultIntent());
        Hote.attendre(2000);

        page.findViewById(R.id.wrapper_bouton_commencer_tout_de_suite).performClick();
        Hote.attendre(3000);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotNull(popup.findViewById(R.id.boutonContinuerPopupCompteCree));
        popup.findViewById(R.id.boutonContinuerPopupCompteCree).performClick();
        Hote.attendre(500);
        assertTrue(compte.isFinishing());

        // The server knows the account, its names the right way round, and its avatar
        String connexion = serveur("auth", "USER_EMAIL=paul.martin@exemple.fr&USER_PASSWORD=remparts12");
        int id = new org.json.JSONObject(connexion).getInt("USER_ID");
        org.json.JSONObject profil = new org.json.JSONObject(serveur("user/" + id, ""));
        assertEquals("Paul", profil.getString("prenom"));
        assertEquals("Martin", profil.getString("nom"));
        HttpURLConnection avatar = (HttpURLConnection) new URL("http://127.0.0.1:" + Hote.serveur.getPort() + "/avatars/" + id).openConnection();
        assertEquals("image/jpeg", avatar.getContentType());

        // Back in the profile (the user goes to another tab and back): the app knows the account
        ((ViewPager) onglets.findViewById(R.id.viewpager)).setCurrentItem(1);
        ((ViewPager) onglets.findViewById(R.id.viewpager)).setCurrentItem(0);
        Hote.attendre(500);
        String ecran = Hote.ecran(onglets);
        assertTrue(ecran, ecran.contains("#pseudoTextView \"paul_m\""));
        assertFalse(ecran, ecran.contains("#buttonCreateAccount"));
        assertTrue(ecran, ecran.contains("#imageViewIconRightCustomActionBar"));
    }

    static View page(Activity a, Class<? extends Fragment> classe) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (classe.isInstance(f)) return f.getView();
        }
        return null;
    }

    static EditText champ(View page, int id) {
        return (EditText) page.findViewById(id);
    }

    /** A call to the server, as another device or the web site would make it. */
    static String serveur(String chemin, String corps) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Hote.serveur.getPort() + "/" + chemin).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(corps.getBytes("UTF-8"));
        return new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
