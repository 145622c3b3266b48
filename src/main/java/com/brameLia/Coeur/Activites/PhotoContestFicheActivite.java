/*
 * Shows the detail screen of one photo contest and offers a button that leads to that contest's
 * entry form. onCreate reads the contest id from the launching intent, inflates the layout and
 * builds the action bar. onStart then fills the image, title, description and date range by
 * looking up that id through PhotoContest, so it relies on onCreate having set it first. onCreate,
 * onStart, onDestroy and the click handler pass any exception to ExceptionManager instead of
 * letting it propagate.
 */
package com.brameLia.Coeur.Activites;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.PhotoContest;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.brameLia.Coeur.actionbars.OtherCommonActionBarActivity;

import org.joda.time.DateTime;

public class PhotoContestFicheActivite extends AppCompatActivity {

    /**
     * Contest id used for every lookup. It stays 0 if the extra could not be read, and onDestroy
     * sets it back to 0.
     */
    private  int idPhotoContest=0;
    private OtherCommonActionBarActivity actionBar;
    private ProgressDialog progressDialog;
    public static final String ID_PHOTO_CONTEST = "ID_PHOTO_CONTEST";
    public static final String ID_USER_PHOTO_CONTEST = "ID_USER_PHOTO_CONTEST";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime(PhotoContestFicheActivite.class.getName());
        super.onCreate(savedInstanceState);
        try {
            // The extra must be an int. If it is missing or of another type, this line throws
            // before setContentView runs, and the exception goes to ExceptionManager.
            idPhotoContest=(int)getIntent().getExtras().get(ID_PHOTO_CONTEST);

            setContentView(R.layout.activity_fiche_photo_contest);
            actionBar = new OtherCommonActionBarActivity(this,getSupportActionBar());
            AnalyticsEvent.sendEventForScreenMeasurement("Detail challenge photo");
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onStart(){
        AppStartTrace.setLauncherActivityOnStartTime(PhotoContestFicheActivite.class.getName());
        super.onStart();
        try {
            PhotoContest.putConcoursPhotoImageIn((ImageView) findViewById(R.id.imageViewPhotoContestPicture), idPhotoContest, this);

            // On tap, logs the click with the contest name and opens the entry form for the same
            // id. It then finishes this screen, so Back from the form does not return here.
            findViewById(R.id.boutonContinuerFicheConcoursPhoto).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        AnalyticsEvent.sendEventForClickOnBoutonParticiperConcoursPhoto(PhotoContest.getConcoursPhotoNameById(idPhotoContest));
                        ActivitiesLauncher.launchPhotoContestFormulaireActivity(PhotoContestFicheActivite.this, idPhotoContest);
                        finish();
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            ((TextView)findViewById(R.id.titreDescription)).setText(PhotoContest.getConcoursPhotoNameById(idPhotoContest));
            ((TextView)findViewById(R.id.descriptionPhotoContestTextView)).setText(PhotoContest.getConcoursPhotoDescriptionById(idPhotoContest));

            // Start and end dates come from two separate lookups of the same contest. They are
            // shown as day/month/year without zero padding, so day 5 of month 3 reads "5/3/", with
            // the end date on a second line.
            DateTime debutConcoursPhotoDate = PhotoContest.getConcoursPhotoFor(idPhotoContest).getDateDeDepart();
            DateTime finConcoursPhotoDate = PhotoContest.getConcoursPhotoFor(idPhotoContest).getDateDeFin();

            ((TextView)findViewById(R.id.dates)).setText("Du "+ debutConcoursPhotoDate.getDayOfMonth()+"/"+debutConcoursPhotoDate.getMonthOfYear()+"/"+debutConcoursPhotoDate.getYear()
                    +"\n Au "+ finConcoursPhotoDate.getDayOfMonth()+"/"+finConcoursPhotoDate.getMonthOfYear()+"/"+ finConcoursPhotoDate.getYear());

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onDestroy() {
        idPhotoContest=0;
        try{
            // actionBar is still null if onCreate failed before building it. The try makes sure
            // super.onDestroy is reached anyway.
            actionBar.onDestroy();
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        // Records the resume time for start tracing, as onCreate and onStart do for their own
        // steps.
        AppStartTrace.setLauncherActivityOnResumeTime(PhotoContestFicheActivite.class.getName());
        super.onResume();
    }
}
