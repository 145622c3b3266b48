/*
 * Registration form: it collects email, last name, first name, pseudo, password with confirmation,
 * birth date and a profile picture, and checks the fields with Saripaar annotation rules. On
 * success it writes each non-empty value into the first Utilisateur of the user-account Realm and
 * calls the register API. That call ends either in a popup whose button posts onAccountCreated and
 * onObjectifMissionDone and finishes the activity, or in a toast chosen by error code. The picture
 * is handled on a separate path: a gallery pick leads to a square crop, and onEvent stores and
 * shows an OnCropImageReceived file arriving through the event bus. That is why the fragment
 * registers on the bus in onStart and unregisters in onStop.
 */
package com.brameLia.Coeur.Fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dd.processbutton.FlatButton;
import com.facebook.CallbackManager;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.brameLia.Coeur.API.Classes.GlobalApi;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.API.LoginApiManager;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.EventBusMessage.OnCropImageReceived;
import com.brameLia.Coeur.EventBusMessage.onAccountCreated;
import com.brameLia.Coeur.EventBusMessage.onObjectifMissionDone;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.Utilisateur;
import com.brameLia.Coeur.Popup.Popup;
import com.brameLia.Coeur.Popup.PopupCompteCree;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * rootView is not declared here, so it comes from LoadingFragment or one of its superclasses and
 * is assigned in onCreateView.
 */
public class RegisterFragment extends LoadingFragment
{
    private static final int RC_SIGN_IN = 215;
    /**
     * Request code that onActivityResult matches to recognise the gallery pick started by tapping
     * profile_image.
     */
    private static final int RESULT_SELECT_IMAGE = 100;

    /**
     * Saripaar reads these annotations when validate() runs. Email must be non-empty and a
     * well-formed address, and pseudo and both password fields must be non-empty. Last name, first
     * name and birth date carry no rule and may be left blank.
     */
    @NotEmpty
    @Email
    @BindView(R.id.emailEditText)
    public MaterialEditText emailEditText;
    @BindView(R.id.nomEditText)
    public MaterialEditText nomEditText;
    @BindView(R.id.prenomEditText)
    public MaterialEditText prenomEditText;
    @NotEmpty
    @BindView(R.id.pseudoEditText)
    public MaterialEditText pseudoEditText;
    @NotEmpty
    @BindView(R.id.passwordEditText)
    public MaterialEditText passwordEditText;
    @NotEmpty
    @BindView(R.id.passwordConfirmEditText)
    public MaterialEditText passwordConfirmEditText;

    @BindView(R.id.profile_image)
    public CircleImageView profile_image;

    @BindView(R.id.wrapper_bouton_commencer_tout_de_suite)
    public FlatButton boutonValiderFormulaire;

    @BindView(R.id.dateDeNaissanceEditText)
    public MaterialEditText dateDeNaissanceEditText;
    /**
     * Rebuilt each time the birth date field is tapped.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Display format. onValidationSucceeded splits the field text on '/' and expects day, month
     * and year in exactly this order.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * Storage format written to the Utilisateur. For example, a displayed 07/03/1985 is stored as
     * 1985-03-07.
     */
    private SimpleDateFormat dateToSendFormatter;

    private Validator validator;

    private CallbackManager callbackManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Sent on every view creation, before inflation is attempted.
        AnalyticsEvent.sendEventForScreenMeasurement("Login");

        try
        {
            rootView = inflater.inflate(R.layout.fragment_register_in_activity_login_register, container, false);

            // Fills the @BindView fields through RegisterFragment_ViewBinding; onStart relies on
            // them being set. If inflation or binding throws, the error is reported and the method
            // still sets the formatters and returns whatever rootView holds.
            ButterKnife.bind(this, rootView);
        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        // Locale.US keeps the digits ASCII whatever the device locale is, so the '/' split and
        // Integer.parseInt in onValidationSucceeded can read the text back.
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        dateToSendFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        return rootView;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        try
        {
            // The guard stops a repeated onStart from registering this subscriber twice. It pairs
            // with the matching check and unregister in onStop.
            if (!MonumentTrackerApplication.eventBus.isRegistered(this))
            {
                MonumentTrackerApplication.eventBus.register(this);
            }

            // A new Validator and new listeners are created on every start. The Validator works on
            // this fragment's annotated fields.
            validator = new Validator(this);
            validator.setValidationListener(new Validator.ValidationListener()
            {
                @Override
                public void onValidationSucceeded()
                {
                    // Opened outside the try so the catch can still reach it and cancel an open
                    // transaction.
                    final Realm realm = Realm.getInstance(MonumentTrackerApplication.getUserAccountConfiguration());

                    try
                    {
                        // Assumes the account Realm already holds a Utilisateur. If it holds none,
                        // findFirst gives null and the first setter throws into the catch below.
                        Utilisateur utilisateur = realm.where(Utilisateur.class).findFirst();

                        // Every value has all spaces removed, names and passwords included, so
                        // "Jean Pierre" becomes "JeanPierre" and "my pass" becomes "mypass".
                        String emailUtilisateur = emailEditText.getText().toString().replaceAll(" ", "");
                        String nomUtilisateur = nomEditText.getText().toString().replaceAll(" ", "");
                        String prenomUtilisateur = prenomEditText.getText().toString().replaceAll(" ", "");
                        String pseudoUtilisateur = pseudoEditText.getText().toString().replaceAll(" ", "");
                        String passwordUtilisateur = passwordEditText.getText().toString().replaceAll(" ", "");
                        String passwordConfirmedUtilisateur = passwordConfirmEditText.getText().toString().replaceAll(" ", "");
                        String dateDeNaissanceUtilisateur = dateDeNaissanceEditText.getText().toString().replaceAll(" ", "");

                        // A mismatch is reported only when the confirmation is still non-empty
                        // after stripping. For example, "abc" against "abd" shows the toast, and
                        // nothing is written and no API call is made. A confirmation that was only
                        // spaces skips this check and goes on to the write.
                        if (!passwordConfirmedUtilisateur.equals("") && !passwordUtilisateur.equals(passwordConfirmedUtilisateur))
                        {
                            // new Handler() binds to the looper of the calling thread, so the
                            // toast is queued there rather than shown inline.
                            new Handler().post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    try
                                    {
                                        Toast.makeText(MonumentTrackerApplication.context, R.string.creation_compte_erreur_confirmed_password, Toast.LENGTH_LONG).show();
                                    }
                                    catch (Exception e)
                                    {
                                        new ExceptionManager(e, MonumentTrackerApplication.context);
                                    }
                                }
                            });
                        }
                        else
                        {
                            // Each value overwrites the stored one only when non-empty, so a blank
                            // optional field keeps whatever the record already held.
                            realm.beginTransaction();

                            if (!emailUtilisateur.equals(""))
                            {
                                utilisateur.setEmail(emailUtilisateur);
                            }
                            if (!nomUtilisateur.equals(""))
                            {
                                utilisateur.setNom(nomUtilisateur);
                            }
                            if (!prenomUtilisateur.equals(""))
                            {
                                utilisateur.setPrenom(prenomUtilisateur);
                            }
                            if (!pseudoUtilisateur.equals(""))
                            {
                                utilisateur.setPseudo(pseudoUtilisateur);
                            }
                            if (!passwordUtilisateur.equals(""))
                            {
                                utilisateur.setMotDePasse(passwordUtilisateur);
                            }

                            try
                            {
                                Calendar cal = Calendar.getInstance();
                                // The date is parsed by position. Part [2] is the year, part [1]
                                // minus 1 is the month, because Calendar months start at zero, and
                                // part [0] is the day. For 07/03/1985 this sets year 1985, month 2
                                // and day 7. A blank or malformed date throws, is reported, and
                                // the transaction still commits the other fields.
                                cal.set(Calendar.YEAR, Integer.parseInt(dateDeNaissanceUtilisateur.split("/")[2]));
                                cal.set(Calendar.MONTH, Integer.parseInt(dateDeNaissanceUtilisateur.split("/")[1]) - 1);
                                cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateDeNaissanceUtilisateur.split("/")[0]));

                                if (!dateDeNaissanceUtilisateur.equals(""))
                                {
                                    utilisateur.setDateDeNaissance(dateToSendFormatter.format(cal.getTime()));
                                }
                            }
                            catch (Exception e)
                            {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }

                            // The record is committed and the Realm closed before
                            // launchRegisterApi runs. That call is passed no form values directly.
                            realm.commitTransaction();

                            DebugUtilities.displayInConsole("DATE DE NAISSANCE " + utilisateur.getDateDeNaissance());

                            realm.close();

                            launchRegisterApi();
                        }
                    }
                    catch (Exception e)
                    {
                        // Cancelling applies only when the failure happened between
                        // beginTransaction and commitTransaction.
                        if (realm.isInTransaction())
                        {
                            realm.cancelTransaction();
                            realm.close();
                        }

                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }

                @Override
                public void onValidationFailed(List<ValidationError> errors)
                {
                    // Each failing field shows its collated message as the EditText error.
                    // MaterialEditText is an EditText, so every annotated field here passes the
                    // instanceof test.
                    for (ValidationError error : errors)
                    {
                        View view = error.getView();

                        String message = error.getCollatedErrorMessage(getActivity());

                        if (view instanceof EditText)
                        {
                            ((EditText) view).setError(message);
                        }
                    }
                }
            });

            boutonValiderFormulaire.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // validate() runs the annotation rules and then calls
                        // onValidationSucceeded or onValidationFailed above.
                        validator.validate();
                    }
                    catch (Exception e)
                    {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            profile_image.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    try
                    {
                        // ACTION_PICK on external image content opens a gallery chooser. Its
                        // answer returns to onActivityResult under RESULT_SELECT_IMAGE.
                        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        startActivityForResult(i, RESULT_SELECT_IMAGE);
                    }
                    catch (Exception e)
                    {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            dateDeNaissanceEditText.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    try
                    {
                        Calendar now = Calendar.getInstance();

                        // The dialog opens on year 1980 with today's month and day. The chosen
                        // date is written back in dd/MM/yyyy form, so picking 1985, month index 2,
                        // day 7 shows 07/03/1985.
                        datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener()
                        {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                            {
                                Calendar newDate = Calendar.getInstance();
                                // monthOfYear is already zero-based like Calendar.set, so no
                                // adjustment is needed here, unlike the parse in
                                // onValidationSucceeded.
                                newDate.set(year, monthOfYear, dayOfMonth);

                                dateDeNaissanceEditText.setText(dateFormatter.format(newDate.getTime()));
                            }
                        }, 1980, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

                        datePickerDialog.show();
                    }
                    catch (Exception e)
                    {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });
        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();

        try
        {
            // After unregistering, OnCropImageReceived events posted while the fragment is stopped
            // do not reach onEvent.
            if (MonumentTrackerApplication.eventBus.isRegistered(this))
            {
                MonumentTrackerApplication.eventBus.unregister(this);
            }
        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    public void launchRegisterApi()
    {
        try
        {
            // registerUserFor takes only a callback. Both callback methods move their work to the
            // main looper before touching toasts, the popup or the activity.
            LoginApiManager.registerUserFor(new GlobalApi.onElementDownloaded()
            {
                @Override
                public void onElementDownloaded()
                {
                    try
                    {
                        new Handler(Looper.getMainLooper()).post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                try
                                {
                                    // The analytics event is sent as soon as registration
                                    // succeeds, before and independently of the popup button.
                                    AnalyticsEvent.sendEvent("Compte", "Création compte", "Formulaire");

                                    // Nothing more happens until the popup's button is clicked.
                                    // That click posts the two events and finishes the activity.
                                    new PopupCompteCree(getActivity(), new Popup.onPopupBoutonContinuerClick()
                                    {
                                        @Override
                                        public void onButtonClick()
                                        {
                                            try
                                            {
                                                new Handler(Looper.getMainLooper()).post(new Runnable()
                                                {
                                                    @Override
                                                    public void run()
                                                    {
                                                        try
                                                        {
                                                            // Both events are posted before finish(), while the
                                                            // hosting activity still exists. The objective event
                                                            // carries GlobalConfig.ID_CREATION_PROFIL and 1.
                                                            MonumentTrackerApplication.eventBus.post(new onAccountCreated());
                                                            MonumentTrackerApplication.eventBus.post(new onObjectifMissionDone(GlobalConfig.ID_CREATION_PROFIL, 1));

                                                            // Clôture de l'activité
                                                            getActivity().finish();
                                                        }
                                                        catch (Exception e)
                                                        {
                                                            new ExceptionManager(e, MonumentTrackerApplication.context);
                                                        }
                                                    }
                                                });
                                            }
                                            catch (Exception e)
                                            {
                                                new ExceptionManager(e, MonumentTrackerApplication.context);
                                            }
                                        }
                                    }).display();
                                }
                                catch (Exception e)
                                {
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }
                        });
                    }
                    catch (Exception e)
                    {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }

                @Override
                public void onError(final int codeErreur)
                {
                    try
                    {
                        new Handler(Looper.getMainLooper()).post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                try
                                {
                                    DebugUtilities.displayInConsole("CODE ERREUR INSCRIPTION: " + codeErreur);

                                    // Code 0 shows creation_compte_pseudo_invalide, 1 shows
                                    // creation_compte_pseudo_exist and 2 shows
                                    // creation_compte_email_exist. Any other code, negative ones
                                    // included, shows creation_compte_erreur.
                                    if (codeErreur == 0)
                                    {
                                        Toast.makeText(MonumentTrackerApplication.context, R.string.creation_compte_pseudo_invalide, Toast.LENGTH_LONG).show();
                                    }
                                    else if (codeErreur == 1)
                                    {
                                        Toast.makeText(MonumentTrackerApplication.context, R.string.creation_compte_pseudo_exist, Toast.LENGTH_LONG).show();
                                    }
                                    else if (codeErreur == 2)
                                    {
                                        Toast.makeText(MonumentTrackerApplication.context, R.string.creation_compte_email_exist, Toast.LENGTH_LONG).show();
                                    }
                                    else
                                    {
                                        Toast.makeText(MonumentTrackerApplication.context, R.string.creation_compte_erreur, Toast.LENGTH_LONG).show();
                                    }
                                }
                                catch (Exception e)
                                {
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }
                        });
                    }
                    catch (Exception e)
                    {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });
        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        DebugUtilities.displayInConsole("REQUEST CODE : " + requestCode);

        // Only the gallery pick is handled here. CropImage is started with getActivity(), so the
        // crop result is delivered to the activity, not to this method.
        switch (requestCode)
        {
            case RESULT_SELECT_IMAGE:
                try
                {
                    // The pick is ignored when the user cancels or the result carries no Uri.
                    if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
                    {
                        Uri selectedImage = null;

                        try
                        {
                            selectedImage = data.getData();
                            // The content Uri is resolved to a file path through the DATA column,
                            // because CropImage is given a file Uri built from that path. If the
                            // query returns no row or no path, the exception is reported and no
                            // crop starts.
                            String[] filePathColumn = {MediaStore.Images.Media.DATA};
                            Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                            cursor.moveToFirst();

                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            String picturePath = cursor.getString(columnIndex);

                            cursor.close();

                            // The crop is fixed to a 1:1 square and its result is kept between
                            // 150x150 and 800x800 pixels, with guidelines shown.
                            CropImage.activity(Uri.fromFile(new File(picturePath)))
                                    .setAspectRatio(1, 1)
                                    .setFixAspectRatio(true)
                                    .setMinCropResultSize(150, 150)
                                    .setMaxCropResultSize(800, 800)
                                    .setGuidelines(CropImageView.Guidelines.ON)
                                    .start(getActivity());
                        }
                        catch (Exception e)
                        {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                }
                catch (Exception e)
                {
                    new ExceptionManager(e, MonumentTrackerApplication.context);
                }
                break;
            default:
                break;
        }

    }

    /**
     * The event bus calls this by its onEvent name. It moves the cropped file into the avatar
     * directory, stores its absolute path on the Utilisateur inside a Realm transaction, and then
     * loads it into the picture.
     */
    public void onEvent(final OnCropImageReceived event)
    {
        try
        {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getUserAccountConfiguration());

            realm.beginTransaction();

            Utilisateur utilisateur = realm.where(Utilisateur.class).findFirst();

            // The move is tried only if the source still exists. The next check tests the
            // destination, so a file that was already moved still gets its path stored.
            if (event.image.exists())
            {
                // The destination is filesDir joined with the avatar directory string plus the
                // file name. For a file named crop.jpg the child path is that string followed by
                // crop.jpg, so the directory string needs a trailing separator to form a
                // subfolder.
                event.image.renameTo(new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getLocalUserAvatarDirectory() + event.image.getName()));
            }

            if (new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getLocalUserAvatarDirectory() + event.image.getName()).exists())
            {
                utilisateur.setLogoNomFichierLocal(new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getLocalUserAvatarDirectory() + event.image.getName()).getAbsolutePath());
            }

            realm.commitTransaction();

            realm.close();

            // Posted to the main looper because the view update must run on the UI thread. Glide
            // loads the moved file from its new location, not event.image.
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        Glide.with(getActivity())
                                .load(new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getLocalUserAvatarDirectory() + event.image.getName()))
                                .into((ImageView) rootView.findViewById(R.id.profile_image));
                    }
                    catch (Exception e)
                    {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });
        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }
}
