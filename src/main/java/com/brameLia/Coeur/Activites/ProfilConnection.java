/*
 * Signs a user in either with an email and password checked by Saripaar, or through Facebook
 * login. Both paths store the user's details in Utilisateur and then call launchConnectionApi().
 * On success, that call fetches check-ins and the wish list, posts onAccountCreated and closes the
 * screen; on error it shows a toast. onStart must create the CallbackManager before setView()
 * registers the Facebook callback. onActivityResult forwards results to that manager so the
 * callback fires.
 */
package com.brameLia.Coeur.Activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dd.processbutton.FlatButton;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.brameLia.Coeur.API.Classes.CheckInApi;
import com.brameLia.Coeur.API.Classes.GlobalApi;
import com.brameLia.Coeur.API.Classes.UtilisateurApi;
import com.brameLia.Coeur.API.Classes.WishListApi;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.EventBusMessage.onAccountCreated;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Utilisateur;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.actionbars.OtherCommonActionBarActivity;
import com.brameLia.Coeur.textviewfonts.EditTextRegular;

import java.util.List;

import org.json.JSONObject;

public class ProfilConnection extends AppCompatActivity{
    /**
     * Created in onStart. It must exist before setView() registers the login callback and before
     * any activity result is forwarded to it.
     */
    private CallbackManager callbackManager;

    /**
     * The validator checks these annotations when validate() runs, so setView() must have assigned
     * the fields by then.
     */
    @NotEmpty
    @Email
    private EditTextRegular champEmailCreationCompte;

    @NotEmpty
    private EditTextRegular champMotDePasseCreationCompte;

    private LoginButton loginButton;
    private FlatButton validationButton;
    private Validator validator;

    public void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.brameLia.Coeur.Activites.ProfilConnection");
        super.onCreate(savedInstanceState);

        DebugUtilities.displayInConsole("PROFIL CONNECTION ON CREATE");


        try{
            // The SDK is initialized before the layout is inflated, because the layout holds the
            // Facebook login button.
            FacebookSdk.sdkInitialize(MonumentTrackerApplication.context);

            setContentView(R.layout.activity_profil_connexion);

        }catch(Exception e){

            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }

    @Override
    public void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.ProfilConnection");
        super.onStart();

        try {
            DebugUtilities.displayInConsole("ON START");
            setActionBar();

            // Must come before setView(), which registers the login button callback with this
            // manager.
            callbackManager = CallbackManager.Factory.create();

            setView();

            // Created after setView(), so by the time the button can be clicked the validator
            // exists and the annotated fields hold their views.
            validator = new Validator(this);
            validator.setValidationListener(new Validator.ValidationListener() {
                @Override
                public void onValidationSucceeded() {
                    try {
                        // The arguments go password first, then email, which is the reverse of the
                        // field order on screen.
                        Utilisateur.updateUtilisateurWithNormalRegister(champMotDePasseCreationCompte.getText().toString(), champEmailCreationCompte.getText().toString());

                        launchConnectionApi();
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }

                @Override
                public void onValidationFailed(List<ValidationError> errors) {
                    // One field can fail both @NotEmpty and @Email, so the collated message joins
                    // all its failures into one text.
                    for (ValidationError error : errors) {
                        View view = error.getView();
                        String message = error.getCollatedErrorMessage(ProfilConnection.this);

                        // Only EditText views get an inline error. A failure on any other view
                        // type is not shown.
                        if (view instanceof EditText) {
                            (( EditText) view).setError(message);
                        }
                    }
                }
            });
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        // Runs after super.onDestroy() and releases the view references. callbackManager and
        // validator are dropped after it.
        destroyView();

        callbackManager = null;
        validator = null;
    }

    public void setActionBar(){
        try {
            // The action bar helper is not kept, unlike in the contest list screen.
            OtherCommonActionBarActivity actionBar = new OtherCommonActionBarActivity(
                    this,
                    getSupportActionBar());
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    private void setView(){
        try {
            loginButton = (LoginButton) findViewById(R.id.login_button);

            loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {

                    DebugUtilities.displayInConsole("TOOOOOOOOOOOOOOOOOOOOOOOOOOOOA");


                    // Asks the Graph API for the signed-in user's own profile, using the access
                    // token just obtained.
                    GraphRequest request = GraphRequest.newMeRequest(
                            loginResult.getAccessToken(),
                            new GraphRequest.GraphJSONObjectCallback() {
                                @Override
                                public void onCompleted(JSONObject object,GraphResponse response) {
                                    try {
                                        DebugUtilities.displayInConsole("TOOOOOOOOOOOOOOOOOOOOOOOOOOOO1");

                                        // getString throws if the response has no such key, e.g.
                                        // when no email is returned. The exception goes to
                                        // ExceptionManager and launchConnectionApi() is not
                                        // called.
                                        Utilisateur.updateUtilisateurFacebookToken(object.getString("id"));
                                        Utilisateur.updateUtilisateurWithFacebookRegister(object.getString("name"), object.getString("email"));

                                        launchConnectionApi();

                                    } catch (Exception e) {

                                        new ExceptionManager(e, MonumentTrackerApplication.context);
                                    }
                                }
                            });
                    Bundle parameters = new Bundle();
                    // Limits the profile response to the three keys read in onCompleted.
                    parameters.putString("fields", "id, name, email");
                    request.setParameters(parameters);
                    // Returns at once. onCompleted runs later, when the response arrives.
                    request.executeAsync();
                }

                // A cancelled Facebook login, like a failed one below, leaves the screen as it is
                // with no message.
                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException exception) {
                }
            });

            champMotDePasseCreationCompte = (EditTextRegular) findViewById(R.id.champMotDePasseCreationCompte);
            champEmailCreationCompte = (EditTextRegular) findViewById(R.id.champEmailCreationCompte);
            validationButton = (FlatButton) findViewById(R.id.wrapper_bouton_commencer_tout_de_suite);
            validationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The outcome comes back through the listener set in onStart: success logs
                        // in, failure marks the fields.
                        validator.validate();

                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    private void destroyView(){
        loginButton = null;
        champMotDePasseCreationCompte = null;
        champEmailCreationCompte = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Without this forwarding the Facebook login result would never reach the callback
        // registered in setView().
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared by both sign-in paths. It relies on the credentials already written to Utilisateur by
     * the caller.
     */
    public void launchConnectionApi(){
        try {
            UtilisateurApi.login(new GlobalApi.onElementDownloaded() {
                @Override
                public void onElementDownloaded() {
                    try {
                        DebugUtilities.displayInConsole("TOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO");
                        // Both fetches are only started here. finish() does not wait for their
                        // results.
                        CheckInApi.getCheckInListForUser();
                        WishListApi.getWishListForUser();

                        //Update l'evenement utilisateur
                        MonumentTrackerApplication.eventBus.post(new onAccountCreated());

                        finish();
                    } catch (Exception e) {

                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }

                @Override
                public void onError(int codeErreur) {
                    try {

                        // Every error code shows the same message. The call comes from the
                        // request's worker thread, so the toast is shown from the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                        Toast.makeText(MonumentTrackerApplication.context, R.string.creation_compte_erreur, Toast.LENGTH_LONG).show();
                            }
                        });
                    } catch (Exception e) {

                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });
        }catch(Exception e){

            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.ProfilConnection");
        super.onResume();
    }
}
