/*
 * Shared by every test: demarrerServeur prepares the device and the backend, lancer, demarrer and
 * suivant start activities from recorded intents, and attendre pumps the main looper in real time
 * while also creating the services the app started. The statics outlive a single test in the same
 * JVM: the server is started once and reused, while the service map is emptied on each
 * demarrerServeur. demarrerServeur must run before any launch, because the app reads its server
 * address from the preferences it writes. suivant and attendre poll against wall-clock deadlines,
 * not looper time.
 */
package com.brameLia.Coeur;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameLia.Coeur.API.Config.ApiConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import com.android.vending.billing.MagasinPlay;

import server.Serveur;

/**
 * The host's part, as Android does it for the app under Robolectric: starts the local backend and points
 * the app's own server setting at it, runs the main looper while background work goes on, starts the
 * activities and creates the services the app asks for, and gives positions through the LocationManager.
 */
public class Hote {
    /**
     * Created by the first demarrerServeur and kept for later tests; tests read back what it
     * recorded, such as ratings and reports.
     */
    public static Serveur serveur;
    /**
     * One live instance per service class, so a repeated startService reaches the same object.
     */
    public static final Map<Class<?>, Service> services = new HashMap<>();

    /** Starts stubs/server on a free port and points the app's custom-server setting at it. */
    public static Serveur demarrerServeur() throws Exception {
        // Port 0 lets the system pick a free port; getPort gives the one chosen.
        if (serveur == null) serveur = Serveur.start(0);
        // A new test is a new app: the services created for an earlier one are gone.
        services.clear();
        // The device's internal storage has 2 GB free.
        ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected Wi-Fi network so the app sees itself online.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // commit writes synchronously, so both keys are stored before updateServeursUrl runs.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("SHARED_PREFERENCES_IS_CUSTOM_SERVEUR_URL_ACTIVITED", true)
                .putString("SHARED_PREFERENCES_CUSTOM_SERVEUR_URL", "http://127.0.0.1:" + serveur.getPort() + "/")
                .commit();
        // Runs after the preferences are written, so it sees the local server's address.
        ApiConfig.updateServeursUrl();
        magasin();
        // The manifest's normal permissions, which a device grants at install.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET,
                android.Manifest.permission.ACCESS_NETWORK_STATE, android.Manifest.permission.ACCESS_WIFI_STATE,
                android.Manifest.permission.RECEIVE_BOOT_COMPLETED, android.Manifest.permission.VIBRATE);
        // The device's id, which a phone always has and the host leaves unset (sign-up sends it).
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        return serveur;
    }

    /** The device's app store with its billing service (stubs/com/android/vending/billing/MagasinPlay). */
    public static void magasin() {
        Application app = RuntimeEnvironment.getApplication();
        // The intent carries the billing action and the store package; the shadow hands back this
        // binder only for a matching intent.
        Intent i = new Intent(MagasinPlay.ACTION).setPackage("com.android.vending");
        ComponentName c = new ComponentName("com.android.vending", MagasinPlay.class.getName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(i, c, new MagasinPlay());
        ResolveInfo ri = new ResolveInfo();
        ri.serviceInfo = new ServiceInfo();
        ri.serviceInfo.packageName = c.getPackageName();
        ri.serviceInfo.name = c.getClassName();
        // A resolve entry for the same intent lets a package-manager query find the billing
        // service as well as bind to it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(i, ri);
    }

    /** Launches the manifest's launcher activity, as the home screen does. */
    public static Activity lancer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns the manifest's MAIN/LAUNCHER activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return demarrer(launch);
    }

    public static Activity demarrer(Intent intent) throws Exception {
        // The intent needs an explicit component; suivant only passes intents that have one.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible, so the activity is on screen
        // when returned.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        // A short wait lets the work posted during start-up run.
        attendre(200);
        return c.get();
    }

    /**
     * The path a new user takes to the tabs: accepts the privacy terms, waits for the startup sync,
     * picks the first city of the destination list and goes on with its free online content.
     */
    public static Activity jusquAuxOnglets() throws Exception {
        demarrerServeur();
        Activity privacy = lancer();
        ((android.widget.CheckBox) privacy.findViewById(R.id.check_box_privacy)).setChecked(true);
        privacy.findViewById(R.id.btnStartPrivacy).performClick();
        // The first activity after the terms may be an intermediate one; a second suivant is tried
        // when it is not the destination chooser.
        Activity a = suivant(20000);
        if (!(a instanceof com.brameLia.Coeur.Activites.ChoixDestinationActivity)) a = suivant(20000);
        // When no chooser appears, these steps are skipped and whatever came, possibly null, is
        // returned.
        if (a instanceof com.brameLia.Coeur.Activites.ChoixDestinationActivity) {
            a.findViewById(R.id.conteneurVilleUne).performClick();
            a = suivant(5000);
            // Purchase screen: the free choice goes on to the tabs.
            a.findViewById(R.id.activity_achat_btn_go_free).performClick();
            a = suivant(20000);
        }
        return a;
    }

    /** Runs the main looper for ms milliseconds of real time, letting background threads work. */
    public static void attendre(long ms) throws Exception {
        // The loop runs at least once, even for ms 0. Each pass advances the looper by 50 ms,
        // creates pending services, then sleeps 20 ms so background threads progress;
        // attendre(100) is about five passes when a pass costs little more than its sleep.
        long fin = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            creerServices();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < fin);
        // A last idle runs anything posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates the services the app started (Robolectric only records startService). */
    public static void creerServices() throws Exception {
        Intent i;
        // Drains every startService recorded since the last call.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // Implicit intents are skipped, as they name no class to build.
            if (i.getComponent() == null) continue;
            Class<? extends Service> cls = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
            Service s = services.get(cls);
            // A service that called stopSelf is destroyed and a fresh one is built, as a device
            // would create it anew on the next start.
            if (s != null && shadowOf(s).isStoppedBySelf()) s.onDestroy();
            if (s == null || shadowOf(s).isStoppedBySelf()) {
                s = Robolectric.buildService(cls, i).create().get();
                services.put(cls, s);
            }
            // flags are always 0 and startId always 1, whichever start this is.
            s.onStartCommand(i, 0, 1);
        }
    }

    /** Waits (at most ms) until the app starts another activity that stays open, and starts it. Null if none. */
    public static Activity suivant(long ms) throws Exception {
        long fin = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < fin) {
            // Takes the next recorded startActivity; intents without a component, such as implicit
            // sends, are consumed and dropped.
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null) {
                Activity a = demarrer(i);
                // Permissions are answered before the finishing check, so an activity that asks
                // during creation can go on.
                accepterPermissions(a);
                // An activity that finishes at once is passed over, and polling continues for the
                // one it may have started.
                if (!a.isFinishing()) return a;
            }
            attendre(100);
        }
        return null;
    }

    /** The user accepts the system's permission dialog if the activity asked for permissions. */
    public static void accepterPermissions(Activity a) throws Exception {
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        if (r == null) return;
        // Granting on the application makes later permission checks agree with the result
        // delivered below.
        shadowOf(a.getApplication()).grantPermissions(r.requestedPermissions);
        // A new int array is all zeros, which is PackageManager.PERMISSION_GRANTED, so every
        // requested permission reads as granted.
        int[] accordees = new int[r.requestedPermissions.length];
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, accordees);
        attendre(100);
    }

    /** Gives the device a position, as the GPS would. */
    public static void position(double lat, double lon) throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        // The provider is enabled before the fix is sent, so it is delivered as coming from an
        // active GPS.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(l);
        attendre(100);
    }

    /** The visible texts of a screen, one line per view: class, id and text. */
    public static String ecran(Activity a) {
        StringBuilder s = new StringBuilder("== " + a.getClass().getName() + "\n");
        decrire(a.getWindow().getDecorView(), "", s);
        return s.toString();
    }

    private static void decrire(View v, String indent, StringBuilder s) {
        // Invisible or gone views are left out together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        s.append(indent).append(v.getClass().getSimpleName());
        // Views without an id get no name; an id the resources can't name throws and the line is
        // printed without one.
        if (v.getId() > 0) {
            try {
                s.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
            }
        }
        // Only TextViews with text add it, in quotes.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) s.append(" \"").append(((TextView) v).getText()).append('"');
        s.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are indented two more spaces per level.
            for (int i = 0; i < g.getChildCount(); i++) decrire(g.getChildAt(i), indent + "  ", s);
        }
    }

    /** Draws the screen into target/ecrans/NAME.png (needs @GraphicsMode(NATIVE) on the test). */
    public static File photo(Activity a, String nom) throws Exception {
        View v = a.getWindow().getDecorView();
        // Math.max keeps the bitmap at least 1×1, because a view never laid out has size 0 and
        // createBitmap rejects that.
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File f = new File("target/ecrans/" + nom + ".png");
        // Creates target/ecrans on first use.
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) {
            // PNG is lossless; the quality argument has no effect on it.
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f;
    }
}
