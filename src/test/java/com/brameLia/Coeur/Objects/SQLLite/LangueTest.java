/*
 * Checks two lookups the app fills from the local server: the server language code for a phone
 * language, and the bytes a city's offline pack needs. Each test starts the server and runs one
 * API call through MonumentTest.appeler until its callback reports "ok", then queries the stored
 * records. The pack size is compared with the real byte counts of the three addresses the app
 * stored, each downloaded here with taille.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import static org.junit.Assert.*;

import com.brameLia.Coeur.API.Classes.LangueApi;
import com.brameLia.Coeur.API.OfflineApiManager;
import com.brameLia.Coeur.Hote;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The language and offline-pack records as the app fetches them from stubs/server: the server code
 * for the phone's language, and the size of a city's pack (its audio in the phone's language, French
 * here).
 */
@RunWith(RobolectricTestRunner.class)
public class LangueTest {

    @Test
    public void leCodeDuTelephoneDonneLeCodeDuServeurQuelleQueSoitLaCasse() throws Exception {
        Hote.demarrerServeur();
        // The language list must be stored first; the lookups below read it.
        assertEquals("ok", MonumentTest.appeler(LangueApi::getLangues));
        assertEquals("FR", Langue.getApiCodeForCodeTel("fr"));
        assertEquals("FR", Langue.getApiCodeForCodeTel("FR"));
        assertEquals("EN", Langue.getApiCodeForCodeTel("en"));
        // A language the server does not offer: English.
        assertEquals("EN", Langue.getApiCodeForCodeTel("de"));
    }

    @Test
    public void lePackHorsLigneDUneVilleDonneSaTaille() throws Exception {
        Hote.demarrerServeur();
        assertEquals("ok", MonumentTest.appeler(rappel -> OfflineApiManager.downloadOfflineApiForSpecificCity(2, rappel)));
        // Sum of the archive, the audio archive and the map of city 2, each measured by
        // downloading it fully.
        long taille = taille(Offline.getArchiveUrlForOffline(2)) + taille(Offline.getArchiveAudiosUrlForOffline(2)) + taille(Offline.getUrlCarteForOffline(2));
        assertTrue(taille > 0);
        // The stored size must equal that sum exactly.
        assertEquals(taille, Offline.getMemoryNeededByOfflineFor(2));
        // A city whose pack was never fetched needs nothing.
        assertEquals(0, Offline.getMemoryNeededByOfflineFor(99));
    }

    /**
     * Counts bytes by reading the stream to its end in 8 KB chunks rather than relying on a
     * declared length.
     */
    private static long taille(String url) throws Exception {
        long n = 0;
        try (InputStream in = new URL(url).openStream()) {
            byte[] b = new byte[8192];
            // read returns -1 only at the end; a partial read adds just the bytes it got.
            for (int lus; (lus = in.read(b)) != -1; ) n += lus;
        }
        return n;
    }
}
