/*
 * Shown after the splash screen: displays a full-screen tutorial image and, when that image is
 * tapped, finishes and opens TabActivityWrapper. The layout is inflated in onCreate. The hidden
 * action bar, the Glide image load and the tap listener are set in onStart, so they are applied
 * again on every restart.
 */
package com.brameLia.Coeur.Activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.R;

public class TutorielAfterSplashScreenActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.brameLia.Coeur.Activites.TutorielAfterSplashScreenActivity");
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_tutoriel_after_splashscreen);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.TutorielAfterSplashScreenActivity");
        super.onStart();

        try {

            // If the theme provides no action bar this returns null. The exception is caught, and
            // the image and tap listener are then never set.
            getSupportActionBar().hide();

            Glide.with(TutorielAfterSplashScreenActivity.this)
                    .load(R.drawable.tuto_after_splashscreen)
                    .into((ImageView)findViewById(R.id.imageViewTutoriel));

            // The listener sits on the same view Glide fills, so a tap anywhere on the tutorial
            // continues to the tab screen.
            findViewById(R.id.imageViewTutoriel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // finish() only marks the activity for closing, so startActivity still
                        // runs. The tutorial is then not left in the back stack behind the tab
                        // screen.
                        finish();

                        Intent intent = new Intent(TutorielAfterSplashScreenActivity.this, TabActivityWrapper.class);
                        startActivity(intent);
                    }catch (Exception e) {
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
        AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.TutorielAfterSplashScreenActivity");
        super.onResume();
    }
}
