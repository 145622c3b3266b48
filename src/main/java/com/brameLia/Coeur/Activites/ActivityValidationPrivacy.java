/*
 * Makes entry to the app depend on privacy consent stored in Prefs under
 * "userHaveValidatedPrivacy". If the flag is already true, it forwards straight to SplashScreen
 * and finishes. Otherwise it shows two alternating panels: the first has the acceptance checkbox
 * with start and refuse buttons, the second has terms and privacy links with accept and quit
 * buttons. Only the start button with the box ticked saves consent and moves on.
 */
package com.brameLia.Coeur.Activites;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.pixplicity.easyprefs.library.Prefs;

import net.nightwhistler.htmlspanner.HtmlSpanner;

/**
 * Extends plain Activity rather than AppCompatActivity and sets up no action bar.
 */
public class ActivityValidationPrivacy extends Activity {

    @Override
    protected void  onCreate (Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.brameLia.Coeur.Activites.ActivityValidationPrivacy");
        super.onCreate(savedInstanceState);

        // Checked before setContentView, so a user who has already accepted never sees the consent
        // layout.
        if (Prefs.getBoolean("userHaveValidatedPrivacy",false)==true) {
            //Pour n'afficher cet écran qu'avant la validation de la confidentialité
            Intent activity = new Intent(ActivityValidationPrivacy.this, SplashScreen.class);
            startActivity(activity);
            // finish takes this screen off the back stack, so pressing back from SplashScreen does
            // not return here.
            finish();
        } else {


            setContentView(R.layout.activity_validation_privacy);

            // Loads the first illustration with Glide; the same image is loaded again when the
            // user comes back from panel two.
            Glide.with(MonumentTrackerApplication.context).load(R.drawable.splashscreen_chatbot_start1).into(((ImageView) findViewById(R.id.imagePresentationPrivacy)));
            findViewById(R.id.layoutPrivacyScreenUn).setVisibility(View.VISIBLE);




                ((TextView) findViewById(R.id.text_checkbox_privacy)).setMovementMethod(LinkMovementMethod.getInstance());
                ((TextView) findViewById(R.id.text_checkbox_privacy)).setText(new HtmlSpanner().fromHtml(getString(R.string.splashscreen_chatbot_start_acceptation)));

                findViewById(R.id.btnStartPrivacy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CheckBox boxPrivacy = (CheckBox) findViewById(R.id.check_box_privacy);
                        // With the box unticked the tap does nothing; consent is saved before
                        // moving on, so the check above skips this screen on later launches.
                        if (boxPrivacy.isChecked() == true) {
                            Prefs.putBoolean("userHaveValidatedPrivacy", Boolean.TRUE);

                            Intent activity = new Intent(ActivityValidationPrivacy.this, SplashScreen.class);
                            startActivity(activity);
                            finish();
                        }
                    }
                });

                findViewById(R.id.btnRefusePrivacy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Refusing does not quit; it swaps the image and replaces panel one with
                        // panel two.
                        Glide.with(MonumentTrackerApplication.context).load(R.drawable.splashscreen_chatbot_start2).into(((ImageView) findViewById(R.id.imagePresentationPrivacy)));
                        findViewById(R.id.layoutPrivacyScreenUn).setVisibility(View.GONE);
                        findViewById(R.id.layoutPrivacyScreenDeux).setVisibility(View.VISIBLE);
                    }
                });

                findViewById(R.id.bouton_cgu_privacy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the terms page in the in-app web view; the cast expects the
                        // button's context to be this activity.
                        ActivitiesLauncher.launchWebViewActivity("http://www.app-site.example/terms-of-use/", (Activity) view.getContext());
                    }
                });
                findViewById(R.id.bouton_confidentialité_privacy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivitiesLauncher.launchWebViewActivity("http://www.app-site.example/en/privacy-cookie/", (Activity) view.getContext());
                    }
                });

                findViewById(R.id.bouton_accepte_privacy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Accepting here only goes back to panel one; consent still needs the
                        // ticked checkbox and the start button.
                        Glide.with(MonumentTrackerApplication.context).load(R.drawable.splashscreen_chatbot_start1).into(((ImageView) findViewById(R.id.imagePresentationPrivacy)));
                        findViewById(R.id.layoutPrivacyScreenUn).setVisibility(View.VISIBLE);
                        findViewById(R.id.layoutPrivacyScreenDeux).setVisibility(View.GONE);
                    }
                });
                findViewById(R.id.bouton_quitter_privacy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // finishAffinity closes this activity and those below it in the task that
                        // share its affinity.
                        finishAffinity();
                    }
                });

        }

    }




    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.ActivityValidationPrivacy");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.ActivityValidationPrivacy");
        super.onStart();
    }
}
