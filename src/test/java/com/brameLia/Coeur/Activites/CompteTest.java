package com.brameLia.Coeur.Activites;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.brameLia.Coeur.Fragments.LoginFragment;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompteTest {

    /** From the profile's timeline: the sign-up form, its checks, the avatar, and the account made. */
    @Test
    public void creerSonCompte() throws Exception {
        Activity onglets = profilSansCompte();
        onglets.findViewById(R.id.buttonCreateAccount).performClick();
        Activity compte = Hote.suivant(5000);
        // The form's fields live in the RegisterFragment's view, which page finds among the
        // activity's fragments.
        View page = page(compte, RegisterFragment.class);

        // The form's own checks: required fields, a malformed e-mail
        page.findViewById(R.id.wrapper_bouton_commencer_tout_de_suite).performClick();
        // After each submit there is a short pause before the field errors or the toast are read.
        Hote.attendre(100);
        // On an empty form, both the e-mail and the pseudo fields carry an error.
        assertNotNull(champ(page, R.id.emailEditText).getError());
        assertNotNull(champ(page, R.id.pseudoEditText).getError());
        // The address here has no @, so after the next submit only the e-mail keeps its error
        // while the pseudo's clears.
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
        // A confirmation that differs from the password is reported by a toast, not a field error.
        // It is set back to the matching value below.
        champ(page, R.id.passwordConfirmEditText).setText("remparts21");
        page.findViewById(R.id.wrapper_bouton_commencer_tout_de_suite).performClick();
        Hote.attendre(100);
        assertEquals(compte.getString(R.string.creation_compte_erreur_confirmed_password), ShadowToast.getTextOfLatestToast());
        champ(page, R.id.passwordConfirmEditText).setText("remparts12");

        // Birth date
        page.findViewById(R.id.dateDeNaissanceEditText).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based: month 6 with day 14 and year 1990 gives July, so the
        // field shows 14/07/1990.
        date.updateDate(1990, 6, 14);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Hote.attendre(100);
        assertEquals("14/07/1990", champ(page, R.id.dateDeNaissanceEditText).getText().toString());

        // Avatar: the device's picker gives a photo, the cropper squares it
        page.findViewById(R.id.profile_image).performClick();
        // The avatar click starts the device's picker for a result; the test receives that intent
        // and answers it as the picker would.
        Intent choix = shadowOf(compte).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, choix.getAction());
        shadowOf(compte).receiveResult(choix, Activity.RESULT_OK, new Intent().setData(Mediatheque.photo(3, 640, 480)));
        // After the pick, the app starts the cropper. The test builds CropImageActivity with that
        // very intent and hands its result code and intent back to the form, as the system would.
        Intent recadrage = shadowOf(compte).getNextStartedActivityForResult().intent;
        Activity recadreur = Robolectric.buildActivity(CropImageActivity.class, recadrage).setup().get();
        shadowOf(compte).receiveResult(recadrage, shadowOf(recadreur).getResultCode(), shadowOf(recadreur).getResultIntent());
        // A long pause before the next step, after the cropper's result is handed back.
        Hote.attendre(2000);

        // A pseudo someone else already has is refused by the server; the user picks another
        serveur("sign-in", "USER_NAME=paul_m&USER_EMAIL=paul.autre@exemple.fr&USER_PASSWORD=x1y2z3");
        page.findViewById(R.id.wrapper_bouton_commencer_tout_de_suite).performClick();
        Hote.attendre(1500);
        assertEquals(compte.getString(R.string.creation_compte_pseudo_exist), ShadowToast.getTextOfLatestToast());
        // The refusal leaves the sign-up screen open so the user can change the pseudo.
        assertFalse(compte.isFinishing());
        champ(page, R.id.pseudoEditText).setText("paul_martin");
        page.findViewById(R.id.wrapper_bouton_commencer_tout_de_suite).performClick();
        Hote.attendre(3000);
        // With a free pseudo, the account is created and a popup with a continue button shows;
        // that button closes the account screen.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotNull(popup.findViewById(R.id.boutonContinuerPopupCompteCree));
        popup.findViewById(R.id.boutonContinuerPopupCompteCree).performClick();
        Hote.attendre(500);
        assertTrue(compte.isFinishing());

        // The server knows the account, its names the right way round, and its avatar
        String connexion = serveur("auth", "USER_EMAIL=paul.martin@exemple.fr&USER_PASSWORD=remparts12");
        int id = new org.json.JSONObject(connexion).getInt("USER_ID");
        org.json.JSONObject profil = new org.json.JSONObject(serveur("user/" + id, ""));
        // The first and last names come back under prenom and nom as typed in the form, which
        // shows they were not swapped on the way.
        assertEquals("Paul", profil.getString("prenom"));
        assertEquals("Martin", profil.getString("nom"));
        // The avatar URL answering with image/jpeg shows the cropped photo was uploaded for this
        // id.
        HttpURLConnection avatar = (HttpURLConnection) new URL("http://127.0.0.1:" + Hote.serveur.getPort() + "/avatars/" + id).openConnection();
        assertEquals("image/jpeg", avatar.getContentType());

        // Back in the profile (the user goes to another tab and back): the app knows the account
        ((ViewPager) onglets.findViewById(R.id.viewpager)).setCurrentItem(1);
        ((ViewPager) onglets.findViewById(R.id.viewpager)).setCurrentItem(0);
        // Switching to page 1 and back to page 0 makes the profile page show again. The pause lets
        // it redraw before the screen is read.
        Hote.attendre(500);
        String ecran = Hote.ecran(onglets);
        // The profile shows the chosen pseudo, the create-account button is gone, and the right
        // action-bar icon (the log-out) is present.
        assertTrue(ecran, ecran.contains("#pseudoTextView \"paul_martin\""));
        assertFalse(ecran, ecran.contains("#buttonCreateAccount"));
        assertTrue(ecran, ecran.contains("#imageViewIconRightCustomActionBar"));
    }

    /**
     * A user who has an account (made on another device, with two visits and one place to see)
     * logs in: Facebook first, whose service can't be reached, then a wrong and the right password.
     */
    @Test
    public void seConnecter() throws Exception {
        // The account must exist on the server before the log-in form is used.
        int id = compteSurLeServeur("claire_v", "claire.vidal@exemple.fr");
        Activity onglets = profilSansCompte();
        onglets.findViewById(R.id.buttonCreateAccount).performClick();
        Activity compte = Hote.suivant(5000);
        ((ViewPager) compte.findViewById(R.id.id_view_pager)).setCurrentItem(1);
        // Page 1 of the account screen's pager holds the LoginFragment.
        Hote.attendre(200);
        View page = page(compte, LoginFragment.class);

        // Facebook: the SDK opens its log-in screen, which can't reach the service; the user comes back
        page.findViewById(R.id.btn_facebook).performClick();
        Hote.attendre(200);
        // The Facebook SDK starts its FacebookActivity for a result; that intent is used to build
        // the activity by hand.
        Intent facebook = shadowOf(compte).getNextStartedActivityForResult().intent;
        assertEquals(com.facebook.FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<com.facebook.FacebookActivity> c = Robolectric.buildActivity(com.facebook.FacebookActivity.class, facebook);
        // The calling activity is set before setup, so FacebookActivity has a caller to return its
        // result to.
        shadowOf(c.get()).setCallingActivity(compte.getComponentName());
        Activity ecranFacebook = c.setup().get();
        Hote.attendre(500);
        Dialog pageFacebook = ShadowDialog.getLatestDialog();
        // The SDK's log-in appears as a WebDialog. Cancelling it, as a user giving up would,
        // finishes FacebookActivity.
        assertTrue(pageFacebook instanceof com.facebook.internal.WebDialog && pageFacebook.isShowing());
        pageFacebook.cancel();
        Hote.attendre(200);
        assertTrue(ecranFacebook.isFinishing());
        // Its result code and intent are handed back to the account screen, which must stay open
        // after a failed Facebook attempt.
        shadowOf(compte).receiveResult(facebook, shadowOf(ecranFacebook).getResultCode(), shadowOf(ecranFacebook).getResultIntent());
        Hote.attendre(200);
        assertFalse(compte.isFinishing());

        champ(page, R.id.emailEditText).setText("claire.vidal@exemple.fr");
        // A wrong password gives the generic account error toast and keeps the screen open.
        champ(page, R.id.passwordEditText).setText("mauvais");
        page.findViewById(R.id.wrapper_bouton_commencer_tout_de_suite).performClick();
        Hote.attendre(1500);
        assertEquals(compte.getString(R.string.creation_compte_erreur), ShadowToast.getTextOfLatestToast());
        assertFalse(compte.isFinishing());
        // connecter logs in with the password that compteSurLeServeur gave the account.
        connecter(compte, "claire.vidal@exemple.fr");

        // The profile, its avatar, the wish list and the check-ins come from the server
        revenirAuProfil(onglets);
        String ecran = Hote.ecran(onglets);
        assertTrue(ecran, ecran.contains("#pseudoTextView \"claire_v\""));
        // The avatar is cached in the app's cache directory under a file named by the user id.
        assertTrue(new java.io.File(onglets.getCacheDir(), "" + id).exists());
        // Sub-tab 4 lists the one seeded wish-list place and sub-tab 5 the two seeded check-ins.
        assertEquals(1, grille(onglets, 4));
        assertEquals(2, grille(onglets, 5));
    }

    /** The profile tab of a logged-in user: rank, timeline, friends, map, to-see, visits, settings. */
    @Test
    public void ongletProfil() throws Exception {
        compteSurLeServeur("lucie_p", "lucie.petit@exemple.fr");
        Activity onglets = connecte("lucie.petit@exemple.fr");
        String ecran = Hote.ecran(onglets);
        assertTrue(ecran, ecran.contains("#pseudoTextView \"lucie_p\""));
        // No distance has been recorded for this account, so the profile shows 0.0 km.
        assertTrue(ecran, ecran.contains("#nbKilometresProfil \"0.0 km\""));
        // (?s) lets `.` match newlines across the whole screen string. Any number of points
        // passes, but the status must start with a non-space character.
        assertTrue(ecran, ecran.matches("(?s).*#nbPointsProfil \"\\d+ points\".*"));
        assertTrue(ecran, ecran.matches("(?s).*#StatusTextView \"\\S.*"));
        android.support.design.widget.TabLayout sousOnglets = (android.support.design.widget.TabLayout) onglets.findViewById(R.id.sliding_tabs);
        sousOnglets.getTabAt(1).select();
        Hote.attendre(1000);
        ecran = Hote.ecran(onglets);
        assertTrue(ecran, ecran.contains("#titreElementTimeline"));
        assertFalse(ecran, ecran.contains("#buttonCreateAccount"));
        // Opening the timeline sets the count of unseen events to 0. The -1 default makes a
        // missing key fail.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(onglets).getInt("SHARED_PREFERENCES_NOMBRE_EVENEMENT_NON_VU", -1));
        sousOnglets.getTabAt(2).select();
        Hote.attendre(1000);
        assertTrue(Hote.ecran(onglets).contains("Vous n'avez pas encore d'amis."));
        sousOnglets.getTabAt(3).select();
        Hote.attendre(2000);
        int marqueurs = 0;
        // The profile map is found by carte inside the mapview container.
        for (org.osmdroid.views.overlay.Overlay o : carte(onglets.findViewById(R.id.mapview)).getOverlays()) {
            if (o instanceof org.osmdroid.views.overlay.Marker) marqueurs++;
        }
        // Three markers: as many as the seeded account's two check-ins plus one wish-list place.
        assertEquals(3, marqueurs);
        assertEquals(1, grille(onglets, 4));
        assertEquals(2, grille(onglets, 5));
        // The left action-bar icon opens the settings activity.
        onglets.findViewById(R.id.imageViewIconLeftCustomActionBar).performClick();
        assertTrue(Hote.suivant(3000) instanceof ParametresActivity);
    }

    /**
     * A place taken off "à voir" from the profile map's bubble leaves the account's list; log out from the
     * profile's right icon: the user's data is wiped and the app starts again.
     */
    @Test
    public void seDeconnecter() throws Exception {
        int id = compteSurLeServeur("hugo_b", "hugo.bernard@exemple.fr");
        Activity onglets = connecte("hugo.bernard@exemple.fr");
        // The seeded account starts with two entries in the visits grid.
        assertEquals(2, grille(onglets, 5));
        ((android.support.design.widget.TabLayout) onglets.findViewById(R.id.sliding_tabs)).getTabAt(3).select();
        Hote.attendre(1000);
        // Touching the profile map at that point opens the place's bubble; its toSeeButton takes
        // the place off the list.
        com.brameLia.Coeur.Carte.InfobulleTest.toucher(carte(onglets.findViewById(R.id.mapview)), 45.1851, 3.0975);
        ShadowDialog.getLatestDialog().findViewById(R.id.toSeeButton).performClick();
        Hote.attendre(1000);
        // The server's list for the account is then empty, shown by its key set printing as [].
        assertEquals("[]", Hote.serveur.listeDuCompte(false, id).keySet().toString());
        // The right action-bar icon logs out. The tabs activity finishes, and the app starts again
        // at its first screen.
        onglets.findViewById(R.id.imageViewIconRightCustomActionBar).performClick();
        Hote.attendre(200);
        assertTrue(onglets.isFinishing());
        // After the restart, the profile shows no account: the button to create one is back, and
        // there is no pseudo or log-out icon.
        onglets = jusquAuxOngletsApresRelance();
        assertTrue(onglets instanceof TabActivityWrapper);
        ((ViewPager) onglets.findViewById(R.id.viewpager)).setCurrentItem(0);
        Hote.attendre(500);
        String ecran = Hote.ecran(onglets);
        assertTrue(ecran, ecran.contains("#buttonCreateAccount"));
        assertFalse(ecran, ecran.contains("hugo_b"));
        assertFalse(ecran, ecran.contains("#imageViewIconRightCustomActionBar"));
        // Both grids are empty, so the user's local data was wiped along with the session.
        assertEquals(0, grille(onglets, 4));
        assertEquals(0, grille(onglets, 5));
    }

    /** An account made on the server by another device: two visits and one place to see. */
    private static int compteSurLeServeur(String pseudo, String email) throws Exception {
        // The server is started here, before any serveur call, since every request goes to its
        // port.
        Hote.demarrerServeur();
        // Every seeded account gets the password beffroi7, which connecter types; the names sent
        // are the same for every account.
        String inscription = serveur("sign-in", "USER_NAME=" + pseudo + "&USER_EMAIL=" + email + "&USER_PASSWORD=beffroi7&FIRSTNAME=Claire&LASTNAME=Vidal");
        int id = new org.json.JSONObject(inscription).getInt("USER_ID");
        // The check-ins and wish are dated a day back: now minus 86,400,000 ms (24 h).
        long hier = System.currentTimeMillis() - 86400000L;
        // The check-ins are a JSON array URL-encoded as one form value; one is onSpot true and the
        // other onSpot false.
        serveur("user/checkin", "USER_ID=" + id + "&CHECKINS=" + java.net.URLEncoder.encode("[{\"idMonument\":101,\"date\":" + hier + ",\"checkByUser\":true,\"onSpot\":true},{\"idMonument\":103,\"date\":" + hier + ",\"checkByUser\":true,\"onSpot\":false}]", "UTF-8"));
        serveur("user/wishlist", "USER_ID=" + id + "&WISHLIST=" + java.net.URLEncoder.encode("[{\"idMonument\":104,\"date\":" + hier + "}]", "UTF-8"));
        return id;
    }

    /**
     * From the launcher to the profile tab, without an account: the stores outlive a test, so a
     * user left logged in by an earlier test logs out first (and opens the app again).
     */
    private static Activity profilSansCompte() throws Exception {
        // Page 0 of the tabs is the profile, and it is shown before its icons are inspected.
        Activity onglets = Hote.jusquAuxOnglets();
        ((ViewPager) onglets.findViewById(R.id.viewpager)).setCurrentItem(0);
        Hote.attendre(500);
        View deconnexion = onglets.findViewById(R.id.imageViewIconRightCustomActionBar);
        // A visible right action-bar icon means a user is still logged in from an earlier test, so
        // it is used to log out. The icon is absent or hidden when nobody is logged in.
        if (deconnexion != null && deconnexion.isShown()) {
            deconnexion.performClick();
            Hote.attendre(200);
            // Logging out restarts the app, so the tabs are reached again and the profile page is
            // selected anew.
            onglets = jusquAuxOngletsApresRelance();
            ((ViewPager) onglets.findViewById(R.id.viewpager)).setCurrentItem(0);
            Hote.attendre(500);
        }
        return onglets;
    }

    /** The app started again (privacy already accepted): on to the tabs, as jusquAuxOnglets. */
    private static Activity jusquAuxOngletsApresRelance() throws Exception {
        // Follows the screens from the restart: it waits for the first one, then takes at most
        // four steps. It returns whatever it reached even if that is not the tabs, so callers
        // assert the type.
        Activity a = Hote.suivant(5000);
        for (int i = 0; i < 4 && !(a instanceof TabActivityWrapper); i++) {
            if (a instanceof ChoixDestinationActivity) {
                // The first city is picked on the destination screen, and the free option on the
                // pricing screen; other screens just advance to the next activity.
                a.findViewById(R.id.conteneurVilleUne).performClick();
            } else if (a instanceof ChoixPricingActivity) {
                a.findViewById(R.id.activity_achat_btn_go_free).performClick();
            }
            a = Hote.suivant(20000);
        }
        return a;
    }

    /** From the launcher to the profile tab of a logged-in user. */
    private static Activity connecte(String email) throws Exception {
        // Reaches the profile logged out, opens the account screen and switches its pager to page
        // 1, the log-in page.
        Activity onglets = profilSansCompte();
        onglets.findViewById(R.id.buttonCreateAccount).performClick();
        Activity compte = Hote.suivant(5000);
        ((ViewPager) compte.findViewById(R.id.id_view_pager)).setCurrentItem(1);
        Hote.attendre(200);
        connecter(compte, email);
        revenirAuProfil(onglets);
        return onglets;
    }

    /** The log-in page with the right password, then the "account" popup's continue button. */
    private static void connecter(Activity compte, String email) throws Exception {
        View page = page(compte, LoginFragment.class);
        champ(page, R.id.emailEditText).setText(email);
        champ(page, R.id.passwordEditText).setText("beffroi7");
        page.findViewById(R.id.wrapper_bouton_commencer_tout_de_suite).performClick();
        Hote.attendre(3000);
        // A successful log-in shows the same popup as sign-up, with its continue button; pressing
        // it must finish the account screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.boutonContinuerPopupCompteCree).performClick();
        Hote.attendre(500);
        assertTrue(compte.isFinishing());
    }

    /** The user goes to another tab and back to the profile. */
    private static void revenirAuProfil(Activity onglets) throws Exception {
        ((ViewPager) onglets.findViewById(R.id.viewpager)).setCurrentItem(1);
        ((ViewPager) onglets.findViewById(R.id.viewpager)).setCurrentItem(0);
        // The round trip through page 1 redraws the profile after a log-in or change.
        Hote.attendre(500);
    }

    /**
     * Depth-first search returning the first MapView found under v, or null if there is none.
     */
    private static org.osmdroid.views.MapView carte(View v) {
        if (v instanceof org.osmdroid.views.MapView) return (org.osmdroid.views.MapView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                org.osmdroid.views.MapView c = carte(((android.view.ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    /** The number of pictures in the grid of a profile sub-tab (4: to see, 5: visits). */
    private static int grille(Activity onglets, int sousOnglet) throws Exception {
        ((android.support.design.widget.TabLayout) onglets.findViewById(R.id.sliding_tabs)).getTabAt(sousOnglet).select();
        Hote.attendre(1000);
        android.support.v7.widget.RecyclerView grille = null;
        // The grid's fragment is a child of a top-level fragment, so each top-level fragment's
        // child manager is searched. It is matched by simple class name: ProfilAVoirFragment for
        // 4, and ProfilCheckInFragment for any other number. The last match wins.
        for (Fragment f : ((FragmentActivity) onglets).getSupportFragmentManager().getFragments()) {
            if (f != null && f.getChildFragmentManager().getFragments() != null) {
                for (Fragment g : f.getChildFragmentManager().getFragments()) {
                    if (g != null && g.getClass().getSimpleName().equals(sousOnglet == 4 ? "ProfilAVoirFragment" : "ProfilCheckInFragment")) {
                        grille = (android.support.v7.widget.RecyclerView) g.getView().findViewById(R.id.recycler_view);
                    }
                }
            }
        }
        // The count is the grid adapter's item count, not the number of child views laid out.
        return grille.getAdapter().getItemCount();
    }

    /**
     * Returns the view of the first fragment in the support manager that is an instance of the
     * class, or null when none is.
     */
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
