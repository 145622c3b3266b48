/*
 * Runs a photo contest sign-up form for the contest whose id comes in the intent extra
 * ID_PHOTO_CONTEST, then registers the entrant through PhotoContestApiManager. Saripaar checks the
 * annotated fields first. On success, extra checks run: a birth date must be chosen, and the
 * privacy box must be ticked when the contest has conditions. tryToRegister then chains two
 * requests: the first returns a user id, and the second asks how many photos that user has sent.
 * Success opens the contest gallery and closes this screen; each failure dismisses the progress
 * dialog and shows an error dialog. The pickers fill idPays and dateAnniversaireAEnvoyer, which
 * tryToRegister reads; the first request stores idUser, which the second request and the gallery
 * launch use.
 */
package com.brameLia.Coeur.Activites;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.processbutton.FlatButton;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.brameLia.Coeur.API.PhotoContestApiManager;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.CountryPicker.CountryPicker;
import com.brameLia.Coeur.CountryPicker.CountryPickerListener;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.PhotoContest;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.brameLia.Coeur.Utilities.AlertDialogUtilities;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.actionbars.OtherCommonActionBarActivity;
import com.brameLia.Coeur.textviewfonts.EditTextRegular;
import com.brameLia.Coeur.textviewfonts.TextViewRegular;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Every listener and callback body has its own try/catch that hands the exception to
 * ExceptionManager. A failure in one click or callback is therefore reported without leaving the
 * handler that caught it.
 */
public class PhotoContestFormulaireInscriptionActivite extends AppCompatActivity {

    private OtherCommonActionBarActivity actionBar;
    public Validator validator;

    //Création compte
    @NotEmpty
    @Email
    @BindView(R.id.champEmailCreationCompte)
    public EditTextRegular champEmail;

    @NotEmpty
    @BindView(R.id.champNomCreationCompte)
    public EditTextRegular champNom;

    @NotEmpty
    @BindView(R.id.champPrenomCreationCompte)
    public EditTextRegular champPrenom;

    @NotEmpty
    @BindView(R.id.champPseudoCreationCompte)
    public EditTextRegular champPseudo;

    /**
     * Filled only by the date picker callback, which sets the display text here and the API value
     * in dateAnniversaireAEnvoyer at the same time.
     */
    @NotEmpty
    @BindView(R.id.champDateDeNaissanceCreationCompte)
    public TextViewRegular champDateDeNaissance;

    /**
     * Filled only by the country picker callback, which also stores the matching id in idPays.
     */
    @NotEmpty
    @BindView(R.id.champMaNationaliteCreationCompte)
    public TextView champNationalite;

    @BindView(R.id.case_confidentialite_a_cocher)
    public CheckBox caseConfidentialiteCaseACocher;

    @BindView(R.id.buttonSelectionDateDeNaissanceCreationCompte)
    public Button buttonSelectionDateDeNaissanceCreationCompte;
    /**
     * Display format for the birth date field; dateToSendFormatter below gives the form sent to
     * the API. Choosing 5 March 1990 shows "05/03/1990" and sends "1990-03-05". Locale.US keeps
     * the digits the same whatever the device locale.
     */
    private SimpleDateFormat dateFormatter;
    private SimpleDateFormat dateToSendFormatter;
    private DatePickerDialog datePickerDialog;

    @BindView(R.id.reglementJeuConcoursPhotoLink)
    public TextView reglementJeuConcoursPhotoLink;

    @BindView(R.id.wrapper_bouton_commencer_tout_de_suite)
    public FlatButton validationButton;

    @BindView(R.id.selectionLand)
    public Button selectionLandButton;

    /**
     * A new picker is created on each click of the country button and dismissed from its own
     * selection callback.
     */
    private CountryPicker picker = null;
    /**
     * Replaced in onCreate by the intent extra; it selects both the locally loaded contest and the
     * contest sent to every API call.
     */
    private int idPhotoContest = 0;
    /**
     * Stays 0 until a country is chosen; tryToRegister sends whatever value it holds.
     */
    private Integer idPays = 0;
    /**
     * Empty until the date picker sets it to the yyyy-MM-dd form; tryToRegister sends it as is.
     */
    private String dateAnniversaireAEnvoyer = "";
    /**
     * Its conditions text decides two things: whether the privacy wrapper is shown and checked,
     * and what the rules dialog displays.
     */
    private PhotoContest photoContest = null;
    private String errorMsg = null;
    /**
     * Created at the start of tryToRegister; each callback branch dismisses it on the main thread
     * before showing the next screen or dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Set by the first API success and then used for the photo count request and the gallery
     * launch.
     */
    private Integer idUser;

    /**
     * All setup runs in one try block, so an exception stops the remaining wiring and goes to
     * ExceptionManager. For example, if the ID_PHOTO_CONTEST extra is absent, the Integer cast
     * yields null and unboxing throws before any listener is attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passes the fully qualified activity name to Firebase Performance's start tracing before
        // super.onCreate; onStart and onResume do the same for their own stages.
        AppStartTrace.setLauncherActivityOnCreateTime("com.brameLia.Coeur.Activites.PhotoContestFormulaireInscriptionActivite");
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_formulaire_inscription_photo_contest);

            //On a besoin de l'id du concours photo pour savoir les paramètres qui lui sont envoyés
            idPhotoContest = (Integer) getIntent().getExtras().get("ID_PHOTO_CONTEST");
            // The contest must be found here. Its getConditionConcours is read right away and
            // again on validation and in the rules dialog.
            photoContest = PhotoContest.getConcoursPhotoFor(idPhotoContest);

            //On check s'il y a les "Conditions de confidentialité" du concours
            if(photoContest.getConditionConcours() == null || photoContest.getConditionConcours().equals(null) || photoContest.getConditionConcours().equals("")){
                //On masque la zone de la "Clause de confidentialité"
                findViewById(R.id.wrapperClauseDeConfidentialite).setVisibility(View.GONE);
            }

            // Kept in a field so onDestroy can call its onDestroy.
            actionBar = new OtherCommonActionBarActivity(this,getSupportActionBar());
            // Must precede any use of the @BindView fields. The privacy wrapper above is hidden
            // through findViewById, so it does not depend on this call.
            ButterKnife.bind(this);

            dateFormatter = new SimpleDateFormat("dd/MM/yyyy",Locale.US);
            dateToSendFormatter = new SimpleDateFormat("yyyy-MM-dd",Locale.US);

            //On souligne le texte du lien de lecture du règlement du jeux concours
            reglementJeuConcoursPhotoLink.setPaintFlags(reglementJeuConcoursPhotoLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // Created after binding because Saripaar reads the annotated view fields of this
            // activity when validate() runs.
            validator = new Validator(this);
            validator.setValidationListener(new Validator.ValidationListener() {
                @Override
                public void onValidationSucceeded() {
                    try {
                        // Saripaar only checks that the field is not empty, so this separate test
                        // catches the field still showing the name_button_validation_formulaire
                        // resource text. In that case a toast about the missing birth date is
                        // shown and nothing is sent.
                        if (champDateDeNaissance.getText().toString().equals(getResources().getString(R.string.name_button_validation_formulaire))) {
                            Toast.makeText(PhotoContestFormulaireInscriptionActivite.this, getResources().getString(R.string.message_erreur_date_de_naissance_vide), Toast.LENGTH_LONG).show();
                        } else {
                            //Si le concours ne possède pas de "Conditions de confidentialité"
                            if (photoContest.getConditionConcours() == null || photoContest.getConditionConcours().equals(null) || photoContest.getConditionConcours().equals("")) {
                                tryToRegister();
                            } else {
                                //Si la case à cocher de confidentialité n'est pas cochée
                                if (!caseConfidentialiteCaseACocher.isChecked()) {
                                    Toast.makeText(PhotoContestFormulaireInscriptionActivite.this, getResources().getString(R.string.message_erreur_case_a_cocher_reglement_vide), Toast.LENGTH_LONG).show();
                                } else {
                                    tryToRegister();
                                }
                            }
                        }
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }

                @Override
                public void onValidationFailed(List<ValidationError> errors) {
                    try {
                        // Errors on EditText views appear inline through setError; errors on any
                        // other view type, such as a TextView, appear as a long toast instead.
                        for (ValidationError error : errors) {
                            View view = error.getView();
                            String message = error.getCollatedErrorMessage(PhotoContestFormulaireInscriptionActivite.this);

                            // Display error messages
                            if (view instanceof EditText) {
                                ((EditText) view).setError(message);
                            } else {
                                Toast.makeText(PhotoContestFormulaireInscriptionActivite.this, message, Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            // Opens a country dialog whose selection fills the nationality field and idPays.
            selectionLandButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        DebugUtilities.displayInConsole("TOTO16");

                        DebugUtilities.displayInConsole("TOTO17");
                        // The title comes from a string resource; the picker is shown through the
                        // support fragment manager under the tag COUNTRY_CODE_PICKER.
                        picker = CountryPicker.newInstance(getResources().getString(R.string.titre_popup_selection_pays));

                        picker.setListener(new CountryPickerListener() {
                            @Override
                            public void onSelectCountry(Integer id_country,String name, String code, String dialCode) {
                                try {
                                    // The id, not the displayed name, is what tryToRegister sends
                                    // to the API.
                                    idPays = id_country;
                                    champNationalite.setText(name);
                                    picker.dismiss();
                                } catch (Exception e) {
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }

                        });
                        DebugUtilities.displayInConsole("TOTO18");
                        picker.show(getSupportFragmentManager(), "COUNTRY_CODE_PICKER");
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            // Starts Saripaar validation; the result arrives in onValidationSucceeded or
            // onValidationFailed above, never as a return value here.
            validationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        validator.validate();
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            buttonSelectionDateDeNaissanceCreationCompte.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Supplies today's month and day as the dialog's starting values, while
                        // the starting year is fixed at 1980.
                        Calendar newCalendar = Calendar.getInstance();
                        datePickerDialog = new DatePickerDialog(PhotoContestFormulaireInscriptionActivite.this, new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                Calendar newDate = Calendar.getInstance();
                                // DatePicker months are zero-based, as Calendar expects, so the
                                // value passes through unchanged. Picking 14 July 1985 gives
                                // monthOfYear 6, which becomes "14/07/1985" and "1985-07-14".
                                newDate.set(year, monthOfYear, dayOfMonth);
                                champDateDeNaissance.setText(dateFormatter.format(newDate.getTime()));
                                dateAnniversaireAEnvoyer = dateToSendFormatter.format(newDate.getTime());
                            }

                        }, 1980, newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
                        datePickerDialog.show();
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            //On gère le clique sur le texte du lien du jeu concours photo
            reglementJeuConcoursPhotoLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Shows the contest conditions, rendered from HTML, in a dialog that
                        // cannot be cancelled from outside; only its OK button closes it.
                        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PhotoContestFormulaireInscriptionActivite.this);

                        // set title
                        alertDialogBuilder.setTitle(getResources().getString(R.string.titre_reglement_concours_photo_popup));

                        // set dialog message
                        alertDialogBuilder
                                .setMessage(Html.fromHtml(photoContest.getConditionConcours()))
                                .setCancelable(false)
                                .setNeutralButton(getResources().getString(R.string.BoutonOkAlertDialogConnexionInternet), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // if this button is clicked, just close
                                        // the dialog box and do nothing
                                        dialog.cancel();
                                    }
                                });

                        // create alert dialog
                        final AlertDialog alertDialog = alertDialogBuilder.create();

                        // show it
                        alertDialog.show();
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });
        }
        catch(Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onDestroy() {
        try {
            actionBar.onDestroy();
        }catch(Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
        super.onDestroy();


    }

    /**
     * Posts to the main looper so it can be called from any thread. The dialog message is chosen
     * by substrings of the server message: "Username is already used" and "Username is not valid"
     * get pseudonym-specific texts, and anything else gets a generic user id error. The button
     * callbacks are empty, so the form stays open for correction.
     */
    public void showErrorDialogForIdUserMissing(final String msg){
        try {
            Handler handler = new Handler(getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (msg.contains("Username is already used")) {
                            AlertDialogUtilities.displayAlertDialogWithCallbackBouton(getString(R.string.titre_photo_contest_alert_dialog_erreur_id_user), getString(R.string.erreur_contest_pseudo), getString(R.string.ok_photo_contest_alert_dialog_erreur_id_user), PhotoContestFormulaireInscriptionActivite.this, new AlertDialogUtilities.AlertDialogOneButtonInterface() {
                                @Override
                                public void onButtonClick() {

                                }
                            });
                        } else if (msg.contains("Username is not valid")) {
                            AlertDialogUtilities.displayAlertDialogWithCallbackBouton(getString(R.string.titre_photo_contest_alert_dialog_erreur_id_user), getString(R.string.erreur_contest_pseudo_valid), getString(R.string.ok_photo_contest_alert_dialog_erreur_id_user), PhotoContestFormulaireInscriptionActivite.this, new AlertDialogUtilities.AlertDialogOneButtonInterface() {
                                @Override
                                public void onButtonClick() {

                                }
                            });
                        } else {
                            AlertDialogUtilities.displayAlertDialogWithCallbackBouton(getString(R.string.titre_photo_contest_alert_dialog_erreur_id_user), getString(R.string.description_photo_contest_alert_dialog_erreur_id_user), getString(R.string.ok_photo_contest_alert_dialog_erreur_id_user), PhotoContestFormulaireInscriptionActivite.this, new AlertDialogUtilities.AlertDialogOneButtonInterface() {
                                @Override
                                public void onButtonClick() {

                                }
                            });
                        }
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });
        }catch(Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    /**
     * Posts to the main looper. Unlike the user id errors, its OK button calls finish(), so the
     * entrant leaves the form.
     */
    public void showErrorDialogForAlreadyParticipate(){
        try {
            Handler handler = new Handler(getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        AlertDialogUtilities.displayAlertDialogWithCallbackBouton(getString(R.string.titre_photo_contest_alert_dialog_erreur_already_participate), getString(R.string.description_photo_contest_alert_dialog_erreur_already_participate), getString(R.string.ok_photo_contest_alert_dialog_erreur), PhotoContestFormulaireInscriptionActivite.this, new AlertDialogUtilities.AlertDialogOneButtonInterface() {
                            @Override
                            public void onButtonClick() {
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
            });
        }catch(Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    /**
     * Posts the whole request chain to the main looper so the progress dialog is created on the UI
     * thread. It runs only after the checks in onValidationSucceeded pass.
     */
    public void tryToRegister(){
        try {
            Handler handler = new Handler(getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {

                        // Indeterminate progress dialog kept in a field so any later callback can
                        // dismiss it.
                        progressDialog = ProgressDialog.show(PhotoContestFormulaireInscriptionActivite.this, getString(R.string.titre_photo_contest_alert_dialog_progress_view), getString(R.string.description_photo_contest_alert_dialog_progress_view), true);
                        // Sends the contest id, first name, last name, pseudonym, email, birth
                        // date in yyyy-MM-dd form and country id in that order. The answer comes
                        // through the PhotoContestGetIdUser callbacks below.
                        PhotoContestApiManager.getIdUserForCurrentPhotoContestFor(idPhotoContest, champPrenom.getText().toString(), champNom.getText().toString(), champPseudo.getText().toString(), champEmail.getText().toString(), dateAnniversaireAEnvoyer, idPays, new PhotoContestApiManager.PhotoContestGetIdUser() {
                            @Override
                            public void onSuccess(Integer idUserArg) {
                                try {
                                    idUser = idUserArg;
                                    DebugUtilities.displayInConsole("ID USERRRRRRRRRRRRRR    / " + idUserArg);
                                    DebugUtilities.displayInConsole("ID PHOTO    / " + idPhotoContest);


                                    // Second request, made only after a user id is known; it
                                    // depends on idUser having just been set above.
                                    PhotoContestApiManager.getNbPhotosSentForCurrentPhotoContestFor(idUser, idPhotoContest, new PhotoContestApiManager.PhotoContestGetNbPhotosEnvoye() {
                                        @Override
                                        public void onSuccess(Integer nbPhotosEnvoyesForCurrentPhotoContest) {
                                            try {
                                                // All UI work from the API callbacks is reposted to
                                                // the main looper, so it runs on the UI thread
                                                // whichever thread delivers the callback.
                                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                                Runnable myRunnable = new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            progressDialog.dismiss();

                                                            // Opens the gallery for this contest and user, then
                                                            // finishes so Back does not return to the form.
                                                            ActivitiesLauncher.launchPhotoContestGallerieActivity(PhotoContestFormulaireInscriptionActivite.this, idPhotoContest, idUser);
                                                            finish();
                                                        } catch (Exception e) {
                                                            new ExceptionManager(e, MonumentTrackerApplication.context);
                                                        }

                                                    }
                                                };
                                                mainHandler.post(myRunnable);
                                            } catch (Exception e) {
                                                new ExceptionManager(e, MonumentTrackerApplication.context);
                                            }

                                        }

                                        // Any error from the photo count request is shown as the
                                        // already-participated dialog, which then closes the form.
                                        @Override
                                        public void onError() {
                                            try {
                                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                                Runnable myRunnable = new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            progressDialog.dismiss();
                                                            showErrorDialogForAlreadyParticipate();
                                                        } catch (Exception e) {
                                                            new ExceptionManager(e, MonumentTrackerApplication.context);
                                                        }

                                                    }
                                                };
                                                mainHandler.post(myRunnable);
                                            } catch (Exception e) {
                                                new ExceptionManager(e, MonumentTrackerApplication.context);
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }

                            }

                            // The server message is passed on, so showErrorDialogForIdUserMissing
                            // can pick its text by matching substrings.
                            @Override
                            public void onError(final String msg) {
                                try {
                                    Handler mainHandler = new Handler(Looper.getMainLooper());
                                    Runnable myRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                progressDialog.dismiss();
                                                showErrorDialogForIdUserMissing(msg);
                                            } catch (Exception e) {
                                                new ExceptionManager(e, MonumentTrackerApplication.context);
                                            }

                                        }
                                    };
                                    mainHandler.post(myRunnable);
                                } catch (Exception e) {
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }
                        });
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

        }
        catch(Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }




    /**
     * Records the resume time for start tracing before the normal resume work.
     */
    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.PhotoContestFormulaireInscriptionActivite");
        super.onResume();
    }

    /**
     * Records the start time for start tracing before the normal start work.
     */
    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.PhotoContestFormulaireInscriptionActivite");
        super.onStart();
    }

}
