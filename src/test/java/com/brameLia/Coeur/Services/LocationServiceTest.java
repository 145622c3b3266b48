package com.brameLia.Coeur.Services;

import static org.junit.Assert.*;

import android.location.Location;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.Objects.SQLLite.Activite;
import com.brameLia.Coeur.Objects.SQLLite.CheckIn;
import com.brameLia.Coeur.Objects.SQLLite.Monument;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The location service the tabs start (through the DataManager): each position the GPS gives
 * updates the stored distances of the current city's places, and standing by a monument checks
 * it in.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    @Test
    public void chaquePositionMetAJourLesDistancesEtUnLieuTouProcheEstVisite() throws Exception {
        Hote.jusquAuxOnglets();
        assertEquals(1, (int) LocalConfig.getCurrentCity());

        // At the foot of the belfry (101); the garden (104) is some 400 m away. (Check-ins stay in
        // the JVM's stores, so the garden's is compared with its state before.)
        boolean jardinVisiteAvant = CheckIn.isMonumentChecked(104);
        Hote.position(45.1885, 3.1018);
        Hote.attendre(1000);
        assertEquals(0, distanceMonument(101));
        assertEquals(metres(45.1885, 3.1018, 45.1851, 3.0975), distanceMonument(104));
        assertEquals(metres(45.1885, 3.1018, 45.1884, 3.1016), distanceActivite(301));
        assertTrue(CheckIn.isMonumentChecked(101));
        assertEquals(jardinVisiteAvant, CheckIn.isMonumentChecked(104));

        // Walking to the garden.
        Hote.position(45.1851, 3.0975);
        Hote.attendre(1000);
        assertEquals(metres(45.1851, 3.0975, 45.1885, 3.1018), distanceMonument(101));
        assertEquals(0, distanceMonument(104));
        assertTrue(CheckIn.isMonumentChecked(104));
    }

    private static int distanceMonument(int id) {
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        int d = realm.where(Monument.class).equalTo("idMonument", id).findFirst().getDistance();
        realm.close();
        return d;
    }

    private static int distanceActivite(int id) {
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        int d = realm.where(Activite.class).equalTo("id", id).findFirst().getDistance();
        realm.close();
        return d;
    }

    private static int metres(double lat1, double lon1, double lat2, double lon2) {
        float[] r = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, r);
        return (int) r[0];
    }
}
