/*
 * Runs the launcher screen that gets local data ready before the app's main screens open. Startup
 * goes through a chain: initSplashscreenLoading sets the ad preference and the boot images and
 * asks for permissions. getLangageDataFromApi ensures languages exist, then
 * downloadDataFromServeur fetches cities and countries. onSplashScreenElementDownloaded picks a
 * layout, and getDatasFromServer starts eleven counted requests plus a country refresh. Every
 * counted request bumps nbDatasRecuFromApi on the UI thread. checkIfAllDatasAreDownloaded opens
 * the next activity once the count hits eleven while the activity is visible. Any step that cannot
 * get cities or countries ends in onSplashScreenError, whose dialog closes the screen.
 */
package com.brameLia.Coeur.Activites;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.brameLia.Coeur.API.Classes.ActiviteApi;
import com.brameLia.Coeur.API.Classes.ChasseAuTresorApi;
import com.brameLia.Coeur.API.Classes.CircuitApi;
import com.brameLia.Coeur.API.Classes.ConcoursPhotoApi;
import com.brameLia.Coeur.API.Classes.ConfigurationAPI;
import com.brameLia.Coeur.API.Classes.FiltreApi;
import com.brameLia.Coeur.API.Classes.GamificationApi;
import com.brameLia.Coeur.API.Classes.GlobalApi;
import com.brameLia.Coeur.API.Classes.LangueApi;
import com.brameLia.Coeur.API.Classes.MeteoApi;
import com.brameLia.Coeur.API.Classes.PaysApi;
import com.brameLia.Coeur.API.Classes.QuizApi;
import com.brameLia.Coeur.API.Classes.UtilisateurApi;
import com.brameLia.Coeur.API.Classes.VilleApi;
import com.brameLia.Coeur.API.Classes.WidgetApi;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.API.CountriesApiManager;
import com.brameLia.Coeur.API.MonumentApiManager;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.Filtre;
import com.brameLia.Coeur.Objects.SQLLite.Langue;
import com.brameLia.Coeur.Objects.SQLLite.Pays;
import com.brameLia.Coeur.Objects.SQLLite.SyncWithBddFeatures;
import com.brameLia.Coeur.Objects.SQLLite.Utilisateur;
import com.brameLia.Coeur.Objects.SQLLite.Ville;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Services.DataManager;
import com.brameLia.Coeur.Services.DownloadManager;
import com.brameLia.Coeur.Utilities.AlertDialogUtilities;
import com.brameLia.Coeur.Utilities.ConnectionUtilities;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.NotifOffline;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Launcher activity whose fields carry the startup state between lifecycle callbacks and download
 * callbacks. The city and country flags gate the content downloads. The counter and appCanBeLoaded
 * together decide when launchNextActivity may run. All counter changes go through runOnUiThread,
 * so they are applied on the main thread.
 */
public class SplashScreen extends Activity {

    /**
     * Logo view. It is hidden in the multi-city layout and animated in the single-city layout,
     * where the end of the animation starts the content downloads.
     */
    ImageView splashcreenLogo;
    /**
     * Popup animation loaded only in the single-city branch of onSplashScreenElementDownloaded.
     * Its listener's onAnimationEnd calls getDatasFromServer.
     */
    Animation anim_logo;
    /**
     * True only between onStart and onStop. checkIfAllDatasAreDownloaded refuses to launch the
     * next activity while this is false.
     */
    Boolean appCanBeLoaded = false;
    /**
     * Set to true when the city request ends, whether it succeeded or failed, or directly when
     * working from stored data offline. downloadDataFromServeur resets it to false before each new
     * fetch.
     */
    Boolean recuperationDesVillesEffectue = false;
    /**
     * Country counterpart of recuperationDesVillesEffectue, with the same reset and the same rule
     * that success and error both count as done.
     */
    Boolean recuperationDesPaysEffectue = false;
    /**
     * Number of finished content requests, counting both successes and errors. Eleven sources
     * increment it in getDatasFromServer, and checkIfAllDatasAreDownloaded launches only at
     * exactly 11.
     */
    Integer nbDatasRecuFromApi=0;



    /**
     * Entry point. It records the start time, initialises trackers, inflates the layout, resets
     * the counter and then enters the loading chain through initSplashscreenLoading.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Hands the launcher activity's creation time to Firebase Performance's app-start trace.
        // It is called before super.onCreate so the recorded time is as early as possible. onStart
        // and onResume do the same for their own phases.
        AppStartTrace.setLauncherActivityOnCreateTime("com.brameLia.Coeur.Activites.SplashScreen");
        super.onCreate(savedInstanceState);

        MonumentTrackerApplication.initTrackers();
        // Resets the counter so a recreated activity starts counting its eleven results from zero.
        nbDatasRecuFromApi=0;
        setContentView(R.layout.activity_splash_screen);
        splashcreenLogo=(ImageView) findViewById(R.id.splashcreenLogo);
        AnalyticsEvent.sendEventForScreenMeasurement("SplashScreen");

        if("GRAVIGNON".equals("HLOIRE")) {
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    try {
                        splashcreenLogo.setImageResource(R.drawable.splashscreen_background);
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {e.printStackTrace();}
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initSplashscreenLoading();
                        }
                    });
                }
            });
            thread.start();
        }else{
            // Starts the chain: ad settings, boot images, permission request, then the language
            // download.
            initSplashscreenLoading();
        }
    }

    /**
     * Marks the activity as able to launch the next screen. It also retries the launch check in
     * case all results arrived while the activity was stopped.
     */
    @Override
    public void onStart(){
        AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.SplashScreen");
        super.onStart();

        // Must be set before the check below. Otherwise checkIfAllDatasAreDownloaded would still
        // see false and do nothing.
        appCanBeLoaded=true;

        // Catches the case where the eleventh result came in while the activity was stopped. That
        // earlier check was refused because appCanBeLoaded was false, so this call is the one that
        // launches the next screen.
        if(recuperationDesVillesEffectue && recuperationDesPaysEffectue && Ville.getVillesNumber()>0 && Pays.getPaysNumber()>0)
            checkIfAllDatasAreDownloaded();


        NotifOffline.getInstance().setStart();
        GlobalDatas.getInstance().setStart();

        // This is set to true on every start, not only the first one.
        Prefs.putBoolean("SHARED_PREFERENCES_FIRST_LAUNCH", true);
    }

    // Called when the Activity is no longer visible at all.
    @Override
    public void onStop() {
        super.onStop();

        // Blocks launching while the screen is not visible. The eleventh result may still arrive
        // during this time, and onStart will then do the launch.
        appCanBeLoaded=false;
    }

    /**
     * Makes sure languages are stored locally before anything else is downloaded. With no
     * languages it fetches them, then continues to downloadDataFromServeur on success or shows the
     * connection dialog on error. When languages already exist, it continues straight away.
     */
    private void getLangageDataFromApi()
    {
        // A count of zero is the only case that triggers the language request. Any stored language
        // skips the network call entirely.
        if(Langue.getNombreLanguesDispoApi()==0) {
            LangueApi.getLangues(new GlobalApi.onElementDownloaded() {
                @Override
                public void onElementDownloaded() {
                    try {
                        DebugUtilities.displayInConsole("thats COOL");
                        // Only a successful language download moves on. Errors thrown here are
                        // passed to ExceptionManager instead of ending the callback.
                        downloadDataFromServeur();
                    } catch (Exception exception) {
                        new ExceptionManager(exception, MonumentTrackerApplication.context);
                    }
                }

                @Override
                public void onError(int errorCode) {
                    try {
                        DebugUtilities.displayInConsole("NOT COOL");
                        // A failed language download stops startup: the dialog's button finishes
                        // the activity.
                        onSplashScreenError();
                    } catch (Exception exception) {
                        new ExceptionManager(exception, MonumentTrackerApplication.context);
                    }
                }
            });
        }
        else{
            downloadDataFromServeur();
        }
    }
    /**
     * Starts the background data service and the location setup, makes sure a local user exists,
     * then fetches cities and countries. When both city and country requests have ended,
     * onSplashScreenElementDownloaded picks the layout. Without a fast connection, stored cities
     * and countries let startup continue offline; otherwise the error dialog is shown.
     */
    public void downloadDataFromServeur(){

        DebugUtilities.displayInConsole("EGKLEZJGKLZEJG 1");

        // Starts the DataManager service before any city data is fetched, so it runs alongside the
        // rest of the startup.
        startService(new Intent(SplashScreen.this, DataManager.class));

        // Asks again for the two location permissions. Location features are started only when
        // every requested permission is granted. Unlike the request in initSplashscreenLoading,
        // the rationale callback here does not call continuePermissionRequest.
        Dexter.withActivity(SplashScreen.this)
                .withPermissions(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                )
                .withListener(new MultiplePermissionsListener() {
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            try { MonumentTrackerApplication.initLocationFonctionalities(); }
                            catch(Exception e){ new ExceptionManager(e, MonumentTrackerApplication.context); }
                        }
                    }
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {}
                }).check();

        // In debug builds, logs the signing key hash using displayKeyHashForFacebook.
        if(MonumentTrackerApplication.DEBUG)
            displayKeyHashForFacebook();

        GamificationApi.getLevels();

        // A local user row and the sync state must exist before the API key step below reads the
        // user.
        Utilisateur.createUserIfNeeded();
        SyncWithBddFeatures.initIfNeeded();

        // Resets both flags so the completion test below waits for this round's two callbacks, not
        // results from an earlier call.
        recuperationDesVillesEffectue=false;
        recuperationDesPaysEffectue=false;

        // The user is marked as having sent the key as soon as sendApiKey returns. This call is
        // therefore made at most once per stored user from here.
        if(!Utilisateur.hasUserSendApiKey())
        {
            UtilisateurApi.sendApiKey();
            Utilisateur.userHasSendApiKey();
        }

        // The second operand repeats the connection test alone, so the whole condition is true
        // exactly when isConnectedFast returns true, whatever is stored locally.
        if( (Ville.getVillesNumber()>0 && Pays.getPaysNumber()>0 && ConnectionUtilities.isConnectedFast(SplashScreen.this)) || (ConnectionUtilities.isConnectedFast(SplashScreen.this))) {
            //On soccupe de recup la liste des villes dispo...
            VilleApi.getVilles(new GlobalApi.onElementDownloaded() {
                @Override
                public void onElementDownloaded() {
                    // Success and error both set the flag, so a failed city request does not block
                    // startup when stored data exists. Whichever of the two callbacks finishes
                    // second calls onSplashScreenElementDownloaded.
                    recuperationDesVillesEffectue=true;
                    if(recuperationDesVillesEffectue && recuperationDesPaysEffectue)
                        onSplashScreenElementDownloaded();
                }
                @Override
                public void onError(int errorCode) {
                    // An error counts as finished too. getDatasFromServer later checks that the
                    // city and country tables are not empty, which is what really decides whether
                    // startup can go on.
                    recuperationDesVillesEffectue=true;
                    if(recuperationDesVillesEffectue && recuperationDesPaysEffectue)
                        onSplashScreenElementDownloaded();
                }
            });
            // et des payes
            PaysApi.getPaysListe(new GlobalApi.onElementDownloaded() {
                @Override
                public void onElementDownloaded() {
                    // Mirror of the city callback. For example, if countries finish first, this
                    // sets only its own flag and waits; the later city callback then sees both
                    // flags true and continues.
                    recuperationDesPaysEffectue=true;
                    if(recuperationDesVillesEffectue && recuperationDesPaysEffectue)
                        onSplashScreenElementDownloaded();
                }
                @Override
                public void onError(int errorCode) {
                    recuperationDesPaysEffectue=true;
                    if(recuperationDesVillesEffectue && recuperationDesPaysEffectue)
                        onSplashScreenElementDownloaded();
                }
            });
        }
        else{
            // Offline with stored cities and countries: both flags are set by hand, so
            // getDatasFromServer passes its guard and startup continues on local data.
            if (Ville.getVillesNumber()!=0 && Pays.getPaysNumber()!=0){
                recuperationDesVillesEffectue=true;
                recuperationDesPaysEffectue=true;
                onSplashScreenElementDownloaded();
            }
            else {
                //Si rien n'a encore ete charge alors on ne laisse pas l'utilisateur lancer l'appli pour eviter les plantages
                //On met donc une alertdialog pour qu'il puisse reessayer
                onSplashScreenError();
            }

        }
    }

    /**
     * Chooses which splash layout to show once cities and countries are settled, then starts the
     * content downloads. With office info enabled and a known city, it shows the tourist office
     * panel. With several cities it shows the multi-city layout. Otherwise it plays the logo
     * animation and starts the downloads when the animation ends. Exceptions go to
     * ExceptionManager, so a failure here leaves the screen as it is.
     */
    public void onSplashScreenElementDownloaded(){
        try {
            if ("GRAVIGNON".equals("HLOIRE")){
                LocalConfig.setCurrentCity(BuildConfig.CURRENT_CITY);
            }
            // May return null or a city whose id is -1 when no city was detected. The office
            // branch below tests for both before using it.
            Ville laVille = Ville.getVilleForid(LocalConfig.getCurrentCity());
            if ("GRAVIGNON".equals("ADP") || "GRAVIGNON".equals("PASSENGER")) {
                findViewById(R.id.layoutContainSimpleSplashScreenLoading).setVisibility(View.GONE);
                findViewById(R.id.layoutContainSplashScreenWithInfo).setVisibility(View.GONE);
                findViewById(R.id.wrapperBoutonsSplashScreen).setVisibility(View.VISIBLE);
                findViewById(R.id.bouton_arrive).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsEvent.sendEvent("Choix Splashcreen", "Bouton", "J'arrive");
                        // The button's index 1, stored under ID_BUTTON_CLICKED_ON_SPLASHSCREEN, is
                        // later turned into tab 2 by launchNextActivity. The city id from the
                        // build config becomes the current city.
                        Prefs.putInt("CURRENT_CITY", BuildConfig.CURRENT_CITY);
                        GlobalDatas.getInstance().setFiltreSelected(Filtre.getDefaultFiltre());
                        Prefs.putInt("ID_BUTTON_CLICKED_ON_SPLASHSCREEN",1);

                        findViewById(R.id.layoutContainSplashScreenWithInfo).setVisibility(View.VISIBLE);
                        findViewById(R.id.nomOfficeSplashScreen).setVisibility(View.INVISIBLE);
                        findViewById(R.id.layoutContainClickToCallSplashScreen).setVisibility(View.INVISIBLE);
                        findViewById(R.id.layoutContainSimpleSplashScreenLoading).setVisibility(View.INVISIBLE);
                        findViewById(R.id.layoutContainPhoneNumberSplashScreen).setVisibility(View.INVISIBLE);
                        findViewById(R.id.wrapperBoutonsSplashScreen).setVisibility(View.GONE);

                        // Downloads only start after a button press, so in this layout the counter
                        // cannot reach eleven until the user chooses.
                        getDatasFromServer();
                    }
                });
                findViewById(R.id.bouton_transit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsEvent.sendEvent("Choix Splashcreen", "Bouton", "En transit");
                        Prefs.putInt("CURRENT_CITY", BuildConfig.CURRENT_CITY);
                        // Selects a shopping filter on category id 222 instead of the default
                        // filter, and stores button index 2, which maps to tab 3.
                        GlobalDatas.getInstance().setFiltreSelected(new Filtre("category_id", "222", MonumentTrackerApplication.context.getString(R.string.titre_filtre_shopping), R.drawable.magentishgift));
                        Prefs.putInt("ID_BUTTON_CLICKED_ON_SPLASHSCREEN",2);

                        findViewById(R.id.layoutContainSplashScreenWithInfo).setVisibility(View.VISIBLE);
                        findViewById(R.id.nomOfficeSplashScreen).setVisibility(View.INVISIBLE);
                        findViewById(R.id.layoutContainClickToCallSplashScreen).setVisibility(View.INVISIBLE);
                        findViewById(R.id.layoutContainSimpleSplashScreenLoading).setVisibility(View.INVISIBLE);
                        findViewById(R.id.layoutContainPhoneNumberSplashScreen).setVisibility(View.INVISIBLE);
                        findViewById(R.id.wrapperBoutonsSplashScreen).setVisibility(View.GONE);

                        getDatasFromServer();
                    }
                });
                findViewById(R.id.bouton_pars).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsEvent.sendEvent("Choix Splashcreen", "Bouton", "Je pars");
                        GlobalDatas.getInstance().setFiltreSelected(Filtre.getDefaultFiltre());
                        // This choice keeps the stored current city unchanged and records index 3,
                        // which maps to tab 4.
                        Prefs.putInt("ID_BUTTON_CLICKED_ON_SPLASHSCREEN",3);

                        findViewById(R.id.layoutContainSplashScreenWithInfo).setVisibility(View.VISIBLE);
                        findViewById(R.id.nomOfficeSplashScreen).setVisibility(View.INVISIBLE);
                        findViewById(R.id.layoutContainClickToCallSplashScreen).setVisibility(View.INVISIBLE);
                        findViewById(R.id.layoutContainSimpleSplashScreenLoading).setVisibility(View.INVISIBLE);
                        findViewById(R.id.layoutContainPhoneNumberSplashScreen).setVisibility(View.INVISIBLE);
                        findViewById(R.id.wrapperBoutonsSplashScreen).setVisibility(View.GONE);

                        getDatasFromServer();
                    }
                });
            }else{
                // The office panel needs three things: the build flag on, a city found, and an id
                // other than -1. The -1 value is what detectPositionAndCityLinked stores when the
                // user is in no known city.
                if (BuildConfig.SHOW_OFFICE_INFO_ON_SPLASHSCREEN && laVille!=null && laVille.getIdVille()!=-1) {
                    //Info Office de Tourisme et bouton clicker offline
                    findViewById(R.id.layoutContainSplashScreenWithInfo).setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutContainSimpleSplashScreenLoading).setVisibility(View.GONE);
                    findViewById(R.id.wrapperBoutonsSplashScreen).setVisibility(View.GONE);

                    //ClickToAppel
                    findViewById(R.id.layoutContainClickToCallSplashScreen).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intentOpenDialler = new Intent(Intent.ACTION_DIAL);
                            // The dial intent only fills in the dialler; the user must still place
                            // the call. The number comes from the city captured when the layout
                            // was chosen.
                            intentOpenDialler.setData(Uri.parse("tel:" + laVille.getNumeroTelephoneOfficeDeTourisme()));
                            startActivity(intentOpenDialler);
                        }
                    });
                    // In this branch and the multi-city one, downloads start at once. Only the
                    // single-city branch waits for the logo animation.
                    getDatasFromServer();
                } else if (Ville.getVillesNumber() > 1) {
                    if("GRAVIGNON".equals("HLOIRE")){
                        findViewById(R.id.layoutContainSplashScreenWithInfo).setVisibility(View.VISIBLE);
                        findViewById(R.id.nomOfficeSplashScreen).setVisibility(View.INVISIBLE);
                        findViewById(R.id.layoutContainClickToCallSplashScreen).setVisibility(View.INVISIBLE);
                        findViewById(R.id.layoutContainSimpleSplashScreenLoading).setVisibility(View.INVISIBLE);
                        findViewById(R.id.layoutContainPhoneNumberSplashScreen).setVisibility(View.INVISIBLE);
                        findViewById(R.id.wrapperBoutonsSplashScreen).setVisibility(View.GONE);
                    }
                    else{
                        // Multi-city layout: the simple loading block is shown, but its small
                        // loading part is hidden.
                        findViewById(R.id.layoutContainSimpleSplashScreenLoading).setVisibility(View.VISIBLE);
                        findViewById(R.id.layoutContainSplashScreenWithInfo).setVisibility(View.GONE);
                        findViewById(R.id.LayoutContainSmallLoadingSplashScreen).setVisibility(View.GONE);
                        findViewById(R.id.wrapperBoutonsSplashScreen).setVisibility(View.GONE);
                    }
                    // Hidden rather than gone, so the logo keeps its space in the layout.
                    splashcreenLogo.setVisibility(View.INVISIBLE);
                    getDatasFromServer();
                } else {
                    findViewById(R.id.layoutContainSplashScreenWithInfo).setVisibility(View.GONE);
                    findViewById(R.id.wrapperBoutonsSplashScreen).setVisibility(View.GONE);
                    findViewById(R.id.layoutContainSimpleSplashScreenLoading).setVisibility(View.VISIBLE);
                    // Single-city case: the animation is loaded here, and its end is what triggers
                    // the downloads. The minimum on-screen time counted in getDatasFromServer
                    // starts only after this animation.
                    anim_logo = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_info_popup);
                    anim_logo.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {}

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Runs once when the logo animation finishes. If the animation never
                            // ends, the downloads never start.
                            getDatasFromServer();
                        }
                        @Override
                        public void onAnimationRepeat(Animation animation) {}
                    });
                    splashcreenLogo.startAnimation(anim_logo);
                }
            }



        }catch (Exception e){
            // Exceptions here are handed to ExceptionManager and the method returns without
            // starting downloads.
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }

    //ON demande toutes les infos au serveur
    private void getDatasFromServer() {
        // Content downloads start only after both the city and country requests have ended and the
        // local tables hold at least one city and one country. Otherwise nothing is started, the
        // error dialog is shown, and the counter never moves.
        if(recuperationDesVillesEffectue && recuperationDesPaysEffectue && Ville.getVillesNumber()>0 && Pays.getPaysNumber()>0)
        {
            // Builds the list of all stored city ids as strings, for example cities 3 and 7 give
            // the list of "3" and "7". The requests use this list when NEED_TO_MERGE_ALL_CITIES is
            // set, and the current city's id alone otherwise.
            final ArrayList<String> listeIdVilleForRequest = new ArrayList<String>();

            ArrayList<Ville> listeVille=Ville.getVillesList();
            for(Ville uneVille:listeVille)
            {
                listeIdVilleForRequest.add(uneVille.getIdVille().toString());
            }

            //On s'assure quil y a des villes et des pays
            // temps minimum d'affichage du splashscreen
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    try {
                        // Counted source 1 of 11 is a timer, so the screen stays up for at least
                        // the configured number of seconds. A value of 3 sleeps 3000 ms before
                        // adding one to the counter. A value of 0 or less adds one right away.
                        if (BuildConfig.TIMESPLASHSREENNEEDTOSTAYONSCREEN.intValue() > 0)
                            Thread.sleep(BuildConfig.TIMESPLASHSREENNEEDTOSTAYONSCREEN.intValue() * 1000);
                    } catch (InterruptedException e) {e.printStackTrace();}
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Every increment in this method is posted to the UI thread. Counter
                            // updates and launch checks therefore never run at the same time.
                            nbDatasRecuFromApi += 1;
                            checkIfAllDatasAreDownloaded();
                        }
                    });
                }
            });
            thread.start();

            // VILLE MONUMENT
            Thread villeMonument = new Thread(new Runnable() {
                public void run() {
                    // Counted source 2: monuments, either for every stored city or through the
                    // offline API for the current city only. Success and error both add one, so a
                    // failed download never stalls the count.
                    if(BuildConfig.NEED_TO_MERGE_ALL_CITIES){
                        MonumentApiManager.downloadMonumentForCities(listeIdVilleForRequest,new GlobalApi.onElementDownloaded() {
                            @Override
                            public void onElementDownloaded() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nbDatasRecuFromApi += 1;
                                        checkIfAllDatasAreDownloaded();
                                    }
                                });

                            }
                            @Override
                            public void onError(int errorCode) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nbDatasRecuFromApi += 1;
                                        checkIfAllDatasAreDownloaded();
                                    }
                                });
                            }
                        });
                    }
                    else {
                        // Only the current city's id is sent, converted to a string.
                        MonumentApiManager.downloadOfflineApiForSpecificCity(LocalConfig.getCurrentCity().toString(), new GlobalApi.onElementDownloaded() {
                            @Override
                            public void onElementDownloaded() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nbDatasRecuFromApi += 1;
                                        checkIfAllDatasAreDownloaded();
                                    }
                                });

                            }
                            @Override
                            public void onError(int errorCode) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nbDatasRecuFromApi += 1;
                                        checkIfAllDatasAreDownloaded();
                                    }
                                });

                            }
                        });
                    }
                }
            });
            villeMonument.start();
            // QUIZ
            Thread quiz = new Thread(new Runnable() {
                public void run() {
                    // Counted source 3: quizzes, using the same all-cities or current-city rule as
                    // the monuments.
                    if(BuildConfig.NEED_TO_MERGE_ALL_CITIES){
                        QuizApi.getQuizFor(listeIdVilleForRequest, new GlobalApi.onElementDownloaded() {
                            @Override
                            public void onElementDownloaded() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nbDatasRecuFromApi += 1;
                                        checkIfAllDatasAreDownloaded();
                                    }
                                });

                            }
                            @Override
                            public void onError(int errorCode) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nbDatasRecuFromApi += 1;
                                        checkIfAllDatasAreDownloaded();
                                    }
                                });

                            }
                        });
                    }
                    else{
                        QuizApi.getQuizFor(LocalConfig.getCurrentCity().toString(), new GlobalApi.onElementDownloaded() {
                            @Override
                            public void onElementDownloaded() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nbDatasRecuFromApi += 1;
                                        checkIfAllDatasAreDownloaded();
                                    }
                                });
                            }
                            @Override
                            public void onError(int errorCode) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nbDatasRecuFromApi += 1;
                                        checkIfAllDatasAreDownloaded();
                                    }
                                });
                            }
                        });
                    }
                }
            });
            quiz.start();
            // Meteo
            Thread meteo = new Thread(new Runnable() {
                public void run() {
                    // Counted source 4: weather, using the same all-cities or current-city rule.
                    if(BuildConfig.NEED_TO_MERGE_ALL_CITIES){
                        MeteoApi.getMeteoFor(listeIdVilleForRequest, new GlobalApi.onElementDownloaded() {
                            @Override
                            public void onElementDownloaded() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nbDatasRecuFromApi += 1;
                                        checkIfAllDatasAreDownloaded();
                                    }
                                });
                            }
                            @Override
                            public void onError(int errorCode) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nbDatasRecuFromApi += 1;
                                        checkIfAllDatasAreDownloaded();
                                    }
                                });
                            }
                        });
                    }
                    else {
                        MeteoApi.getMeteoFor(LocalConfig.getCurrentCity().toString(), new GlobalApi.onElementDownloaded() {
                            @Override
                            public void onElementDownloaded() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nbDatasRecuFromApi += 1;
                                        checkIfAllDatasAreDownloaded();
                                    }
                                });
                            }
                            @Override
                            public void onError(int errorCode) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nbDatasRecuFromApi += 1;
                                        checkIfAllDatasAreDownloaded();
                                    }
                                });
                            }
                        });
                    }
                }
            });
            meteo.start();
            //CHASSE AU TRESOR
            Thread chasseAuTresor = new Thread(new Runnable() {
                public void run() {
                    // Counted source 5: treasure hunts. Separate API methods serve the city list
                    // and the single city.
                    if(BuildConfig.NEED_TO_MERGE_ALL_CITIES){
                        ChasseAuTresorApi.getChasseAuTresorForCities(listeIdVilleForRequest, new GlobalApi.onElementDownloaded() {
                            @Override
                            public void onElementDownloaded() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nbDatasRecuFromApi += 1;
                                        checkIfAllDatasAreDownloaded();
                                    }
                                });
                            }
                            @Override
                            public void onError(int errorCode) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nbDatasRecuFromApi += 1;
                                        checkIfAllDatasAreDownloaded();
                                    }
                                });
                            }
                        });
                    }
                    else {
                        ChasseAuTresorApi.getChasseAuTresorForCity(LocalConfig.getCurrentCity().toString(), new GlobalApi.onElementDownloaded() {
                            @Override
                            public void onElementDownloaded() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nbDatasRecuFromApi += 1;
                                        checkIfAllDatasAreDownloaded();
                                    }
                                });

                            }
                            @Override
                            public void onError(int errorCode) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nbDatasRecuFromApi += 1;
                                        checkIfAllDatasAreDownloaded();
                                    }
                                });
                            }
                        });
                    }
                }
            });
            chasseAuTresor.start();
            // CIRCUIT
            Thread circuits = new Thread(new Runnable() {
                public void run() {
                    // Counted source 6: circuits, using the same all-cities or current-city rule.
                    if(BuildConfig.NEED_TO_MERGE_ALL_CITIES){
                        CircuitApi.getCircuitsFor(listeIdVilleForRequest, new GlobalApi.onElementDownloaded() {
                            @Override
                            public void onElementDownloaded() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nbDatasRecuFromApi += 1;
                                        checkIfAllDatasAreDownloaded();
                                    }
                                });
                            }
                            @Override
                            public void onError(int errorCode) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nbDatasRecuFromApi += 1;
                                        checkIfAllDatasAreDownloaded();
                                    }
                                });
                            }
                        });
                    }
                    else{
                        CircuitApi.getCircuitsFor(LocalConfig.getCurrentCity().toString(), new GlobalApi.onElementDownloaded() {
                            @Override
                            public void onElementDownloaded() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nbDatasRecuFromApi += 1;
                                        checkIfAllDatasAreDownloaded();
                                    }
                                });

                            }
                            @Override
                            public void onError(int errorCode) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nbDatasRecuFromApi += 1;
                                        checkIfAllDatasAreDownloaded();
                                    }
                                });
                            }
                        });
                    }
                }
            });
            circuits.start();
            //ACTIVITE
            Thread activites = new Thread(new Runnable() {
                public void run() {
                    // Counted source 7: activities, using the same all-cities or current-city
                    // rule.
                    if(BuildConfig.NEED_TO_MERGE_ALL_CITIES){
                        ActiviteApi.getActivitesFor(listeIdVilleForRequest, new GlobalApi.onElementDownloaded() {
                            @Override
                            public void onElementDownloaded() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nbDatasRecuFromApi += 1;
                                        checkIfAllDatasAreDownloaded();
                                    }
                                });
                            }
                            @Override
                            public void onError(int errorCode) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nbDatasRecuFromApi += 1;
                                        checkIfAllDatasAreDownloaded();
                                    }
                                });
                            }
                        });

                    }
                    else {
                        ActiviteApi.getActivitesFor(LocalConfig.getCurrentCity().toString(), new GlobalApi.onElementDownloaded() {
                            @Override
                            public void onElementDownloaded() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nbDatasRecuFromApi += 1;
                                        checkIfAllDatasAreDownloaded();
                                    }
                                });

                            }
                            @Override
                            public void onError(int errorCode) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nbDatasRecuFromApi += 1;
                                        checkIfAllDatasAreDownloaded();
                                    }
                                });
                            }
                        });
                    }
                }
            });
            activites.start();
            //CONCOURS PHOTO
            Thread concoursPhoto = new Thread(new Runnable() {
                public void run() {
                    // Counted source 8: photo contests, using the same all-cities or current-city
                    // rule.
                    if(BuildConfig.NEED_TO_MERGE_ALL_CITIES){
                        ConcoursPhotoApi.getPhotoContestFor(listeIdVilleForRequest, new GlobalApi.onElementDownloaded() {
                            @Override
                            public void onElementDownloaded() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nbDatasRecuFromApi += 1;
                                        checkIfAllDatasAreDownloaded();
                                    }
                                });
                            }
                            @Override
                            public void onError(int errorCode) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nbDatasRecuFromApi += 1;
                                        checkIfAllDatasAreDownloaded();
                                    }
                                });
                            }
                        });
                    }
                    else {
                        ConcoursPhotoApi.getPhotoContestFor(LocalConfig.getCurrentCity().toString(), new GlobalApi.onElementDownloaded() {
                            @Override
                            public void onElementDownloaded() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nbDatasRecuFromApi += 1;
                                        checkIfAllDatasAreDownloaded();
                                    }
                                });

                            }
                            @Override
                            public void onError(int errorCode) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nbDatasRecuFromApi += 1;
                                        checkIfAllDatasAreDownloaded();
                                    }
                                });

                            }
                        });
                    }
                }
            });
            concoursPhoto.start();
            //FILTRES
            Thread filtres = new Thread(new Runnable() {
                public void run() {
                    // Counted source 9: filters. These are requested without any city id.
                    FiltreApi.getFiltres(new GlobalApi.onElementDownloaded() {
                        @Override
                        public void onElementDownloaded() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    nbDatasRecuFromApi += 1;
                                    checkIfAllDatasAreDownloaded();
                                }
                            });
                        }
                        @Override
                        public void onError(int errorCode) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    nbDatasRecuFromApi += 1;
                                    checkIfAllDatasAreDownloaded();
                                }
                            });

                        }
                    });

                }
            });
            filtres.start();
            //WIDGETS
            Thread widgets = new Thread(new Runnable() {
                public void run() {
                    // Counted source 10: the widget list, requested without a city id.
                    WidgetApi.getListeWidgetFromApi(new GlobalApi.onElementDownloaded() {
                        @Override
                        public void onElementDownloaded() {
                            runOnUiThread(new Runnable() { @Override public void run() {
                            nbDatasRecuFromApi += 1;
                            checkIfAllDatasAreDownloaded();
                            }});
                        }
                        @Override
                        public void onError(int errorCode) {
                            runOnUiThread(new Runnable() { @Override public void run() {
                            nbDatasRecuFromApi += 1;
                            checkIfAllDatasAreDownloaded();
                            }});
                        }
                    });
                }
            });
            widgets.start();
            //CONF
            Thread genericConf = new Thread(new Runnable() {
                public void run() {
                    // Counted source 11: the global configuration. With this one the expected
                    // total is 11, the number tested in checkIfAllDatasAreDownloaded.
                    ConfigurationAPI.getGlobaleConfiguration(new GlobalApi.onElementDownloaded() {
                        @Override
                        public void onElementDownloaded() {
                            runOnUiThread(new Runnable() { @Override public void run() {
                            nbDatasRecuFromApi += 1;
                            checkIfAllDatasAreDownloaded();
                            }});
                        }
                        @Override
                        public void onError(int errorCode) {
                            runOnUiThread(new Runnable() { @Override public void run() {
                            nbDatasRecuFromApi += 1;
                            checkIfAllDatasAreDownloaded();
                            }});
                        }
                    });
                }
            });
            genericConf.start();
            //PAYS
            Thread pays = new Thread(new Runnable() {
                public void run() {
                    // The country refresh runs without a callback and never touches the counter.
                    // Launching the next screen therefore does not wait for it.
                    CountriesApiManager.getCountriesFromServer();
                }
            });
            pays.start();
        }
        else {
            // Reached when either flag is false or the city or country table is empty. No
            // downloads start, and the dialog's button closes the screen.
            onSplashScreenError();
        }
    }
    /**
     * Launches the next screen when all eleven counted requests have finished and the activity is
     * visible. It runs after each increment and again from onStart.
     */
    private void checkIfAllDatasAreDownloaded() {
        // The test is for exactly 11. For example, if 10 results arrive while the activity is
        // visible and the 11th arrives after onStop, nothing happens until onStart calls this
        // again.
        if(nbDatasRecuFromApi==11&& appCanBeLoaded){

            // Application-wide elements are set up only once all downloads are done, just before
            // the next activity starts.
            MonumentTrackerApplication.initApplicationElements();
            //On lance lactivity
            launchNextActivity(Prefs.getInt("ID_BUTTON_CLICKED_ON_SPLASHSCREEN", 0));

        }
    }

    /**
     * Picks the next screen from the city count, a build flag and the splash button index (0 when
     * no button was pressed). Every branch then calls finish, so the splash screen never stays in
     * the back stack.
     */
    public void launchNextActivity(Integer idButton){
        try {
            // Starts the DownloadManager service before leaving, whichever screen comes next.
            startService(new Intent(SplashScreen.this, DownloadManager.class));
            if("GRAVIGNON".equals("STRASBOURG") && !Prefs.getBoolean("show_post_splashscreen_tuto", false)) {
                Prefs.putInt("CURRENT_TAB", 2);
                startActivity(new Intent(SplashScreen.this, TutorielAfterSplashScreenActivity.class));
                Prefs.putBoolean("show_post_splashscreen_tuto", true);
            }
            //Si il y a plus qu'une ville, on lance le sp pour lutilisateur puisse choisir sa ville
            //On ouvre lactivy de choix de ville
            else if(Ville.getVillesNumber()>1 && BuildConfig.SHOW_IMAGED_CITY_LIST_IF_NEEDED && idButton==0){
                // Several cities and no button choice open the destination picker on tab 2, with
                // its back button hidden because there is no screen to go back to.
                Prefs.putInt("CURRENT_TAB", 2);
                Intent intentChoixDestination=new Intent(SplashScreen.this, ChoixDestinationActivity.class);
                intentChoixDestination.putExtra("needToShowBackButton",false);
                startActivity(intentChoixDestination);
            }
            else{
                // From here the user goes straight into the main tabs, and this preference records
                // that the app has been opened.
                Prefs.putBoolean("HAS_ALREADY_OPEN_APPLICATION", true);
                //On lance l'appli
                Intent mIntent = new Intent(SplashScreen.this, TabActivityWrapper.class);
                // Maps the button index to a tab: 1 gives 2, 2 gives 3 and 3 gives 4. Index 0
                // leaves the stored tab as it was.
                if(idButton==1)
                    Prefs.putInt("CURRENT_TAB", 2);
                else if(idButton==2)
                    Prefs.putInt("CURRENT_TAB", 3);
                else if(idButton==3)
                    Prefs.putInt("CURRENT_TAB", 4);
                // Writes the index back so later screens can read which splash choice was made.
                Prefs.putInt("ID_BUTTON_CLICKED_ON_SPLASHSCREEN", idButton);
                startActivity(mIntent);
            }
            // Runs after every branch, so the splash screen is removed once the next screen has
            // been started.
            finish();
        }catch(Exception e){ new ExceptionManager(e, MonumentTrackerApplication.context); }
    }

    /**
     * Shows the connection-error dialog and closes the screen when its only button is pressed.
     * Posting to the main looper lets callbacks on any thread call this method.
     */
    public void onSplashScreenError(){
        try {
            // The dialog is built on the main thread even when the failure was reported from a
            // network callback.
            new Handler(getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    AlertDialogUtilities.displayAlertDialogWithCallbackBouton(getString(R.string.TitreAlertDialogConnexionInternet), getString(R.string.MessageAlertDialogConnexionInternet), getString(R.string.BoutonOkAlertDialogConnexionInternet), SplashScreen.this, new AlertDialogUtilities.AlertDialogOneButtonInterface() {
                        @Override
                        public void onButtonClick() {
                            try {
                                // Startup stops here: the activity finishes, and nothing here
                                // retries.
                                finish();
                            }catch(Exception e){new ExceptionManager(e, MonumentTrackerApplication.context); }
                        }
                    });
                }
            });
        }catch(Exception e){new ExceptionManager(e, MonumentTrackerApplication.context); }
    }


    /**
     * Logs the Base64 of a SHA digest of each signing certificate of the app package, one log line
     * per signature. It is only called from debug builds.
     */
    public void displayKeyHashForFacebook(){
        try {
            PackageInfo info = getPackageManager().getPackageInfo(MonumentTrackerApplication.context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A new digest object for each signature, so each hash covers one certificate
                // only.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        }catch(Exception e){ new ExceptionManager(e, MonumentTrackerApplication.context); }
    }

    /**
     * Finds the user's last known position and stores as current city the stored city whose
     * boundary polygon contains it. It also fills the office name and phone texts. With no
     * position or no matching city, it writes -1 as the current city to LocalConfig and to two
     * preferences.
     */
    public void detectPositionAndCityLinked()
    {
        try {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            ArrayList<LocationProvider> providers = new ArrayList<LocationProvider>();

            // Only enabled providers are listed, because getProviders is called with true.
            ArrayList<String> names = (ArrayList<String>) locationManager.getProviders(true);
            for (String name : names) {
                providers.add(locationManager.getProvider(name));
            }

            Location loc = null;
            int c = 0;
            LatLng coordUser = null;
            try {
                // Takes the first provider, in list order, that returns a last known location.
                // Since c never reaches the list size inside the loop, the reset to 0 below is not
                // reached.
                while (loc == null && c<providers.size()) {
                    if (c >= providers.size())
                        c = 0;
                    if (providers.get(c) != null) {
                        loc = locationManager.getLastKnownLocation(providers.get(c).getName());
                    }
                    c++;
                }

                // If no provider had a location, loc is still null and this line throws. The catch
                // hands the exception to ExceptionManager, coordUser stays null, and the -1 branch
                // below runs.
                coordUser = new LatLng(loc.getLatitude(), loc.getLongitude());
                // A copy of the location is kept globally for later screens.
                GlobalDatas.getInstance().setUserLocation(new Location(loc));
                System.out.println("long : " + loc.getLongitude() + " / lat ; " + loc.getLatitude());

            } catch (Exception e) { new ExceptionManager(e, MonumentTrackerApplication.context); }

            // From here on the result is one of two cases: a detected city or -1.
            if (coordUser != null) {

                ArrayList<Ville> listeDeToutesLesVilles = Ville.getVillesList();
                Boolean cityFound = false;

                // Every city is tested, with no early exit. If two polygons contain the point, the
                // last one in the list becomes the current city and sets the office texts.
                for (int i = 0; i < listeDeToutesLesVilles.size(); i++) {

                    ArrayList<LatLng> listeCoord = listeDeToutesLesVilles.get(i).getBoundsList();

                    // The test uses the city's boundary list from getBoundsList, tried against the
                    // user's coordinates.
                    if (Ville.isPointInPolygon(coordUser, listeCoord)) {
                        System.out.print(" ------------------------------------ DANS LA VILLE : " + listeDeToutesLesVilles.get(i) + "--------------------------------------");
                        LocalConfig.setCurrentCity(listeDeToutesLesVilles.get(i).getIdVille());
                        int monIdSlt = listeDeToutesLesVilles.get(i).getIdVille();
                        TextView nomOfficeActuel = (TextView) findViewById(R.id.nomOfficeSplashScreen);
                        TextView telOffice = (TextView) findViewById(R.id.txtPhoneNumberSplashScreen);
                        nomOfficeActuel.setText("Office de tourisme : " + listeDeToutesLesVilles.get(i).getNom());
                        telOffice.setText("" + listeDeToutesLesVilles.get(i).getNumeroTelephoneOfficeDeTourisme());
                        cityFound = true;
                    } else System.out.print(" ------------------------------------ METHODE POYLGONE FAIL --------------------------------------");
                }

                // No polygon contained the position, so the same -1 reset is applied as when no
                // position was found.
                if(!cityFound) {
                    LocalConfig.setCurrentCity(-1);
                    Prefs.putInt("CURRENT_CITY", -1);
                    Prefs.putInt("VILLE_SELECTED", -1);
                }
            }else{
                LocalConfig.setCurrentCity(-1);
                Prefs.putInt("CURRENT_CITY", -1);
                Prefs.putInt("VILLE_SELECTED", -1);
            }
        }catch(SecurityException e){ new ExceptionManager(e, MonumentTrackerApplication.context); }


    }


    /**
     * Prepares the splash screen before any download starts. It first sets the ad preference and
     * analytics property from remote config. When cities are stored and office info is on, it
     * detects the city by GPS and loads the boot images. Last it asks for permissions, and the
     * language step follows. The chain continues to getLangageDataFromApi however the permission
     * request ends.
     */
    public void initSplashscreenLoading() {
        //Si lutilisateur a pas achete les pubs
        if(!Prefs.getBoolean("SHARED_PREFERENCES_ACHAT_PUBS", false)){
            // Ads are only considered when the user has not bought ad removal and the build has
            // ads enabled.
            if(BuildConfig.ADS) {
                FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
                FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                        .setDeveloperModeEnabled(false)
                        .build();
                mFirebaseRemoteConfig.setConfigSettings(configSettings);
                // fetch runs asynchronously, so activateFetched right after it applies values from
                // an earlier completed fetch. getBoolean then reads those values, or false when
                // the key is absent.
                mFirebaseRemoteConfig.fetch();
                mFirebaseRemoteConfig.activateFetched();
                Boolean ads =FirebaseRemoteConfig.getInstance().getBoolean("ads");
                // Ads are turned on only when remote config allows them and offline content is not
                // available for the current city. With ads allowed and offline content present,
                // neither the preference nor the property is written.
                if (!DownloadManager.isOfflineAvailableFor(LocalConfig.getCurrentCity()) && ads) {
                    Prefs.putBoolean("SHARED_PREFERENCES_VERSION_PUB", true);
                    FirebaseAnalytics mFirebaseAnalytics=FirebaseAnalytics.getInstance(MonumentTrackerApplication.context);
                    mFirebaseAnalytics.setUserProperty("version_pub", "true");
                } else if(!ads){
                    FirebaseAnalytics mFirebaseAnalytics=FirebaseAnalytics.getInstance(MonumentTrackerApplication.context);
                    mFirebaseAnalytics.setUserProperty("version_pub", "false");
                }
            }
        }else{
            // A purchase always turns the ad version off.
            Prefs.putBoolean("SHARED_PREFERENCES_VERSION_PUB", false);
        }
        //Gestion affichage infos office de tourisme en offline
        if(Ville.getVillesNumber()>0 && BuildConfig.SHOW_OFFICE_INFO_ON_SPLASHSCREEN)
        {
            //Detection GPS
            LocationManager service = (LocationManager) getSystemService(LOCATION_SERVICE);
            // Location detection runs only when the GPS provider is enabled. Otherwise the stored
            // current city is used for the images below.
            boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // Runs before the city lookup below, so a detected city decides which boot images
            // load.
            if (enabled) detectPositionAndCityLinked();

            try
            {
                // A null city here makes the next line throw, and the catch below sends that to
                // ExceptionManager, so the images are simply skipped.
                Ville laVille=Ville.getVilleForid(LocalConfig.getCurrentCity());

                // Keeps the last path segment of the splash URL as the file name, for example
                // "img/city/splash.jpg" gives "splash.jpg".
                String[] tableauNomSplashScreen=laVille.getUrlSplashScreen().split("/");
                String nomSplashScreen=tableauNomSplashScreen[tableauNomSplashScreen.length - 1];

                if(!nomSplashScreen.equals("")){
                    // Both images must already exist under bootImages in the app's files
                    // directory. If either is missing, neither image is loaded.
                    if(new File(getFilesDir()+"/bootImages/"+nomSplashScreen).exists() && new File(getFilesDir()+"/bootImages/"+laVille.getImageOfficeDeTourismeFileName()).exists()){
                        Glide.with(this).load(new File(getFilesDir()+"/bootImages/"+nomSplashScreen)).fitCenter().into((ImageView) findViewById(R.id.splashcreenBackground));
                        Glide.with(this).load(new File(getFilesDir()+"/bootImages/"+laVille.getImageOfficeDeTourismeFileName())).fitCenter().into((ImageView) findViewById(R.id.imageOfficeSplashScreen));
                    }
                }
            }
            catch(Exception exception){
                new ExceptionManager(exception,MonumentTrackerApplication.context);
            }
        }

        // Runtime permission requests only exist from Android M on. Older versions skip straight
        // to the language step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            Dexter.withActivity(SplashScreen.this)
                    .withPermissions(
                            Manifest.permission.CAMERA,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    .withListener(new MultiplePermissionsListener() {
                        // This is called whether the permissions were granted or refused, so a
                        // refusal never stops startup.
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // launch langage data to download.
                            getLangageDataFromApi();
                        }
                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,PermissionToken token) {
                            // Continuing the token lets the system permission dialog appear
                            // without any custom explanation first.
                            token.continuePermissionRequest();
                        }
                    }).check();
        }else{
            // Before Android M, permissions are granted at install time, so the language download
            // starts at once.
            getLangageDataFromApi();
        }
    }

    /**
     * Records the resume time for the app-start trace, after the create and start times recorded
     * earlier.
     */
    @Override
    protected void onResume(){
        AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.SplashScreen");
        super.onResume();
    }
}
