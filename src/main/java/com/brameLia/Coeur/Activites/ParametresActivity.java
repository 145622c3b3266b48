/*
 * Settings screen: onCreate inflates the layout and logs a screen analytics event. onStart builds
 * the action bar and calls initView, which sets the alert toggle label and attaches a click
 * listener to each settings row. Rows open other activities, open links from string resources or
 * fixed addresses through ACTION_VIEW, show HTML text in a dialog, or flip the ACTIVER_ALERTE
 * preference. Every handler sends its exceptions to ExceptionManager instead of letting them end
 * the activity.
 */
package com.brameLia.Coeur.Activites;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.actionbars.OtherCommonActionBarActivity;
import com.pixplicity.easyprefs.library.Prefs;

public class ParametresActivity extends AppCompatActivity {
    /**
     * super.onCreate and setContentView sit inside the try. If they fail, the activity goes on
     * without content, and initView's own catch handles the missing views later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.brameLia.Coeur.Activites.ParametresActivity");
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.parametres_activity);
            AnalyticsEvent.sendEventForScreenMeasurement("Paramètres");
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Runs on every start, so the toggle label is read again from preferences and the listeners
     * are attached again.
     */
    @Override
    public void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.ParametresActivity");
        super.onStart();
        try {
            // Only the constructor's effect is used; the instance is not stored.
            new OtherCommonActionBarActivity(this, getSupportActionBar());
            initView();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * The toggle label names the action a tap will take. Alerts on gives desactiver_alert in red,
     * alerts off gives activer_alert in green.
     */
    public void initView() {
        try {
            // A missing key reads as true, so alerts count as enabled until first switched off.
            if (Prefs.getBoolean("ACTIVER_ALERTE", true)) {
                ((TextView) findViewById(R.id.activeroudesactiveralertesparamsTextView)).setText(getResources().getString(R.string.desactiver_alert));
                ((TextView) findViewById(R.id.activeroudesactiveralertesparamsTextView)).setTextColor(getResources().getColor(R.color.rouge));
            } else {
                ((TextView) findViewById(R.id.activeroudesactiveralertesparamsTextView)).setText(getResources().getString(R.string.activer_alert));
                ((TextView) findViewById(R.id.activeroudesactiveralertesparamsTextView)).setTextColor(getResources().getColor(R.color.vert));
            }

            findViewById(R.id.officedetourismeparamlayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent officeDeTourismeActivity = new Intent(ParametresActivity.this, ActivityOfficeDeTourisme.class);
                        startActivity(officeDeTourismeActivity);
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            // ACTION_VIEW lets the system choose the app for the URL in lien_play_store. If no app
            // can handle it, startActivity throws and the catch below takes over.
            findViewById(R.id.lienVersGooglePlay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.lien_play_store)));
                        startActivity(browserIntent);
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            findViewById(R.id.suiveznoussurfacebookparamlayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The click is logged before the link is opened, so it is counted even if
                        // opening fails.
                        AnalyticsEvent.sendEventForClickOnBoutonFacebook();
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://fr-fr.facebook.com/examplepage/"));
                        startActivity(browserIntent);
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            findViewById(R.id.suiveznoussurtwitterlayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Same order as the row above: the analytics event first, then the link.
                        AnalyticsEvent.sendEventForClickOnBoutonTwitter();
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/examplepage"));
                        startActivity(browserIntent);
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            findViewById(R.id.lien_vers_autre_application_layout_params).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The target URL comes from the parametre_app_my_airport_lien string
                        // resource.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.parametre_app_my_airport_lien)));
                        startActivity(browserIntent);
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            findViewById(R.id.status_layout_params).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Shows parametre_status as the title and the HTML in
                        // description_parametre_status_adp as the message.
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ParametresActivity.this);
                        alertDialogBuilder.setTitle(getResources().getString(R.string.parametre_status));

                        // setCancelable(false) blocks dismissal by back or an outside touch, so
                        // the neutral button is the only way to close the dialog.
                        alertDialogBuilder.setMessage(Html.fromHtml(getResources().getString(R.string.description_parametre_status_adp))).setCancelable(false).setNeutralButton(getResources().getString(R.string.BoutonOkAlertDialogConnexionInternet), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            findViewById(R.id.cgu_layout_params).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ParametresActivity.this);
                        alertDialogBuilder.setTitle(getResources().getString(R.string.parametre_cgu));

                        // Same pattern as the status dialog, with the parametre_cgu_texte HTML as
                        // the body.
                        alertDialogBuilder.setMessage(Html.fromHtml(getResources().getString(R.string.parametre_cgu_texte))).setCancelable(false).setNeutralButton(getResources().getString(R.string.BoutonOkAlertDialogConnexionInternet), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            findViewById(R.id.contacteznousparamlayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The contact row starts TutorielActivity.
                        ParametresActivity.this.startActivity(new Intent(ParametresActivity.this, TutorielActivity.class));
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            findViewById(R.id.informations_layout_params).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        ParametresActivity.this.startActivity(new Intent(ParametresActivity.this, ActiviteInformations.class));
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }

                }
            });

            findViewById(R.id.activeroudesactiveralertesparams).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Reads the current value with the same default of true as initView and
                        // stores the opposite. Example: stored true becomes false, and the label
                        // changes to activer_alert in green.
                        if (Prefs.getBoolean("ACTIVER_ALERTE", true)) {
                            Prefs.putBoolean("ACTIVER_ALERTE", false);
                            ((TextView) findViewById(R.id.activeroudesactiveralertesparamsTextView)).setText(getResources().getString(R.string.activer_alert));
                            ((TextView) findViewById(R.id.activeroudesactiveralertesparamsTextView)).setTextColor(getResources().getColor(R.color.vert));
                        } else {
                            Prefs.putBoolean("ACTIVER_ALERTE", true);
                            ((TextView) findViewById(R.id.activeroudesactiveralertesparamsTextView)).setText(getResources().getString(R.string.desactiver_alert));
                            ((TextView) findViewById(R.id.activeroudesactiveralertesparamsTextView)).setTextColor(getResources().getColor(R.color.rouge));
                        }

                        // Sent after either branch, so each toggle is logged whichever way it
                        // went.
                        AnalyticsEvent.sendEventForClickOnBoutonDesactiverAlertes();
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });
        } catch (Exception e) {
            // An exception in one of the calls above also skips every listener after it, leaving
            // those rows without a click action.
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    protected void onResume() {
        // Records the resume time for the start trace.
        AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.ParametresActivity");
        super.onResume();
    }
}
