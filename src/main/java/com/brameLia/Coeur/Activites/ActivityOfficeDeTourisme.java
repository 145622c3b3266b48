/*
 * Shows the tourism-office page for the city fixed at build time in BuildConfig.CURRENT_CITY.
 * onCreate sets the layout and logs a screen view. onStart builds the action bar, picks one of two
 * layout variants by city, fills the description, details and logo from Ville, and wires the call
 * and email buttons. Each step is wrapped so that failures go to ExceptionManager instead of
 * crashing. Because this work runs in onStart, texts and listeners are set again each time the
 * activity becomes visible.
 */
package com.brameLia.Coeur.Activites;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.Ville;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.brameLia.Coeur.actionbars.OtherCommonActionBarActivity;

public class ActivityOfficeDeTourisme extends AppCompatActivity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            AppStartTrace.setLauncherActivityOnCreateTime("com.brameLia.Coeur.Activites.ActivityOfficeDeTourisme");
            super.onCreate(savedInstanceState);
            try {
                setContentView(R.layout.activity_office_de_tourisme);
                // The screen view is logged once per creation, not on each start.
                AnalyticsEvent.sendEventForScreenMeasurement("Office de tourisme");
            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
        }

        @Override
        public void onStart() {
            AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.ActivityOfficeDeTourisme");
            super.onStart();
            try {
                // Created only for its effect on the support action bar; no reference is kept.
                new OtherCommonActionBarActivity(this, getSupportActionBar());
                // For the "ADP" and "PASSENGER" builds, the large image and contact block are
                // shown and the call/email container is hidden; every other city gets the reverse.
                // Only these two builds get the Twitter listener.
                if (BuildConfig.CURRENT_CITY.equals("ADP") || BuildConfig.CURRENT_CITY.equals("PASSENGER")) {
                    findViewById(R.id.grande_image_office_de_tourisme).setVisibility(View.VISIBLE);
                    findViewById(R.id.conteneur_call_and_email_office_tourisme).setVisibility(View.GONE);
                    findViewById(R.id.conteneur_contact_adp).setVisibility(View.VISIBLE);
                    findViewById(R.id.goToTweeter).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // Opens the twitter_monument_tracker string resource in the in-app
                                // web view.
                                ActivitiesLauncher.launchWebView(ActivityOfficeDeTourisme.this, getString(R.string.twitter_monument_tracker));
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    });
                } else {
                    findViewById(R.id.grande_image_office_de_tourisme).setVisibility(View.GONE);
                    findViewById(R.id.conteneur_call_and_email_office_tourisme).setVisibility(View.VISIBLE);
                    findViewById(R.id.conteneur_contact_adp).setVisibility(View.GONE);
                }

                ((TextView)findViewById(R.id.descriptionOfficeDeTourisme)).setMovementMethod(new ScrollingMovementMethod());
                ((TextView)findViewById(R.id.descriptionOfficeDeTourisme)).setText(Html.fromHtml(Ville.getDescriptionForCurrentCity(BuildConfig.CURRENT_CITY)));
                ((TextView) findViewById(R.id.detailsOfficeDeTourisme)).setText(Html.fromHtml(Ville.getDetailsForTourismOfficeCurrentCity(BuildConfig.CURRENT_CITY)));
                ImageView logo = (ImageView) findViewById(R.id.imageViewOfficeDeTourisme);
                Ville.putLogoOfficeIn(logo,BuildConfig.CURRENT_CITY);
                // The call and email listeners are attached in every build, even when their
                // container is hidden.
                findViewById(R.id.callOfficeDeTourisme).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // ACTION_DIAL opens the dialer with the tel: number filled in but does
                            // not place the call.
                            String uri = "tel:" + Ville.getOfficeDeTourismeContactPhone(BuildConfig.CURRENT_CITY);
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });
                findViewById(R.id.sendEmailOfficeDeTourisme).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            // EXTRA_EMAIL expects an array of addresses; here it holds the single
                            // one from Ville.
                            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{Ville.getOfficeDeTourismeEmail(BuildConfig.CURRENT_CITY)});
                            // The message/rfc822 type limits the chooser to apps that handle email
                            // messages.
                            intent.setType("message/rfc822");
                            startActivity(Intent.createChooser(intent, "Email"));
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });
            } catch (Exception e) {
                // If an error happens partway, the remaining views stay unfilled, but the activity
                // stays open.
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }


        }

        @Override
        protected void onResume() {
            AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.ActivityOfficeDeTourisme");
            super.onResume();
        }

}
