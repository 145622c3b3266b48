/*
 * Fills the app's stored cities and monuments through its own download code against the local
 * server, then checks the static lookups that the monument list uses. Before each test, the city
 * list and city 1's monuments are downloaded. appeler turns a callback API into a blocking call:
 * it polls the callback's result while Hote.attendre pumps the main looper, so callbacks posted to
 * the main thread arrive. AvisEtSignalementTest and LangueTest use appeler as well.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import static org.junit.Assert.*;

import com.brameLia.Coeur.API.Classes.GlobalApi;
import com.brameLia.Coeur.API.Classes.VilleApi;
import com.brameLia.Coeur.API.MonumentApiManager;
import com.brameLia.Coeur.Hote;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A city and its monuments, stored in the Realm stand-in by the app's own downloads from
 * stubs/server and read back through the static methods the monument list uses.
 */
@RunWith(RobolectricTestRunner.class)
public class MonumentTest {

    @Before
    public void villeEtMonumentsDuServeur() throws Exception {
        Hote.demarrerServeur();
        assertEquals("ok", appeler(VilleApi::getVilles));
        assertEquals("ok", monumentsDeBrisemont());
    }

    @Test
    public void laVilleEtSesMonumentsSeRetrouventEtUnNouveauTelechargementNeLesDoublePas() throws Exception {
        assertEquals("Brisemont", Ville.getNomForIdVille(1));
        List<String> villes = new ArrayList<>();
        for (Ville v : Ville.getVillesListFor(1, "")) villes.add(v.getNom());
        assertEquals("[Brisemont, Lorvanne]", villes.toString());

        // City 1 holds 7 monuments after one download.
        assertEquals(7L, (long) Monument.getMonumentsNumberFor(1));
        // Two titles of city 1 contain "beffroi" in another case; the ids are sorted so the check
        // doesn't depend on query order.
        assertEquals("[101, 106]", ids(Monument.getMonumentsForCityWithTitleContain(1, "beffroi")));
        // The search over every city ignores accents: "Musée" finds the stored "Musée des Horloges".
        assertEquals("[103]", ids(Monument.getMonumentsWithTitleContain("Musée")));

        // The sync runs again at every start: the stored monuments are replaced by primary key.
        assertEquals("ok", monumentsDeBrisemont());
        // Still 7 after the second download, not 14.
        assertEquals(7L, (long) Monument.getMonumentsNumberFor(1));
    }

    /** The monuments of city 1, fetched as the splash and the city switch do (off the main thread). */
    private static String monumentsDeBrisemont() throws Exception {
        return appeler(rappel -> {
            // The download runs on its own thread, and join blocks until that thread returns; a
            // callback posted to the main looper still arrives in appeler's polling.
            Thread t = new Thread(() -> MonumentApiManager.downloadOfflineApiForSpecificCity("1", rappel));
            t.start();
            try {
                t.join();
            } catch (InterruptedException e) {
                // Consumer can't throw checked exceptions, so the interruption is wrapped.
                throw new RuntimeException(e);
            }
        });
    }

    private static String ids(List<Monument> monuments) {
        List<Integer> ids = new ArrayList<>();
        for (Monument m : monuments) ids.add(m.getIdMonument());
        java.util.Collections.sort(ids);
        return ids.toString();
    }

    /** Runs an API call and waits for its callback: "ok" or "erreur N". */
    public static String appeler(java.util.function.Consumer<GlobalApi.onElementDownloaded> appel) throws Exception {
        // An AtomicReference, because the callback may run on another thread than the polling one.
        final AtomicReference<String> resultat = new AtomicReference<>();
        appel.accept(new GlobalApi.onElementDownloaded() {
            @Override
            public void onElementDownloaded() {
                // compareAndSet keeps the first outcome; a later success or error can't overwrite
                // it.
                resultat.compareAndSet(null, "ok");
            }

            @Override
            public void onError(int codeErreur) {
                resultat.compareAndSet(null, "erreur " + codeErreur);
            }
        });
        // At most 200 rounds of attendre(50), about 10 s or more; with no callback, null is
        // returned and the caller's assertEquals("ok", …) fails.
        for (int i = 0; i < 200 && resultat.get() == null; i++) Hote.attendre(50);
        return resultat.get();
    }
}
