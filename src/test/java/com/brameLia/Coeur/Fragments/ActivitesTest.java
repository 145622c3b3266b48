/*
 * Walks the activities tab: its list of the city's activities, its map of markers and the bubble
 * of the marker titled "301". From there it reaches the activity sheet, and the sheet's "see"
 * button starts the web page. trouver gives a typed, shown view whose text dump contains a string,
 * and decrire builds that dump. toucher taps a marker after drawing the map so its projection is
 * current.
 */
package com.brameLia.Coeur.Fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Activites.ActivityWebView;
import com.brameLia.Coeur.Activites.FicheActivite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivitesTest {

    /**
     * The activities tab lists the city's activities with name and price; its map shows them and a marker
     * opens the bubble, whose picture opens the activity sheet; "see/book" opens the activity's web page.
     */
    @Test
    public void listeCarteFicheEtPageDesActivites() throws Exception {
        Activity onglets = Hote.jusquAuxOnglets();
        ((ViewGroup) onglets.findViewById(R.id.navigationTabBar)).getChildAt(3).performClick();
        Hote.attendre(1500);
        String ecran = Hote.ecran(onglets);
        assertTrue(ecran, ecran.contains("#description_activite \"Visite guidée des remparts\"") && ecran.contains("#prix_activite \"8 €\""));
        // The list is the first shown RecyclerView under the pager whose text dump contains that
        // activity name. That keeps RecyclerViews on other pages out of the search.
        RecyclerView liste = trouver(onglets.findViewById(R.id.viewpager), RecyclerView.class, "Visite guidée des remparts");
        assertEquals(2, liste.getAdapter().getItemCount());

        onglets.findViewById(R.id.imageViewIconLeftCustomActionBar).performClick();
        Hote.attendre(1500);
        // The map is searched from the decor view with no text filter, so the first shown MapView
        // is taken.
        MapView carte = trouver(onglets.getWindow().getDecorView(), MapView.class, null);
        List<Marker> marqueurs = new ArrayList<>();
        for (Overlay o : carte.getOverlays()) if (o instanceof Marker) marqueurs.add((Marker) o);
        assertEquals(2, marqueurs.size());
        // Marker titles are activity ids. With exactly two markers, the one not titled "301" must
        // be at index 1.
        Marker remparts = marqueurs.get(0).getTitle().equals("301") ? marqueurs.get(0) : marqueurs.get(1);
        toucher(carte, remparts);
        Dialog bulle = ShadowDialog.getLatestDialog();
        assertTrue(bulle.isShowing());
        assertEquals("Visite guidée des remparts", ((TextView) bulle.findViewById(R.id.titleComponent)).getText().toString());
        bulle.findViewById(R.id.imageViewInfobulle).performClick();
        Activity fiche = Hote.suivant(3000);
        assertTrue(fiche instanceof FicheActivite);
        String texteFiche = Hote.ecran(fiche);
        assertTrue(texteFiche, texteFiche.contains("Adulte 8 €"));

        fiche.findViewById(R.id.voirButton).performClick();
        Intent page = shadowOf(fiche).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), page.getComponent().getClassName());
        // The web page's extra must end with the same id 301 as the marker tapped.
        assertTrue(page.getStringExtra("urlToReach"), page.getStringExtra("urlToReach").endsWith("/pages/activite/301"));
    }

    /** The user taps the marker on the drawn map. */
    public static void toucher(MapView carte, Marker m) throws Exception {
        carte.draw(new Canvas(Bitmap.createBitmap(carte.getWidth(), carte.getHeight(), Bitmap.Config.ARGB_8888)));
        Point p = carte.getProjection().toPixels(m.getPosition(), null);
        long t = SystemClock.uptimeMillis();
        // The tap is 8 px above the marker's projected point, since screen y grows downward. Both
        // events use that same shifted point.
        carte.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 8, 0));
        carte.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 8, 0));
        Hote.attendre(600);
    }

    /** The first shown view of class c whose text dump holds texte (any if null). */
    public static <T extends View> T trouver(View v, Class<T> c, String texte) {
        // Views are visited in pre-order, and the first one that is an instance of c, is shown and
        // matches the text wins. The text test matches when texte is null or decrire(v) contains
        // it.
        if (c.isInstance(v) && v.isShown() && (texte == null || decrire(v).contains(texte))) return c.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = trouver(((ViewGroup) v).getChildAt(i), c, texte);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static String decrire(View v) {
        // A TextView's dump is its own text. A view group's dump is its children's dumps, each
        // followed by '\n', so a row with TextViews "A" and "B" gives "A\nB\n". Any other view
        // gives an empty string.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(decrire(((ViewGroup) v).getChildAt(i))).append('\n');
        return s.toString();
    }
}
