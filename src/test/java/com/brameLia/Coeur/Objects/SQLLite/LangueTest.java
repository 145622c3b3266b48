package com.brameLia.Coeur.Objects.SQLLite;

import static org.junit.Assert.*;

import com.brameLia.Coeur.API.Classes.LangueApi;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.API.OfflineApiManager;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Hote;

import io.realm.Realm;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The language and offline-pack records as the app fetches them from stubs/server: the server code
 * for the phone's language, and the size and archive addresses of a city's pack (in the phone's
 * language, French here).
 */
@RunWith(RobolectricTestRunner.class)
public class LangueTest {

    @Test
    public void leCodeDuTelephoneDonneLeCodeDuServeurQuelleQueSoitLaCasse() throws Exception {
        Hote.demarrerServeur();
        assertEquals("ok", UtilisateurTest.appeler(LangueApi::getLangues));
        assertEquals("FR", Langue.getApiCodeForCodeTel("fr"));
        assertEquals("FR", Langue.getApiCodeForCodeTel("FR"));
        assertEquals("EN", Langue.getApiCodeForCodeTel("en"));
        // A language the server does not offer: English.
        assertEquals("EN", Langue.getApiCodeForCodeTel("de"));
    }

    @Test
    public void lePackHorsLigneDUneVilleDonneSaTailleEtSesArchives() throws Exception {
        Hote.demarrerServeur();
        assertEquals("ok", UtilisateurTest.appeler(rappel -> OfflineApiManager.downloadOfflineApiForSpecificCity(2, rappel)));
        String racine = ApiConfig.API_BASE_URL + "offline/2/";
        assertEquals(racine + "audio_fr.zip", Offline.getArchiveAudiosUrlForOffline(2));
        // PictureDownloader and CarteDownloader read the record of the city from the global data.
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        Offline offline = realm.where(Offline.class).equalTo("idCity", 2).findFirst();
        realm.close();
        assertEquals(racine + "images.zip", offline.getArchiveUrl());
        assertEquals(racine + "maps.zip", offline.getUrlCarte());
        long taille = taille(racine + "images.zip") + taille(racine + "audio_fr.zip") + taille(racine + "maps.zip");
        assertTrue(taille > 0);
        assertEquals(taille, Offline.getMemoryNeededByOfflineFor(2));
        // A city whose pack was never fetched needs nothing.
        assertEquals(0, Offline.getMemoryNeededByOfflineFor(99));
    }

    private static long taille(String url) throws Exception {
        long n = 0;
        try (InputStream in = new URL(url).openStream()) {
            byte[] b = new byte[8192];
            for (int lus; (lus = in.read(b)) != -1; ) n += lus;
        }
        return n;
    }
}
