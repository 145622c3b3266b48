/*
 * Shows a sign-in screen with two routes: a Facebook login and an email and password form.
 * onCreateView inflates the layout and binds the annotated views, and onStart then wires both
 * routes, so the bound fields must exist before onStart runs. On the Facebook route, the Graph
 * profile is copied into the first locally stored Utilisateur row and registered through
 * LoginApiManager. The wish list and check-ins are then refreshed, and a popup is shown whose
 * button posts account events on the application event bus and finishes the activity. On the form
 * route, Saripaar validates the fields, the credentials are stored, UtilisateurApi logs in and
 * fetches user information, and the same popup path follows; failures end in a toast or in
 * ExceptionManager.
 */
package com.brameLia.Coeur.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.processbutton.FlatButton;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.brameLia.Coeur.API.Classes.CheckInApi;
import com.brameLia.Coeur.API.Classes.GlobalApi;
import com.brameLia.Coeur.API.Classes.UtilisateurApi;
import com.brameLia.Coeur.API.Classes.WishListApi;
import com.brameLia.Coeur.API.LoginApiManager;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.EventBusMessage.onAccountCreated;
import com.brameLia.Coeur.EventBusMessage.onObjectifMissionDone;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.Utilisateur;
import com.brameLia.Coeur.Popup.Popup;
import com.brameLia.Coeur.Popup.PopupCompteCree;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.DensityUtilities;
import com.brameLia.Coeur.Utilities.ScreenUtilities;
import com.rengwuxian.materialedittext.MaterialEditText;

import io.realm.Realm;

import java.util.Arrays;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONObject;

/**
 * Extends LoadingFragment, which supplies the rootView field that onCreateView assigns and
 * returns; no rootView is declared in this class.
 */
public class LoginFragment extends LoadingFragment {
    /*----------------------------------------------------------------------------------------------
    PROPRIETE
     ----------------------------------------------------------------------------------------------*/
    /*VIEWS*/
    @BindView(R.id.btn_facebook)
    public FancyButton facebookButton;
    /**
     * Submit button for the form. Its click only calls validator.validate(), and the login work
     * runs in the validation listener set up in onStart.
     */
    @BindView(R.id.wrapper_bouton_commencer_tout_de_suite)
    public FlatButton boutonValiderFormulaire;
    /**
     * Facebook SDK login widget that actually starts the login flow. facebookButton forwards its
     * clicks here through performClick, and the result reaches the callback registered on
     * callbackManager in onStart.
     */
    @BindView(R.id.login_button)
    public LoginButton login_button_facebook;

    /*FORMULAIRE*/
    @Email
    @NotEmpty
    @BindView(R.id.emailEditText)
    public MaterialEditText emailEditText;
    @NotEmpty
    @BindView(R.id.passwordEditText)
    public MaterialEditText passwordEditText;
    /**
     * Created in onStart with this fragment as its target, so it validates the annotated fields
     * above; it stays null until onStart has run, and the submit click relies on that.
     */
    private Validator validator;

    /*FACEBOOK*/
    private CallbackManager callbackManager;

    /*----------------------------------------------------------------------------------------------
    CYCLE DE VIE DE LA FRAGMENT
     ----------------------------------------------------------------------------------------------*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sends the screen measurement before inflation, so it is sent each time the view is
        // created, even if inflation or binding then fails.
        AnalyticsEvent.sendEventForScreenMeasurement("Login");

        // Initialisation du contexte de Facebook
        FacebookSdk.sdkInitialize(MonumentTrackerApplication.context);

        // A failure while inflating or binding is passed to ExceptionManager instead of
        // propagating, and rootView is returned either way.
        try{
            // Récupération de la vue et bindage
            rootView = inflater.inflate(R.layout.fragment_login_in_activity_login_register, container, false);
            // Binding fills every @BindView field through LoginFragment_ViewBinding. onStart
            // dereferences these fields directly, so this must succeed first.
            ButterKnife.bind(this, rootView);
        }
        catch (Exception e){
            //b. Gestion de l'erreur
            new ExceptionManager(e , MonumentTrackerApplication.context);
        }

        return rootView;
    }

    /**
     * Wires the Facebook callback, the validator and both click listeners. It runs on each start,
     * so the callback manager, the validator and the listeners are recreated every time the
     * fragment starts, replacing the earlier ones. Any exception while wiring skips the remaining
     * steps and goes to the outer catch.
     */
    @Override
    public void onStart() {
        super.onStart();

        // The icon padding passed in third position is half of the screen width in dp, minus 120.
        // For example, a 1080 px wide screen at density 3 gives 360 dp, so the padding is (360 -
        // 120) / 2 = 120, using integer division.
        try{

            // Taille du logo / centrer le texte
            this.facebookButton.setIconPadding(0, 0, ((int) DensityUtilities.pxToDp(new ScreenUtilities(getActivity()).getWidthDimensionForCurrentScreen()) - 120) / 2, 0);

            // Gestionnaire de callback Facebook
            callbackManager = CallbackManager.Factory.create();
            // Asks for public_profile and email. onSuccess checks that both are among the recently
            // granted permissions, and the Graph request reads the email field, which depends on
            // the email permission.
            this.login_button_facebook.setReadPermissions(Arrays.asList("public_profile", "email"));
            // Attaching the widget to this fragment routes the login activity result to this
            // fragment's onActivityResult, which forwards it to callbackManager.
            this.login_button_facebook.setFragment(this);

            //b. Ajout du listener
            this.login_button_facebook.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                // Runs after a successful Facebook login. It shows a cancellable spinner and then
                // continues on a new thread. hud is final so that the nested success and error
                // callbacks can dismiss it later.
                @Override
                public void onSuccess(final LoginResult loginResult) {

                    // Dialogue de chargement
                    final KProgressHUD hud = KProgressHUD.create(getActivity())
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setLabel(getString(R.string.authentification_creation_de_compte))
                            .setCancellable(true)
                            .setAnimationSpeed(1)
                            .setDimAmount(0.5f);
                    hud.show();

                    //c. Thread asynchrone pour récupérer les informations de Facebook
                    new Thread(new Runnable() {
                        // Runs on the worker thread. The Graph request itself is sent by
                        // executeAsync, so this thread only checks permissions and starts that
                        // request.
                        @Override
                        public void run() {

                            // Vérification des permissions
                            if(loginResult.getRecentlyGrantedPermissions().contains("public_profile") && loginResult.getRecentlyGrantedPermissions().contains("email")){

                                // Récupération des données utilisateurs
                                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                                    // Receives the profile JSON for the fields requested below.
                                    // Each getString or getJSONObject throws a JSONException when
                                    // its key is absent, for example when no email came back; that
                                    // lands in the catch, which rolls back the Realm write.
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {

                                        //d. Event inscription
                                        AnalyticsEvent.sendEvent("Compte", "Connection", "FB");

                                        //e. Récupération de l'utilisateur dans la SQLITE
                                        Realm realmInstance = Realm.getInstance(MonumentTrackerApplication.getUserAccountConfiguration());
                                        // The Realm instance is closed inside this block right
                                        // after the commit; the catch also closes it when a
                                        // transaction was still open.
                                        try{
                                            //f. Ajout du token d'authenfication Facebook
                                            Utilisateur utilisateurActuel = realmInstance.where(Utilisateur.class).findFirst();
                                            realmInstance.beginTransaction();
                                            // Stores the Graph profile id from the JSON in this
                                            // field; the access token held by loginResult is not
                                            // written here.
                                            utilisateurActuel.setFacebook_access_token(object.getString("id"));
                                            utilisateurActuel.setPseudo(object.getString("name"));
                                            utilisateurActuel.setEmail(object.getString("email"));
                                            utilisateurActuel.setNom(object.getString("last_name"));
                                            utilisateurActuel.setPrenom(object.getString("first_name"));
                                            // The picture URL comes from picture.data.url, which
                                            // the picture.type(large) field in the request
                                            // parameters provides.
                                            utilisateurActuel.setLogoNomFichierServeur(object.getJSONObject("picture").getJSONObject("data").getString("url"));
                                            // The write is committed and the instance closed
                                            // before the registration request starts, so no Realm
                                            // instance is held across the network call.
                                            realmInstance.commitTransaction();
                                            realmInstance.close();

                                            //g. Api Inscription
                                            LoginApiManager.registerUserFor(new GlobalApi.onElementDownloaded() {
                                                // Registration success. It starts the wish list and
                                                // check-in refreshes, then posts the popup to the
                                                // main looper because the popup touches views and
                                                // the thread of this callback is not relied on.
                                                @Override
                                                public void onElementDownloaded() {
                                                    // Mise à jour de la Wishlist de l'utilisateur
                                                    try{
                                                        // These two refreshes are only started; their
                                                        // results are not read here, and the popup is shown
                                                        // regardless of them.
                                                        WishListApi.getWishListForUser();
                                                        CheckInApi.getCheckInListForUser();

                                                        //ff. Popup d'inscription
                                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                try{
                                                                    // The account-created popup. Its continue button
                                                                    // starts the closing sequence, and the spinner from
                                                                    // onSuccess stays visible until that sequence
                                                                    // dismisses it.
                                                                    new PopupCompteCree(getActivity(), new Popup.onPopupBoutonContinuerClick() {
                                                                        @Override
                                                                        public void onButtonClick() {
                                                                            try{
                                                                                // Posting again defers the closing sequence to a
                                                                                // later main-loop pass instead of running it inside
                                                                                // the popup's click handler.
                                                                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        try{
                                                                                            //I. Envoi de l'évenement Global
                                                                                            MonumentTrackerApplication.eventBus.post(new onAccountCreated());
                                                                                            // Reports the profile-creation mission objective
                                                                                            // with a value of 1, right after the account-created
                                                                                            // event, so subscribers receive both in that order.
                                                                                            MonumentTrackerApplication.eventBus.post(new onObjectifMissionDone(GlobalConfig.ID_CREATION_PROFIL, 1));

                                                                                            // Déconnexion de Facebook
                                                                                            LoginManager.getInstance().logOut();

                                                                                            // Fin du chargement
                                                                                            hud.dismiss();

                                                                                            // Fermeture de l'activité
                                                                                            getActivity().finish();
                                                                                        }
                                                                                        catch (Exception e){
                                                                                            //c. Gestion de l'erreur
                                                                                            new ExceptionManager(e , MonumentTrackerApplication.context);
                                                                                        }
                                                                                    }
                                                                                });
                                                                            }
                                                                            catch (Exception e){
                                                                                //c. Gestion de l'erreur
                                                                                new ExceptionManager(e , MonumentTrackerApplication.context);
                                                                            }
                                                                        }
                                                                    }).display();
                                                                }
                                                                catch (Exception e){
                                                                    //c. Gestion de l'erreur
                                                                    new ExceptionManager(e , MonumentTrackerApplication.context);
                                                                }
                                                            }
                                                        });
                                                    }
                                                    catch (Exception e){
                                                        //c. Gestion de l'erreur
                                                        new ExceptionManager(e , MonumentTrackerApplication.context);
                                                    }
                                                }

                                                // Registration failure. Only the spinner is
                                                // dismissed and an error toast shown, both on the
                                                // main thread; the Facebook profile values already
                                                // committed to the local Utilisateur row remain.
                                                @Override
                                                public void onError(int codeErreur) {
                                                    //t. Erreur
                                                    try{
                                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                try{
                                                                    // Fin du chargement
                                                                    hud.dismiss();

                                                                    // Uses the application context, so the toast does
                                                                    // not depend on the fragment still being attached to
                                                                    // an activity.
                                                                    Toast.makeText(MonumentTrackerApplication.context, R.string.creation_compte_erreur, Toast.LENGTH_LONG).show();
                                                                }
                                                                catch (Exception e){
                                                                    //c. Gestion de l'erreur
                                                                    new ExceptionManager(e , MonumentTrackerApplication.context);
                                                                }
                                                            }
                                                        });
                                                    }
                                                    catch (Exception e){
                                                        //c. Gestion de l'erreur
                                                        new ExceptionManager(e , MonumentTrackerApplication.context);
                                                    }
                                                }
                                            });
                                        }
                                        catch (Exception e){

                                            //c. Annulation de l'écriture
                                            if (realmInstance.isInTransaction()) {
                                                // Cancelling discards the partial profile write, so
                                                // none of the fields set before the failure are
                                                // kept. The check avoids cancelling when the failure
                                                // happens after the commit, when no transaction is
                                                // open.
                                                realmInstance.cancelTransaction();
                                                realmInstance.close();
                                            }
                                            //d. Gestion de l'erreur
                                            new ExceptionManager(e , MonumentTrackerApplication.context);

                                        }
                                    }
                                });

                                // Definition de certains champs
                                Bundle parameters = new Bundle();
                                // Comma-separated list of the Graph fields to return; onCompleted
                                // reads id, name, email, last_name, first_name and the picture URL
                                // from the reply.
                                parameters.putString("fields", "id, name, email, birthday, last_name, first_name, picture.type(large)");
                                request.setParameters(parameters);

                                // Execution
                                request.executeAsync();
                            }
                            else{

                                //c. Arret du chargement
                                getActivity().runOnUiThread(new Runnable() {
                                    // A required permission was not granted. The spinner is
                                    // dismissed and the toast shown via runOnUiThread, because
                                    // this branch runs on the worker thread; no Graph request is
                                    // sent.
                                    @Override
                                    public void run() {

                                        // Fin du chargement
                                        hud.dismiss();

                                        Toast.makeText(getActivity(), getActivity().getString(R.string.message_erreur_permissions_facebook), Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    }).start();
                }

                // A cancelled Facebook dialog does nothing. No spinner has been shown at this
                // point, since the spinner is created only in onSuccess.
                @Override
                public void onCancel() {
                }

                // Facebook errors are only printed to standard output; no message or toast reaches
                // the user.
                @Override
                public void onError(FacebookException error) {
                    System.out.print(error);
                }
            });

            //c. Validateur
            validator = new Validator(this);
            // The listener runs when validate() finishes. The success branch runs only after every
            // annotated field passes, and the failure branch gets one error per failing view.
            validator.setValidationListener(new Validator.ValidationListener() {
                @Override
                public void onValidationSucceeded() {


                    //f. Modification des informations utilisateur
                    try{
                        //1. Enregistrement du mot de passe et de l'email
                        Utilisateur.updateUtilisateurWithNormalRegister(passwordEditText.getText().toString().replaceAll(" ", ""), emailEditText.getText().toString().replaceAll(" ", ""));

                        // Lancement de la connexion
                        UtilisateurApi.login(new GlobalApi.onElementDownloaded() {
                            // Login success. It sends the analytics event and starts the check-in
                            // and wish list refreshes, then requests the user information; only
                            // that last request gates the popup.
                            @Override
                            public void onElementDownloaded() {

                                try{
                                    //a. Evenement : Connexion par formulaire
                                    AnalyticsEvent.sendEvent("Compte", "Connection", "Formulaire");

                                    //a. Mise à jour des Checkins
                                    CheckInApi.getCheckInListForUser();

                                    //b. Mise à jour de la Wishlist
                                    WishListApi.getWishListForUser();

                                    //c. Récupération des informations de l'utilisateur
                                    UtilisateurApi.getUserInformationsFor(new GlobalApi.onElementDownloaded() {
                                        // The popup is shown only once user information has
                                        // arrived. Its button posts the same two bus events as the
                                        // Facebook route and finishes the activity; this route
                                        // shows no spinner and has no Facebook logout.
                                        @Override
                                        public void onElementDownloaded() {

                                            try{
                                                //c. Popup "Compte créé"
                                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try{
                                                            new PopupCompteCree(getActivity(), new Popup.onPopupBoutonContinuerClick() {
                                                                @Override
                                                                public void onButtonClick() {
                                                                    try{
                                                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                try{
                                                                                    //I. Envoi de l'évenement Global
                                                                                    MonumentTrackerApplication.eventBus.post(new onAccountCreated());
                                                                                    MonumentTrackerApplication.eventBus.post(new onObjectifMissionDone(GlobalConfig.ID_CREATION_PROFIL, 1));

                                                                                    // Fermeture
                                                                                    getActivity().finish();
                                                                                }
                                                                                catch (Exception e){
                                                                                    //c. Gestion de l'erreur
                                                                                    new ExceptionManager(e , MonumentTrackerApplication.context);
                                                                                }
                                                                            }
                                                                        });
                                                                    }
                                                                    catch (Exception e){
                                                                        //c. Gestion de l'erreur
                                                                        new ExceptionManager(e , MonumentTrackerApplication.context);
                                                                    }
                                                                }
                                                            }).display();
                                                        }
                                                        catch (Exception e){
                                                            //c. Gestion de l'erreur
                                                            new ExceptionManager(e , MonumentTrackerApplication.context);
                                                        }
                                                    }
                                                });

                                            }
                                            catch (Exception e){
                                                //t. Gestion de l'erreur
                                                new ExceptionManager(e, MonumentTrackerApplication.context);
                                            }
                                        }

                                        // User information failed after a successful login. A
                                        // toast is shown and the activity stays open, so the user
                                        // can submit again.
                                        @Override
                                        public void onError(int codeErreur) {

                                            try{
                                                //t. Erreur
                                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try{

                                                            Toast.makeText(MonumentTrackerApplication.context, R.string.creation_compte_erreur, Toast.LENGTH_LONG).show();
                                                        }
                                                        catch (Exception e){
                                                            //c. Gestion de l'erreur
                                                            new ExceptionManager(e , MonumentTrackerApplication.context);
                                                        }
                                                    }
                                                });
                                            }
                                            catch (Exception e){
                                                //c. Gestion de l'erreur
                                                new ExceptionManager(e , MonumentTrackerApplication.context);
                                            }

                                        }
                                    });


                                }
                                catch (Exception e){
                                    //t. Gestion de l'erreur
                                    new ExceptionManager(e, MonumentTrackerApplication.context);

                                }
                            }

                            // Login failure shows the same creation error toast as the other
                            // failure paths. There is no spinner on the form route, so nothing
                            // needs dismissing.
                            @Override
                            public void onError(int codeErreur) {

                                try{
                                    //t. Erreur
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            try{

                                                Toast.makeText(MonumentTrackerApplication.context, R.string.creation_compte_erreur, Toast.LENGTH_LONG).show();
                                            }
                                            catch (Exception e){
                                                //c. Gestion de l'erreur
                                                new ExceptionManager(e , MonumentTrackerApplication.context);
                                            }
                                        }
                                    });
                                }
                                catch (Exception e){
                                    //c. Gestion de l'erreur
                                    new ExceptionManager(e , MonumentTrackerApplication.context);
                                }
                            }
                        });
                    }
                    catch (Exception e){
                        //t. Erreur
                        new ExceptionManager(e , MonumentTrackerApplication.context);

                    }
                }

                // Each error whose view is an EditText gets its message set as an inline error;
                // MaterialEditText extends EditText, so both form fields get one.
                @Override
                public void onValidationFailed(List<ValidationError> errors) {
                    for (ValidationError error : errors) {
                        View view = error.getView();
                        // The collated message joins the messages of every rule that failed for
                        // one view; for example, an empty email fails both @NotEmpty and @Email.
                        String message = error.getCollatedErrorMessage(getActivity());

                        // Display error messages ;)
                        if (view instanceof EditText) {
                            ((EditText) view).setError(message);
                        }
                    }
                }
            });
            // The click only triggers validation; everything else happens in the validation
            // listener above.
            boutonValiderFormulaire.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        //a. Validation du formulaire
                        validator.validate();
                    }
                    catch (Exception e){
                        //c. Gestion de l'erreur
                        new ExceptionManager(e , MonumentTrackerApplication.context);
                    }
                }
            });
            // The styled visible button forwards its click to the SDK LoginButton, which opens the
            // Facebook flow and reports to the callback registered above.
            facebookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try{
                        //a. Clic sur le bouton de connexion Facebook
                        login_button_facebook.performClick();
                    }
                    catch (Exception e) {
                        //c. Gestion de l'erreur
                        new ExceptionManager(e , MonumentTrackerApplication.context);
                        System.out.print(e.toString());
                    }
                }
            });
        }
        catch (Exception e){

            //d. Gestion de l'erreur
            new ExceptionManager(e , MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /*----------------------------------------------------------------------------------------------
    API
    ----------------------------------------------------------------------------------------------*/
    public void launchRegisterApi(){
        //a. Api de connexion
        try{
            // Calls LoginApiManager.loginUserFor. On success it only posts onAccountCreated on the
            // event bus, with no popup, no mission event and no activity finish; on failure it
            // shows the creation error toast on the main thread.
            LoginApiManager.loginUserFor(new GlobalApi.onElementDownloaded() {
                @Override
                public void onElementDownloaded() {

                    //a. Inscription effectuée : envoi du message
                    try{
                        // Posted from the API callback's own thread, not through the main looper
                        // as the toasts in this method are.
                        MonumentTrackerApplication.eventBus.post(new onAccountCreated());
                    }
                    catch (Exception e){
                        //c. Gestion de l'erreur
                        new ExceptionManager(e , MonumentTrackerApplication.context);
                    }
                }

                @Override
                public void onError(int codeErreur) {

                    //t. Erreur
                    try{
                        // The toast is posted to the main looper because the thread this error
                        // callback runs on is not relied on.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                try{

                                    Toast.makeText(MonumentTrackerApplication.context, R.string.creation_compte_erreur, Toast.LENGTH_LONG).show();
                                }
                                catch (Exception e){
                                    //c. Gestion de l'erreur
                                    new ExceptionManager(e , MonumentTrackerApplication.context);
                                }
                            }
                        });
                    }
                    catch (Exception e){
                        //c. Gestion de l'erreur
                        new ExceptionManager(e , MonumentTrackerApplication.context);
                    }
                }
            });
        }
        catch (Exception e){
            //c. Gestion de l'erreur
            new ExceptionManager(e , MonumentTrackerApplication.context);
        }
    }

    /*----------------------------------------------------------------------------------------------
    AUTRES
    ----------------------------------------------------------------------------------------------*/

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding to callbackManager is what delivers the Facebook login result to the callback
        // registered in onStart. callbackManager is only assigned there, so this relies on onStart
        // having run.
        super.onActivityResult(requestCode, resultCode, data);
        // Writes a fixed marker through DebugUtilities on every activity result, before the result
        // is forwarded.
        DebugUtilities.displayInConsole("totoV");
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
