package com.brameLia.Coeur.Activites;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.CheckBox;

import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemarrageTest {

    /** A user ticks the privacy box, starts, and the startup sync leads to the destination list. */
    @Test
    public void duLanceurALaListeDesDestinations() throws Exception {
        Hote.demarrerServeur();
        Activity privacy = Hote.lancer();
        privacy.findViewById(R.id.btnStartPrivacy).performClick();
        assertNull(Hote.suivant(300));
        ((CheckBox) privacy.findViewById(R.id.check_box_privacy)).setChecked(true);
        privacy.findViewById(R.id.btnStartPrivacy).performClick();
        Activity splash = Hote.suivant(2000);
        assertTrue(splash instanceof SplashScreen);
        Activity suite = Hote.suivant(20000);
        assertTrue(suite instanceof ChoixDestinationActivity);
        String ecran = Hote.ecran(suite);
        assertTrue(ecran, ecran.contains("Brisemont") && ecran.contains("Lorvanne"));
    }
}
