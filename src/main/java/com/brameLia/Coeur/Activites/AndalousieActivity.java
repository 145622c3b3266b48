/*
 * Acts as a pass-through screen. On creation it hands a fixed store-page address and itself to
 * ActivitiesLauncher.launchWebView. When it loses the foreground it finishes itself. Each
 * lifecycle callback reports its time to Firebase Performance's AppStartTrace, and any exception
 * is passed to ExceptionManager with the application context.
 */
package com.brameLia.Coeur.Activites;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;

public class AndalousieActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The create time is recorded before super.onCreate, so the trace starts at the earliest
        // point this activity controls.
        AppStartTrace.setLauncherActivityOnCreateTime("com.brameLia.Coeur.Activites.AndalousieActivity");
        super.onCreate(savedInstanceState);

        try {
            ActivitiesLauncher.launchWebView(
                    this,
                    "https://play.google.com/store/apps/details?id=com.msinnovations.monumenttracker.andalousietracker");

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Finishing on pause removes this screen once the launched page covers it, so going
            // back does not land on an empty activity.
            this.finish();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.AndalousieActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.AndalousieActivity");
        super.onStart();
    }
}
