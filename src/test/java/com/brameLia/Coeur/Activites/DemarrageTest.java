package com.brameLia.Coeur.Activites;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.CheckBox;

import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        System.out.print(suite == null ? "rien" : Hote.ecran(suite));
        assertNotNull(suite);
    }
}
