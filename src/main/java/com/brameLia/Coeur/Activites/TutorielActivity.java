/*
 * Shows a full-screen tutorial image and closes when the close image is tapped. onCreate only
 * inflates the layout. onStart hides the action bar, loads the tutorial drawable into the image
 * view with Glide, and wires the close image to finish().
 */
package com.brameLia.Coeur.Activites;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.R;

/**
 * Interface permettant d'apprendre à l'utilisateur à utiliser l'interface
 */
public class TutorielActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.brameLia.Coeur.Activites.TutorielActivity");
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_tutoriel_adp);

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.TutorielActivity");
        super.onStart();

        try {
            // getSupportActionBar() returns null when the theme has no action bar. The resulting
            // exception would be caught below, and the image load and close listener would then be
            // skipped.
            getSupportActionBar().hide();

            // The image is loaded in onStart, so it is requested again each time the activity
            // becomes visible.
            Glide.with(TutorielActivity.this)
                    .load(R.drawable.tuto)
                    .into((ImageView) findViewById(R.id.imageViewTutoriel));

            // Only the close image finishes the activity; taps on the tutorial image itself do
            // nothing.
            findViewById(R.id.closeInfobulleImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        finish();
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.TutorielActivity");
        super.onResume();
    }
}
