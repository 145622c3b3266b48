package com.brameLia.Coeur.API.Config;

import static org.junit.Assert.*;

import android.widget.CheckBox;
import android.widget.EditText;

import com.brameLia.Coeur.API.Classes.GlobalApi;
import com.brameLia.Coeur.API.Classes.VilleApi;
import com.brameLia.Coeur.Activites.ActiviteInformations;
import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.Objects.SQLLite.UtilisateurTest;
import com.brameLia.Coeur.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The server switch of the information screen (ParametresActivity, super-admin): the custom address
 * it stores becomes the base of every address and of the Retrofit instance, and unticking it
 * goes back to the default server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiConfigTest {

    @Test
    public void lAdressePersonnaliseeMeneLesAppelsAuServeurChoisi() throws Exception {
        int port = Hote.demarrerServeur().getPort();
        ActiviteInformations ecran = Robolectric.buildActivity(ActiviteInformations.class).setup().get();
        CheckBox active = (CheckBox) ecran.findViewById(R.id.checkBoxChampCustomServeurUrlActif);
        EditText champ = (EditText) ecran.findViewById(R.id.champAdresseServeur);
        assertTrue(active.isChecked());

        active.performClick();
        assertEquals(ApiConfig.getBasicDefautServeurUrl(), ApiConfig.API_BASE_URL);
        assertEquals(ApiConfig.getBasicDefautServeurUrl(), GlobalApi.getRetrofitService().baseUrl().toString());

        champ.setText("http://127.0.0.1:" + port);
        active.performClick();
        String adresse = "http://127.0.0.1:" + port + "/";
        assertEquals(adresse, ApiConfig.API_BASE_URL);
        assertEquals(adresse + "photos/", ApiConfig.SERVEUR_PHOTOS_URL);
        assertEquals(adresse, GlobalApi.getRetrofitService().baseUrl().toString());
        assertEquals("ok", UtilisateurTest.appeler(VilleApi::getVilles));
    }
}
