package com.brameLia.Coeur.Objects.SQLLite;

import static org.junit.Assert.*;

import com.brameLia.Coeur.API.Classes.VilleApi;
import com.brameLia.Coeur.API.MonumentApiManager;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Hote;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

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
        assertEquals("ok", UtilisateurTest.appeler(VilleApi::getVilles));
        assertEquals("ok", monumentsDeBrisemont());
    }

    @Test
    public void laVilleEtSesMonumentsSeRetrouventEtUnNouveauTelechargementNeLesDoublePas() throws Exception {
        assertEquals("Brisemont", Ville.getNomForIdVille(1));
        List<String> villes = new ArrayList<>();
        for (Ville v : Ville.getVillesListFor(1, "")) villes.add(v.getNom());
        assertEquals("[Brisemont, Lorvanne]", villes.toString());

        assertEquals(7L, (long) Monument.getMonumentsNumberFor(1));
        assertEquals("[101, 106]", ids(Monument.getMonumentsForCityWithTitleContain(1, "beffroi")));
        // The search over every city ignores accents: "Musée" finds the stored "Musée des Horloges".
        assertEquals("[103]", ids(Monument.getMonumentsWithTitleContain("Musée")));

        // The sync runs again at every start: the stored monuments are replaced by primary key.
        assertEquals("ok", monumentsDeBrisemont());
        assertEquals(7L, (long) Monument.getMonumentsNumberFor(1));
    }

    @Test
    public void uneTransactionAnnuleeLaisseLesMonumentsCommeAvant() throws Exception {
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        realm.beginTransaction();
        realm.where(Monument.class).equalTo("idMonument", 101).findFirst().setNom("Autre nom");
        realm.copyToRealmOrUpdate(monument(199, "Nouveau lieu"));
        realm.cancelTransaction();
        realm.close();
        assertEquals("Beffroi de Brisemont", Monument.getMonumentNameById(101));
        assertEquals(7L, (long) Monument.getMonumentsNumberFor(1));

        realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(monument(101, "Beffroi restauré"));
        realm.commitTransaction();
        realm.close();
        assertEquals("Beffroi restauré", Monument.getMonumentNameById(101));
        assertEquals(7L, (long) Monument.getMonumentsNumberFor(1));
        monumentsDeBrisemont();
    }

    private static Monument monument(int id, String nom) {
        Monument m = new Monument();
        m.setIdMonument(id);
        m.setIdVille(1);
        m.setIdCategorie(1);
        m.setNom(nom);
        return m;
    }

    /** The monuments of city 1, fetched as the splash and the city switch do (off the main thread). */
    private static String monumentsDeBrisemont() throws Exception {
        return UtilisateurTest.appeler(rappel -> {
            Thread t = new Thread(() -> MonumentApiManager.downloadOfflineApiForSpecificCity("1", rappel));
            t.start();
            try {
                t.join();
            } catch (InterruptedException e) {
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
}
