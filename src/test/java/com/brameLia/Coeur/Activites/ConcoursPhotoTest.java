/*
 * A Robolectric test of the photo contest, from the missions tab to photos sent. It goes through
 * the contest list, its sheet, the registration form's own checks, the country picker and a pseudo
 * refused by the server. Then two photos are picked through the gallery's album, and the server's
 * count is checked before and after the upload. ligne and vueAvecTexte locate list rows by their
 * visible text, and saisir fills a field. photosEnvoyees asks the same local server, on
 * Hote.serveur's port, that CompteTest.serveur uses to seed the duplicate pseudo.
 */
package com.brameLia.Coeur.Activites;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.R;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConcoursPhotoTest {

    /**
     * From the missions tab: the contest list, its sheet, the registration form, then two photos
     * picked in the gallery are sent to the server.
     */
    @Test
    public void participerAuConcoursPhoto() throws Exception {
        Activity onglets = Hote.jusquAuxOnglets();
        ((ViewPager) onglets.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1 of the tabs is the missions page; the pause lets it be built before its text is
        // searched.
        Hote.attendre(500);
        // The row is found by the app's own string resource, so the search does not depend on one
        // language.
        ligne(onglets.findViewById(android.R.id.content), onglets.getString(R.string.gamification_action_concours_photo)).performClick();
        Activity liste = Hote.suivant(5000);
        ligne(liste.findViewById(R.id.recyclerView), "Brisemont en lumière").performClick();
        Activity fiche = Hote.suivant(5000);
        assertEquals("Photographiez la ville à l'heure dorée.", ((TextView) fiche.findViewById(R.id.descriptionPhotoContestTextView)).getText().toString());
        fiche.findViewById(R.id.boutonContinuerFicheConcoursPhoto).performClick();
        Activity formulaire = Hote.suivant(5000);

        // The form's own checks: empty fields, a malformed e-mail, no birth date, rules not accepted
        formulaire.findViewById(R.id.wrapper_bouton_commencer_tout_de_suite).performClick();
        // On an empty form, the first-name field is the one checked for an error.
        Hote.attendre(100);
        assertNotNull(((EditText) formulaire.findViewById(R.id.champPrenomCreationCompte)).getError());
        saisir(formulaire, R.id.champPrenomCreationCompte, "Marie");
        saisir(formulaire, R.id.champNomCreationCompte, "Dupont");
        saisir(formulaire, R.id.champPseudoCreationCompte, "marie_photo");
        // The address has no @, so the next submit clears the first-name error but keeps one on
        // the e-mail.
        saisir(formulaire, R.id.champEmailCreationCompte, "marie.dupont");
        formulaire.findViewById(R.id.wrapper_bouton_commencer_tout_de_suite).performClick();
        Hote.attendre(100);
        assertNull(((EditText) formulaire.findViewById(R.id.champPrenomCreationCompte)).getError());
        assertNotNull(((EditText) formulaire.findViewById(R.id.champEmailCreationCompte)).getError());
        saisir(formulaire, R.id.champEmailCreationCompte, "marie.dupont@exemple.fr");
        formulaire.findViewById(R.id.wrapper_bouton_commencer_tout_de_suite).performClick();
        Hote.attendre(100);
        // Without a birth date, the form reports by toast rather than by a field error.
        assertEquals(formulaire.getString(R.string.message_erreur_date_de_naissance_vide), ShadowToast.getTextOfLatestToast());
        formulaire.findViewById(R.id.buttonSelectionDateDeNaissanceCreationCompte).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based: month 2 with day 5 and year 1985 gives March, so the
        // field shows 05/03/1985.
        date.updateDate(1985, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Hote.attendre(100);
        assertEquals("05/03/1985", ((TextView) formulaire.findViewById(R.id.champDateDeNaissanceCreationCompte)).getText().toString());
        formulaire.findViewById(R.id.wrapper_bouton_commencer_tout_de_suite).performClick();
        Hote.attendre(100);
        // The last client-side check is the rules checkbox, also reported by toast.
        assertEquals(formulaire.getString(R.string.message_erreur_case_a_cocher_reglement_vide), ShadowToast.getTextOfLatestToast());

        // The country picker: a search, then the country
        formulaire.findViewById(R.id.selectionLand).performClick();
        Hote.attendre(200);
        Dialog pays = ShadowDialog.getLatestDialog();
        ((EditText) pays.findViewById(R.id.rechercheCountryPicker)).setText("valm");
        ListView listePays = (ListView) pays.findViewById(R.id.listeCountryPicker);
        shadowOf(listePays).performItemClick(0);
        assertEquals("Valmérie", ((TextView) formulaire.findViewById(R.id.champMaNationaliteCreationCompte)).getText().toString());

        // A pseudo someone else already has is refused by the server; the user picks another
        CompteTest.serveur("sign-in", "USER_NAME=marie_photo&USER_EMAIL=marie.autre@exemple.fr&USER_PASSWORD=x1y2z3");
        ((CheckBox) formulaire.findViewById(R.id.case_confidentialite_a_cocher)).setChecked(true);
        formulaire.findViewById(R.id.wrapper_bouton_commencer_tout_de_suite).performClick();
        Hote.attendre(1500);
        AlertDialog refus = ShadowAlertDialog.getLatestAlertDialog();
        // The server's refusal comes as an alert. Dismissing it leaves the form open for another
        // pseudo.
        assertEquals(formulaire.getString(R.string.erreur_contest_pseudo), shadowOf(refus).getMessage().toString());
        refus.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(formulaire.isFinishing());
        saisir(formulaire, R.id.champPseudoCreationCompte, "marie_dupont");
        formulaire.findViewById(R.id.wrapper_bouton_commencer_tout_de_suite).performClick();
        // A free pseudo leads to the gallery activity, with up to 10 s allowed for it to open.
        Activity galerie = Hote.suivant(10000);
        assertTrue(galerie instanceof ActivitePhotoContestGallery);

        // FishBun's album hands the choice to the device's image picker, which gives two photos
        Activity album = Hote.suivant(2000);
        // The album the gallery opens hands the choice to the device's picker; that pick intent is
        // answered below.
        Intent choix = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, choix.getAction());
        Intent choisies = new Intent();
        // Two photo URIs in the ClipData act as a multiple selection; the first item has an empty
        // label.
        choisies.setClipData(ClipData.newRawUri("", Mediatheque.photo(1, 800, 600)));
        choisies.getClipData().addItem(new ClipData.Item(Mediatheque.photo(2, 600, 900)));
        shadowOf(album).receiveResult(choix, Activity.RESULT_OK, choisies);
        // The album finishes once it has the pick. Its result goes back to the gallery with the
        // album's own intent standing for the request.
        assertTrue(album.isFinishing());
        shadowOf(galerie).receiveResult(album.getIntent(), shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        Hote.attendre(200);
        // Both picked photos appear in the gallery's list.
        assertEquals(2, ((RecyclerView) galerie.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        // The user id comes from the gallery's intent extra, with 0 if it is absent.
        int idUtilisateur = galerie.getIntent().getIntExtra(PhotoContestFicheActivite.ID_USER_PHOTO_CONTEST, 0);
        assertEquals(0, photosEnvoyees(idUtilisateur));
        galerie.findViewById(R.id.wrapper_bouton_valider).performClick();
        // A long pause covers the upload of both photos before the toast and the server count are
        // checked.
        Hote.attendre(7000);
        assertEquals(galerie.getString(R.string.description_toast_upload_photo_contest_succes), ShadowToast.getTextOfLatestToast());
        assertEquals(2, photosEnvoyees(idUtilisateur));
        AlertDialog fin = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Merci, vos photos sont envoyées.", shadowOf(fin).getMessage().toString());
        // The neutral button of the thank-you alert closes the gallery.
        fin.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Hote.attendre(100);
        assertTrue(galerie.isFinishing());
    }

    /** The server's count of photos sent by this user for this contest. */
    private static int photosEnvoyees(int idUtilisateur) throws Exception {
        // A POST to the server with contest 701 and this user; its JSON answer gives
        // count_photo_sent. No charset is named here, so the platform default encodes the body and
        // decodes the reply.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Hote.serveur.getPort() + "/contestphoto/userinfos").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("PC_ID=701&USER_ID=" + idUtilisateur).getBytes());
        String reponse = new java.util.Scanner(c.getInputStream()).useDelimiter("\\A").next();
        return new org.json.JSONObject(reponse).getInt("count_photo_sent");
    }

    static void saisir(Activity a, int id, String texte) {
        ((EditText) a.findViewById(id)).setText(texte);
    }

    /** The row of a list that shows this text. */
    static View ligne(View racine, String texte) {
        View v = vueAvecTexte(racine, texte);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static View vueAvecTexte(View v, String texte) {
        // Matches only an exact text and only a view that isShown, which also needs its ancestors
        // visible. It searches depth-first and returns the first match, or null.
        if (v instanceof TextView && texte.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = vueAvecTexte(((ViewGroup) v).getChildAt(i), texte);
                if (t != null) return t;
            }
        }
        return null;
    }
}
