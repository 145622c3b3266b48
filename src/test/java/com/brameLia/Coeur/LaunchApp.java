/*
 * Prints the local server's port, launches the app and dumps its first screen as text and as a PNG
 * named after the activity's class. With the system property jusquAuxOnglets set to true
 * (-DjusquAuxOnglets=true), it also goes through the first-run path and dumps the tabs screen the
 * same way.
 */
package com.brameLia.Coeur;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): mvn -B test -Dtest=LaunchApp
 * Starts stubs/server, points the app at it, launches the manifest's launcher under Robolectric and prints
 * the screen it shows, saving target/ecrans/&lt;activity&gt;.png. Not matched by surefire's default includes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void run() throws Exception {
        System.out.println("stubs/server on port " + Hote.demarrerServeur().getPort());
        Activity a = Hote.lancer();
        System.out.print(Hote.ecran(a));
        System.out.println("saved " + Hote.photo(a, a.getClass().getSimpleName()));
        if (Boolean.getBoolean("jusquAuxOnglets")) {
            // jusquAuxOnglets starts over from the launcher, so this is a second launch rather
            // than a continuation of the first screen.
            a = Hote.jusquAuxOnglets();
            System.out.print(Hote.ecran(a));
            System.out.println("saved " + Hote.photo(a, a.getClass().getSimpleName()));
        }
    }
}
