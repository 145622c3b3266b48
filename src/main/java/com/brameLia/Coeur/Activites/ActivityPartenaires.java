/*
 * Shows a static partners page. onCreate sets up the action bar and layout, and onStart only
 * prints a marker line to standard output. All three lifecycle callbacks report timing to Firebase
 * Performance's start trace.
 */
package com.brameLia.Coeur.Activites;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.actionbars.OtherCommonActionBarActivity;

public class ActivityPartenaires extends AppCompatActivity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            AppStartTrace.setLauncherActivityOnCreateTime("com.brameLia.Coeur.Activites.ActivityPartenaires");
            super.onCreate(savedInstanceState);
            try {
                // The action bar is built before setContentView here; the try means a failure in
                // either call goes to ExceptionManager and the activity still starts.
                new OtherCommonActionBarActivity(this, getSupportActionBar());
                setContentView(R.layout.activity_partenaires);
            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
        }

        @Override
        public void onStart() {
            AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.ActivityPartenaires");
            super.onStart();
            try {
                // Printed to standard output each time the screen starts.
                System.out.println("Page partenaires");
            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
        }

        @Override
        protected void onResume() {
            AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.ActivityPartenaires");
            super.onResume();
        }

}
