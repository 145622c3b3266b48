/*
 * Two tests cover the tabs of other flavors and several activities started directly by Intent. The
 * tile test builds the games, assistant and services tabs by name with onglet. In each tab it
 * finds a tile by its label with tuile, clicks its image and checks the screen that follows. The
 * airport shuttle tile goes through a choice dialog first. The Intent test uses the local server's
 * port, a set position and Robolectric's record of started activities. It checks each screen's
 * response without going through the tabs.
 */
package com.brameLia.Coeur.Fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brameLia.Coeur.Activites.ActiviteReconnaissanceImage;
import com.brameLia.Coeur.Activites.ActivityListeQuiz;
import com.brameLia.Coeur.Activites.ActivityPartenaires;
import com.brameLia.Coeur.Activites.AndalousieActivity;
import com.brameLia.Coeur.Activites.TabActivityWrapper;
import com.brameLia.Coeur.Activites.TutorielAfterSplashScreenActivity;
import com.brameLia.Coeur.Activites.ActivityWebView;
import com.brameLia.Coeur.Activites.CarnetVoyageActivity;
import com.brameLia.Coeur.Activites.ChasseAuTresorListeActivite;
import com.brameLia.Coeur.Activites.ParametresActivity;
import com.brameLia.Coeur.Activites.PhotoContestListeActivite;
import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tabs of other flavors, made by name as TabActivityWrapper makes its tabs, hosted in the tabs activity. */
@RunWith(RobolectricTestRunner.class)
public class OngletsParNomTest {

    /** Games, assistant and services tiles open the quizzes, contests, hunts, account, notebook, settings and web pages. */
    @Test
    public void lesTuilesOuvrentLeursEcrans() throws Exception {
        FragmentActivity onglets = (FragmentActivity) Hote.jusquAuxOnglets();

        View jeux = onglet(onglets, "FragmentJeux");
        assertOuvre(jeux, "Quiz", ActivityListeQuiz.class);
        assertOuvre(jeux, "Concours photo", PhotoContestListeActivite.class);
        assertOuvre(jeux, "Chasses au trésor", ChasseAuTresorListeActivite.class);

        View assistant = onglet(onglets, "FragmentAssistant");
        assertOuvre(assistant, "Créer un compte", com.brameLia.Coeur.Activites.ProfilCreateAccount.class);
        assertOuvre(assistant, "Carnet de voyage", CarnetVoyageActivity.class);
        assertOuvre(assistant, "Paramètres", ParametresActivity.class);
        Activity page = assertOuvre(assistant, "Inspirez-moi", ActivityWebView.class);
        // Only the start of the URL is fixed. Anything after it is not checked.
        assertTrue(url(page), url(page).startsWith("https://www.widgets-host.example/widgets/skyscanner/skyscanner.php"));

        View services = onglet(onglets, "FragmentServices");
        page = assertOuvre(services, "Wi-Fi", ActivityWebView.class);
        assertEquals("http://www.parisaeroport.fr/passagers/services/wifi", url(page));

        // The airport shuttle tile asks which Paris airport (DialogLauncher → DialogChoixAeroport).
        tuile(services, "Navette aéroport").performClick();
        Hote.attendre(300);
        android.support.v7.app.AlertDialog choix = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(choix.isShowing());
        // Item 1 of the choice list must lead to the first page checked below, and item 0 to the
        // second.
        choisir(choix, 1);
        page = Hote.suivant(3000);
        assertTrue(String.valueOf(page), page instanceof ActivityWebView);
        assertEquals("http://www.parisaeroport.fr/passagers/acces/paris-charles-de-gaulle/transports-en-commun", url(page));
        tuile(services, "Navette aéroport").performClick();
        Hote.attendre(300);
        choisir((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog(), 0);
        page = Hote.suivant(3000);
        assertEquals("http://www.parisaeroport.fr/passagers/acces/paris-orly/transports-en-commun/", url(page));
    }

    /**
     * The activities started by their Intent: a web page with the position put in its URL, partners, the Andalusia
     * link, the sign-in form, image recognition, and the after-splash tutorial.
     */
    @Test
    public void lesActivitesParLeurIntent() throws Exception {
        Activity onglets = Hote.jusquAuxOnglets();
        Hote.position(45.1885, 3.1018);
        Application app = RuntimeEnvironment.getApplication();
        // The base points at the local test server on its current port, so the expected URL is
        // built the same way.
        String base = "http://127.0.0.1:" + Hote.serveur.getPort() + "/";
        Activity page = Hote.demarrer(new Intent(app, ActivityWebView.class).putExtra("urlToReach", base + "carte?lat={userlat}&lon={userlong}"));
        // The {userlat} and {userlong} placeholders are replaced by the position set above,
        // 45.1885 and 3.1018.
        assertEquals(base + "carte?lat=45.1885&lon=3.1018", url(page));

        Activity partenaires = Hote.demarrer(new Intent(app, ActivityPartenaires.class));
        assertFalse(partenaires.isFinishing());
        assertTrue(Hote.ecran(partenaires).contains("\"Partenaires\""));

        Activity andalousie = Hote.demarrer(new Intent(app, AndalousieActivity.class));
        // Next started activity is read from the application, because the Andalusia screen starts
        // the view Intent.
        Intent lien = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, lien.getAction());
        assertTrue(lien.getDataString().startsWith("https://play.google.com/store/apps/details?id="));

        // Its sign-in is tested in Services/FondTest (before the boot sync).
        Activity connexion = Hote.demarrer(new Intent(app, com.brameLia.Coeur.Activites.ProfilConnection.class));
        assertNotNull(connexion.findViewById(R.id.champEmailCreationCompte));
        assertNotNull(connexion.findViewById(R.id.login_button));

        Activity reconnaissance = Hote.demarrer(new Intent(app, ActiviteReconnaissanceImage.class));
        assertFalse(reconnaissance.isFinishing());

        Activity tutoriel = Hote.demarrer(new Intent(app, TutorielAfterSplashScreenActivity.class));
        tutoriel.findViewById(R.id.imageViewTutoriel).performClick();
        // One tap on the tutorial image finishes it and starts the tabs activity.
        assertTrue(tutoriel.isFinishing());
        assertEquals(TabActivityWrapper.class.getName(), shadowOf(tutoriel).getNextStartedActivity().getComponent().getClassName());
    }

    /** Makes the tab by name, as TabActivityWrapper does, and shows it in the tabs activity. */
    public static View onglet(FragmentActivity onglets, String nom) throws Exception {
        // replace swaps out whatever is in android.R.id.content, so each call shows only the new
        // tab. commitNow creates its view before the method returns it.
        Fragment f = Fragment.instantiate(onglets, "com.brameLia.Coeur.Fragments." + nom);
        onglets.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, f).commitNow();
        // setMenuVisibility(true) is set on the fragment, since it is added without the tabs
        // pager.
        f.setMenuVisibility(true);
        Hote.attendre(500);
        return f.getView();
    }

    private static void choisir(android.support.v7.app.AlertDialog d, int i) {
        android.widget.ListView l = d.getListView();
        // The item view is built through the adapter, and performItemClick is given position i and
        // id i. This runs the dialog's item listener as a tap on row i would.
        l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
    }

    static String url(Activity page) {
        // The result is the WebView's last loaded URL. It is "null" as text when nothing was
        // loaded.
        return String.valueOf(shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    private static Activity assertOuvre(View onglet, String tuile, Class<?> ecran) throws Exception {
        tuile(onglet, tuile).performClick();
        Activity a = Hote.suivant(3000);
        // The failure message names the tile and the activity that actually opened.
        assertTrue(tuile + " → " + a, ecran.isInstance(a));
        return a;
    }

    /** The tile with that label, scrolled into view as the user would. */
    public static View tuile(View onglet, String nom) {
        RecyclerView liste = onglet.findViewById(R.id.recyclerview_images);
        String vues = "";
        // Each adapter position is scrolled to in turn. Measuring and laying out at the list's
        // current size binds that position's holder before it is read.
        for (int p = 0; p < liste.getAdapter().getItemCount(); p++) {
            liste.scrollToPosition(p);
            liste.measure(View.MeasureSpec.makeMeasureSpec(liste.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(liste.getHeight(), View.MeasureSpec.EXACTLY));
            liste.layout(liste.getLeft(), liste.getTop(), liste.getRight(), liste.getBottom());
            View ligne = liste.findViewHolderForAdapterPosition(p).itemView;
            String texte = ((TextView) ligne.findViewById(R.id.tvNomCategorie)).getText().toString();
            // The image inside the tile is returned because it carries the click.
            if (texte.equals(nom)) return ligne.findViewById(R.id.image);
            vues += texte + ";";
        }
        // If no tile's label matches, the error lists every label seen, separated by ';'.
        throw new AssertionError(nom + " absent: " + vues);
    }
}
