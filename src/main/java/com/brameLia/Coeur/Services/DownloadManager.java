/*
 * Downloads or erases one city's offline content at a time, and shows progress in a notification
 * and in two FabButtons of an attached view. An OnActionRequiredByDownloadManager event stores the
 * view and city id in static fields. It then erases the content if the city's offline directory
 * exists, or else starts a download. A download calls the offline API, checks free storage, then
 * fetches maps and routes (0–25%), audio (25–50%, only when an archive URL exists) and pictures
 * (50–100%); each stage starts from the previous stage's success callback. All state is static so
 * static helpers such as tenteDeBrancher, tenteDeStopperTelechargementOffline and isServiceBusy
 * can reach it, and asyncTaskTelechargementBusy is the gate that blocks new requests. The error
 * callbacks clear that flag, reset the buttons, remove the notification and show an error toast.
 */
package com.brameLia.Coeur.Services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;

import com.github.johnpersano.supertoasts.library.SuperToast;
import com.brameLia.Coeur.API.Classes.ActiviteApi;
import com.brameLia.Coeur.API.Classes.CircuitApi;
import com.brameLia.Coeur.API.Classes.GlobalApi;
import com.brameLia.Coeur.API.Classes.QuizApi;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.API.OfflineApiManager;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.EventBusMessage.OnActionRequiredByDownloadManager;
import com.brameLia.Coeur.EventBusMessage.OnDeleteOfflinePopupRequested;
import com.brameLia.Coeur.EventBusMessage.OnPopupSelectionVilleEtPaysClosed;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.Offline;
import com.brameLia.Coeur.Objects.SQLLite.Ville;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.AudioDownloader;
import com.brameLia.Coeur.Utilities.CarteDownloader;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.FileUtilities;
import com.brameLia.Coeur.Utilities.PictureDownloader;
import com.brameLia.Coeur.Utilities.StorageUtilities;

import java.io.File;
import java.util.Date;

import mbanje.kurt.fabbutton.FabButton;

public class DownloadManager extends Service {

    /**
     * Throttle state for updateNotification. Because startTime begins at 0, the first call sets
     * elapsedTime to the current epoch milliseconds, so the second call already passes the 3000 ms
     * test and posts.
     */
    public static long startTime;
    public static long elapsedTime = 0;
    /**
     * One fixed id, so createNotification, updateNotification and destroyNotification all address
     * the same notification.
     */
    private static final Integer idNotification = 5412;
    /**
     * Holds -1 until the first request sets it. Because it is a single static value, only one city
     * can be downloading or erasing at a time, and all path and name lookups read it.
     */
    public static  Integer idCurrentCity = -1;
    /**
     * View of the city popup that receives button and animation updates. It is set by a request or
     * by tenteDeBrancher and set back to null when the popup closes, so the UI helpers test it for
     * null and visibility before using it.
     */
    public static  View view;

    /**
     * Set to true just before the download task executes. It goes back to false only when pictures
     * succeed, on an error callback, on a failed space check, or on an explicit stop, and
     * isServiceBusy relies on it.
     */
    public static Boolean asyncTaskTelechargementBusy = false;

    /**
     * These tasks are kept static so the static busy checks and the stop helper can reach them.
     * They stay non-null after finishing, which is why busy checks use the flag or getStatus()
     * rather than null tests.
     */
    public static AsyncTask<Void, Integer, Void> asyncTaskTelechargementDonnees;
    public static AsyncTask<Void, Void, Void> asyncTaskSuppressionDonnees;

    /**
     * Both are non-null only while a download notification exists; destroyNotification cancels it
     * and sets both to null.
     */
    public static NotificationManager mNotifyManager;
    public static Notification.Builder mBuilder;

    /**
     * Kept after creation so the cancel paths can call onCancel on whichever stages have been
     * started.
     */
    public static AudioDownloader audioDownloader;
    public static PictureDownloader pictureDownloader;
    public static CarteDownloader carteDownloader;


    /**
     * The service is started, not bound. Callers reach it through event-bus messages and static
     * members, so no binder is needed.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate(){
        super.onCreate();
        try {
            DebugUtilities.displayInConsole("ON CREATE SERVICE DOWNLOAD MANAGER");
            try {
                // Registering makes the onEvent methods below receive bus messages; onDestroy
                // undoes this.
                MonumentTrackerApplication.eventBus.register(this);
            } catch (Exception e) {
                new ExceptionManager(e,MonumentTrackerApplication.context);
            }
        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }


    }


    @Override
    public void onDestroy(){
        try {
            // Unregistering can fail when the application is already torn down; that case is only
            // logged.
            MonumentTrackerApplication.eventBus.unregister(this);
        }catch (Exception e){
            DebugUtilities.displayInConsole("L'application n'existe plus .....");
        }

        super.onDestroy();
    }

    /**
     * Final download stage. Its callbacks close the whole download: success, error and progress
     * scaled into the 50–100% range.
     */
    public void launchPictureDownloader(){

        try{
            pictureDownloader = new PictureDownloader(idCurrentCity, new PictureDownloader.pictureDownloadEvent() {
                public void onSuccess() {
                    try {
                        // Posted to the main looper because the view, toasts and notification are
                        // touched here. The busy flag is cleared inside the posted runnable.
                        new Handler(getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                destroyNotification();
                                displayToast(getString(R.string.offline_download_success));
                                asyncTaskTelechargementBusy = false;
                                // This Handler is created on the main thread inside the posted
                                // runnable, so the delayed button swap also runs there. The 2000
                                // ms delay lets the finished animation show before the purchase
                                // button and download container are hidden and the delete button
                                // shown.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (view != null && view.getVisibility() == view.VISIBLE) {
                                            try {
                                                resetDownloadAnimation();

                                                if (view.findViewById(R.id.achatButton) != null) {
                                                    view.findViewById(R.id.achatButton).setVisibility(View.GONE);
                                                }
                                                if (view.findViewById(R.id.deleteButton) != null) {
                                                    view.findViewById(R.id.deleteButton).setVisibility(View.VISIBLE);
                                                }
                                                if (view.findViewById(R.id.conteneurTelechargerOffline) != null) {
                                                    view.findViewById(R.id.conteneurTelechargerOffline).setVisibility(View.GONE);
                                                }
                                            } catch (Exception e) {
                                                new ExceptionManager(e,MonumentTrackerApplication.context);
                                            }
                                        }
                                    }
                                }, 2000);
                            }
                        });
                    } catch (Exception e){
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                    }
                }

                public void onError() {
                    try {
                        asyncTaskTelechargementBusy = false;
                        new Handler(getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                resetDownloadAnimation();
                                destroyNotification();
                                displayToast(getString(R.string.offline_erreur));
                            }
                        });
                    } catch (Exception e){
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                    }
                }

                public void onProgress(long curentProgress, long finalProgress) {
                    try {
                        // Maps stage progress into 50–100%, multiplying before dividing so integer
                        // division keeps precision: 30 of 60 gives 30*50/60+50 = 75. Updates go
                        // directly to the notification and buttons here instead of through the
                        // task's onProgressUpdate.
                        updateNotification((int) ((curentProgress * 50) / finalProgress + 50), 100);
                        setDownloadProgressAnimation((int) ((curentProgress * 50) / finalProgress + 50), 100);
                    } catch (Exception e){
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                    }
                }
            }, this);

            // Only starts the transfer; completion, failure and progress all arrive through the
            // callbacks above.
            pictureDownloader.telechargerPictures();

        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }

    }

    /**
     * Entry point for a new download of idCurrentCity, which must already be set.
     */
    public void startDownload(){

        try{
            DebugUtilities.displayInConsole("DEBUT DU TELECHARGEMENT");
            // The analytics event is sent before the busy check, so clicks that get ignored are
            // still counted.
            AnalyticsEvent.sendEventForClickOnBoutonOffline(Ville.getNomForIdVille(idCurrentCity));

            // A second request while a download or erase is running is dropped silently.
            if (!isServiceBusy()) {


                asyncTaskTelechargementDonnees = new AsyncTask<Void, Integer, Void>() {

                    @Override
                    protected void onProgressUpdate(Integer... progress) {
                        try {
                            updateNotification(progress[0], progress[1]);
                            setDownloadProgressAnimation(progress[0], progress[1]);
                        } catch (Exception e){
                            new ExceptionManager(e,MonumentTrackerApplication.context);
                        }
                    }

                    @Override
                    protected void onCancelled() {

                        try {


                            DebugUtilities.displayInConsole("ON CANCEL 1");
                            try {
                                if (carteDownloader != null) {
                                    carteDownloader.onCancel();

                                }
                            } catch (Exception e){
                                new ExceptionManager(e,MonumentTrackerApplication.context);
                            }

                            DebugUtilities.displayInConsole("ON CANCEL 2");
                            try {
                                if (pictureDownloader != null) {
                                    pictureDownloader.onCancel();
                                }
                            } catch (Exception e){
                                new ExceptionManager(e,MonumentTrackerApplication.context);
                            }

                            DebugUtilities.displayInConsole("ON CANCEL 3");
                            try {
                                if (mBuilder != null) {
                                    destroyNotification();
                                }
                            } catch (Exception e){
                                new ExceptionManager(e,MonumentTrackerApplication.context);
                            }

                            DebugUtilities.displayInConsole("ON CANCEL 4");
                            try {
                                if (view != null && view.getVisibility() == View.VISIBLE) {
                                    resetDownloadAnimation();
                                }
                            } catch (Exception e){
                                new ExceptionManager(e,MonumentTrackerApplication.context);
                            }
                        }
                        catch (Exception e){
                            new ExceptionManager(e,MonumentTrackerApplication.context);
                        }
                    }


                    @Override
                    protected Void doInBackground(Void... params) {

                        try {
                            // The busy flag, raised before execute(), is the real download state:
                            // this method returns as soon as the API call returns, while maps,
                            // audio and pictures continue through callbacks. onPostExecute
                            // therefore does not mean the download has finished.
                            OfflineApiManager.downloadOfflineApiForSpecificCity(idCurrentCity, new GlobalApi.onElementDownloaded() {
                                // Runs once the city's offline API data is available. Nothing
                                // visible starts until the storage check passes; on failure the
                                // flag is cleared and isThereEnoughSpaceOnStorageToStoreOffline
                                // has already posted the delete-offline popup event.
                                public void onElementDownloaded() {
                                    try{
                                        if(!isThereEnoughSpaceOnStorageToStoreOffline()){
                                            asyncTaskTelechargementBusy = false;
                                        }else{
                                            // Animation, notification and toast must run on the
                                            // main thread, so they are posted. The map download
                                            // below is set up right away without waiting for them.
                                            new Handler(getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        startDownloadAnimation();
                                                        createNotification();
                                                        displayToast(getString(R.string.offline_telechargement_toast_message));
                                                    } catch (Exception e){
                                                        new ExceptionManager(e,MonumentTrackerApplication.context);
                                                    }
                                                }
                                            });
                                            DebugUtilities.displayInConsole("APPEL DU TELECHARGEMENT DES CARTES");
                                            carteDownloader = new CarteDownloader(idCurrentCity, DownloadManager.this, new CarteDownloader.carteEtRouteDownloadEvent() {
                                                public void onSuccess() {
                                                    DebugUtilities.displayInConsole("TELECHARGEMENT DES CARTES SUCCESS");
                                                    // The audio stage runs only when the offline record
                                                    // has a non-null, non-empty archive URL. Otherwise
                                                    // progress jumps from the maps range straight into
                                                    // the pictures range.
                                                    if (Offline.getArchiveAudiosUrlForOffline(idCurrentCity) != null && !Offline.getArchiveAudiosUrlForOffline(idCurrentCity).equals("")) {
                                                        audioDownloader = new AudioDownloader(idCurrentCity, DownloadManager.this,new AudioDownloader.AudioDownloadEvent() {
                                                            public void onSuccess() {
                                                                try {
                                                                // Audio success hands off to the pictures stage,
                                                                // which owns the final success handling.
                                                                launchPictureDownloader();
                                                                } catch (Exception e){
                                                                    new ExceptionManager(e,MonumentTrackerApplication.context);
                                                                }
                                                            }

                                                            public void onError() {
                                                                try {
                                                                    asyncTaskTelechargementBusy = false;
                                                                    DebugUtilities.displayInConsole("TELECHARGEMENT DES AUDIOS ERROR");
                                                                    new Handler(getMainLooper()).post(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            resetDownloadAnimation();
                                                                            destroyNotification();
                                                                            displayToast(getString(R.string.offline_erreur));
                                                                        }
                                                                    });
                                                                } catch (Exception e){
                                                                    new ExceptionManager(e,MonumentTrackerApplication.context);
                                                                }
                                                            }

                                                            public void onProgress(long curentProgress, long finalProgress) {
                                                                try {
                                                                    Integer[] progressTab = new Integer[2];
                                                                    // Maps audio progress into 25–50%: 10 of 40 gives
                                                                    // 10*25/40 = 6 in integer math, plus 25, which is
                                                                    // 31.
                                                                    progressTab[0] = (int) ((curentProgress * 25) / finalProgress + 25);
                                                                    progressTab[1] = 100;
                                                                    // Calls the enclosing AsyncTask's publishProgress,
                                                                    // so the update reaches onProgressUpdate on the UI
                                                                    // thread.
                                                                    publishProgress(progressTab);
                                                                } catch (Exception e){
                                                                    new ExceptionManager(e,MonumentTrackerApplication.context);
                                                                }
                                                            }
                                                        });

                                                        audioDownloader.telechargerAudios();

                                                    } else {
                                                        launchPictureDownloader();
                                                    }
                                                }

                                                public void onError() {
                                                    try{
                                                        asyncTaskTelechargementBusy = false;
                                                        DebugUtilities.displayInConsole("TELECHARGEMENT DES CARTES ERROR");
                                                        new Handler(getMainLooper()).post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                resetDownloadAnimation();
                                                                destroyNotification();
                                                                displayToast(getString(R.string.offline_erreur));
                                                            }
                                                        });
                                                    } catch (Exception e){
                                                        new ExceptionManager(e,MonumentTrackerApplication.context);
                                                    }
                                                }

                                                public void onProgress(long curentProgress, long finalProgress) {
                                                    try {
                                                        Integer[] progressTab = new Integer[2];
                                                        // Maps map and route progress into 0–25%: 200 of 800
                                                        // gives 5000/800 = 6 after integer division.
                                                        progressTab[0] = (int) ((curentProgress * 25) / finalProgress);
                                                        progressTab[1] = 100;
                                                        publishProgress(progressTab);
                                                    } catch (Exception e){
                                                        new ExceptionManager(e,MonumentTrackerApplication.context);
                                                    }
                                                }
                                            });

                                            // Circuits, activities and quizzes are requested for
                                            // the same city, by its id as a string, before the map
                                            // transfer starts. Their return values are not used
                                            // here.
                                            CircuitApi.getCircuitsFor(idCurrentCity.toString());
                                            ActiviteApi.getActivitesFor(idCurrentCity.toString());
                                            QuizApi.getQuizFor(idCurrentCity.toString());

                                            // Starts the first file stage; the audio and picture
                                            // stages chain from its onSuccess.
                                            carteDownloader.telechargerCartesEtRoutes();

                                        }

                                    } catch (Exception e){
                                        new ExceptionManager(e,MonumentTrackerApplication.context);
                                    }
                                }

                                @Override
                                public void onError(int codeErreur) {
                                    try {
                                        asyncTaskTelechargementBusy = false;
                                        new Handler(getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                resetDownloadAnimation();
                                                destroyNotification();
                                                displayToast(getString(R.string.offline_erreur));
                                            }
                                        });
                                    } catch (Exception e){
                                        new ExceptionManager(e,MonumentTrackerApplication.context);
                                    }
                                }

                            });
                        } catch (Exception e){
                            // If the API call throws synchronously, the flag is cleared so later
                            // requests are not blocked. The UI is not reset here because nothing
                            // visible has started yet.
                            asyncTaskTelechargementBusy = false;
                            new ExceptionManager(e,MonumentTrackerApplication.context);
                        }

                        // The task returns here right away; the rest of the download lives in the
                        // callbacks registered above.
                        return null;
                    }

                    @Override
                    public void onPostExecute(Void unused) {
                        try {
                            DebugUtilities.displayInConsole("ON POST EXECUTE CALLED");
                        } catch (Exception e){
                            new ExceptionManager(e,MonumentTrackerApplication.context);
                        }
                    }
                };

                // The flag is raised before execute() so a request arriving before doInBackground
                // starts already sees the service as busy.
                asyncTaskTelechargementBusy = true;
                asyncTaskTelechargementDonnees.execute();
            }
        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }


    }

    /**
     * Removes idCurrentCity's offline content in the background, unless a download or erase is
     * already running.
     */
    public void startEraseFor(){
        try {
        if(!isServiceBusy()){
            asyncTaskSuppressionDonnees = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {

                    try {
                        File file = new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getCurrentOfflineLocalDirectoryFor(idCurrentCity));

                        // Deletion only happens when the current offline directory exists. The
                        // image, audio and maps/routes directories are removed first, and the
                        // current offline directory last.
                        if (file.exists()) {

                            FileUtilities.deleteDirectory(new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryNameFor(idCurrentCity)));
                            FileUtilities.deleteDirectory(new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineAudioLocalDirectoryNameFor(idCurrentCity)));
                            FileUtilities.deleteDirectory(new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineRoutesEtCartesLocalDirectoryNameFor(idCurrentCity)));
                            FileUtilities.deleteDirectory(new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getCurrentOfflineLocalDirectoryFor(idCurrentCity)));
                        }
                    } catch (Exception e){
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                    }

                    return null;
                }

                @Override
                public void onPostExecute(Void unused) {
                    try {
                        new Handler(getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    displayToast(getString(R.string.offline_suppression_effectuee));
                                } catch (Exception e){
                                    new ExceptionManager(e,MonumentTrackerApplication.context);
                                }
                                try {
                                    if (view != null && view.getVisibility() == View.VISIBLE) {
                                        if (view.findViewById(R.id.achatButton) != null) {
                                            view.findViewById(R.id.achatButton).setVisibility(View.GONE);
                                        }
                                        if (view.findViewById(R.id.deleteButton) != null) {
                                            view.findViewById(R.id.deleteButton).setVisibility(View.GONE);
                                        }
                                        if (view.findViewById(R.id.conteneurTelechargerOffline) != null) {
                                            view.findViewById(R.id.conteneurTelechargerOffline).setVisibility(View.VISIBLE);
                                        }
                                    }
                                } catch (Exception e){
                                    new ExceptionManager(e,MonumentTrackerApplication.context);
                                }
                            }
                        });
                    } catch (Exception e){
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                    }
                }
            };

            // The "deletion started" toast is posted before the task begins.
            new Handler(getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        displayToast(getString(R.string.offline_suppression_demarage));
                    } catch (Exception e){
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                    }
                }
            });

            // The two FabButtons are reset to 0 immediately after execute(), without waiting for
            // the deletion to finish.
            asyncTaskSuppressionDonnees.execute();

            FabButton fab = ((FabButton) view.findViewById(R.id.arrowDownloadOfflineButton));
            fab.setProgress(0);
            fab.resetIcon();

            FabButton fabVilles = ((FabButton) view.findViewById(R.id.arrowDownloadButton));
            fabVilles.setProgress(0);
            fabVilles.resetIcon();



        }
        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }


    }

    /**
     * Static so tenteDeBrancher can restart the animation when a new view attaches mid-download.
     * It animates both the offline and the city-list buttons.
     */
    public static void startDownloadAnimation() {

        try{


            if(view != null && view.getVisibility() == view.VISIBLE){
                FabButton fabTSW = ((FabButton) view.findViewById(R.id.arrowDownloadOfflineButton));
                fabTSW.animate();

                FabButton fabVilles = ((FabButton) view.findViewById(R.id.arrowDownloadButton));
                fabVilles.animate();
            }

        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }

    }

    /**
     * Receives values already scaled to 0–100. It updates the offline button; if that lookup or
     * call throws, for example because the button is absent from this view, the catch updates the
     * city-list button instead.
     */
    public void setDownloadProgressAnimation(Integer progress, Integer finalProgress) {

        try{


            if(view != null && view.getVisibility() == view.VISIBLE){
                try {
                    FabButton fab = ((FabButton) view.findViewById(R.id.arrowDownloadOfflineButton));
                    fab.setVisibility(View.VISIBLE);
                    fab.setProgress(progress);
                    fab.animate();
                } catch (Exception e){
                    FabButton fabVilles = ((FabButton) view.findViewById(R.id.arrowDownloadButton));
                    fabVilles.setProgress(progress);
                    fabVilles.animate();
                }
            }

        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }


    }

    /**
     * Sets progress back to 0 using the same offline-button-first fallback, and asks the button to
     * hide its progress ring once complete.
     */
    public static void resetDownloadAnimation() {

        try{


            if(view != null && view.getVisibility() == view.VISIBLE){
                try {
                    FabButton fab = ((FabButton) view.findViewById(R.id.arrowDownloadOfflineButton));
                    fab.setProgress(0);
                    fab.animate();
                    fab.hideProgressOnComplete(true);
                } catch (Exception e){
                    FabButton fabVilles = ((FabButton) view.findViewById(R.id.arrowDownloadButton));
                    fabVilles.setProgress(0);
                    fabVilles.animate();
                    fabVilles.hideProgressOnComplete(true);
                }
            }

        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }

    }

    /**
     * Shows a toast for 3500 ms with the service as context, so it works without an activity.
     */
    public void displayToast(String message){

        try{


            SuperToast.create(this, message, 3500)
                    .setFrame(2)
                    .show();

        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }

    }

    /**
     * Any previous notification is destroyed first, so a restart never leaves two references
     * alive. It starts at "0 %" with a determinate bar of max 100 and the city name formatted into
     * the text.
     */
    public void createNotification(){

        try{

            if(mBuilder != null){
                destroyNotification();
            }

            mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mBuilder = new Notification.Builder(this);
            mBuilder.setContentTitle("0 %");
            mBuilder.setContentText(String.format(getString(R.string.offline_telechargement_en_cours), Ville.getNomForCurrentCity(idCurrentCity))).setSmallIcon(R.drawable.main_icon);
            mBuilder.setProgress(100, 0, false);
            mNotifyManager.notify(idNotification, mBuilder.build());

        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }

    }

    /**
     * Posts at most about one notification update every 3 seconds. Calls in between only refresh
     * elapsedTime and drop their value, so the last few percent may only appear when a later call
     * arrives after the window.
     */
    public void updateNotification(Integer i, Integer j){

        try{


            if(elapsedTime > 3000){
                if(mBuilder != null && mNotifyManager != null) {
                    mBuilder.setContentTitle(i + " %");
                    mBuilder.setProgress(100, i, false);
                    mNotifyManager.notify(idNotification, mBuilder.build());
                }

                // Restarts the 3-second window from the moment of this post.
                startTime = System.currentTimeMillis();
                elapsedTime = 0;

            }
            else{
                // Date.getTime() and System.currentTimeMillis() read the same epoch clock, so the
                // difference is in milliseconds.
                elapsedTime = (new Date()).getTime() - startTime;
            }

        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }


    }

    /**
     * Static so the static reset paths can use it. It cancels by the fixed id and sets both
     * references to null, which later null checks rely on.
     */
    public static void destroyNotification(){

        try{

            if(mBuilder != null){
                mBuilder = null;
            }
            if(mNotifyManager != null) {
                mNotifyManager.cancel(idNotification);
                mNotifyManager = null;
            }


        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }


    }

    // Popup fermée : on oublie la vue attachée
    public void onEvent(OnPopupSelectionVilleEtPaysClosed message) {
        // The download keeps running. Helpers that test view for null skip UI updates until
        // tenteDeBrancher attaches a new view.
        try {
            view = null;
        } catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    /**
     * Handles the popup button. Whether to erase or download is decided only by whether the city's
     * offline directory exists.
     */
    public void onEvent(OnActionRequiredByDownloadManager message) {

        try {


            DebugUtilities.displayInConsole("ON EVENT ON ACTION REQUIRED BU DOWNLOAD MANAGER");



            // When busy, the event is ignored as a whole: neither the view nor the city id is
            // replaced, so the running operation keeps its own target.
            if (!isServiceBusy()) {


                view = message.view;
                idCurrentCity = message.idCity;

                if (isOfflineAvailableFor(message.idCity)) {
                    startEraseFor();
                } else {
                    startDownload();
                }
            }

        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }


    }

    public static Boolean isOfflineAvailableFor(Integer idCity){

        // Checks only that the directory "Gravignon/<id>" exists under the app's files dir, not
        // that its contents are complete.
        return new File(MonumentTrackerApplication.context.getFilesDir(),"Gravignon/"+idCity).exists();
    }

    /**
     * Stops a running download. The button is hidden first in a try whose errors are dropped, so a
     * missing view does not prevent the cancellation below.
     */
    public static void tenteDeStopperTelechargementOffline(){
        try {
            ((FabButton) view.findViewById(R.id.arrowDownloadOfflineButton)).setProgress(0);
            view.findViewById(R.id.arrowDownloadOfflineButton).setVisibility(View.GONE);
        }catch (Exception e){
        }

        try{
            if (asyncTaskTelechargementBusy) {
                try {
                    // cancel(true) may interrupt the background thread. Downloaders already
                    // running in callbacks are cancelled separately below, because cancelling the
                    // task alone does not reach them.
                    asyncTaskTelechargementDonnees.cancel(true);
                } catch (Exception e){
                    new ExceptionManager(e,MonumentTrackerApplication.context);
                }

                DebugUtilities.displayInConsole("ON CANCEL 1");
                try {
                    if (carteDownloader != null) {
                        carteDownloader.onCancel();

                    }
                } catch (Exception e){
                    new ExceptionManager(e,MonumentTrackerApplication.context);
                }

                DebugUtilities.displayInConsole("ON CANCEL 2");
                try {
                    if (pictureDownloader != null) {
                        pictureDownloader.onCancel();
                    }
                } catch (Exception e){
                    new ExceptionManager(e,MonumentTrackerApplication.context);
                }
                try {
                    if (audioDownloader != null) {
                        audioDownloader.onCancel();
                    }
                } catch (Exception e){
                    new ExceptionManager(e,MonumentTrackerApplication.context);
                }

                DebugUtilities.displayInConsole("ON CANCEL 3");
                try {
                    if (mBuilder != null) {
                        destroyNotification();
                    }
                } catch (Exception e){
                    new ExceptionManager(e,MonumentTrackerApplication.context);
                }

                DebugUtilities.displayInConsole("ON CANCEL 4");
                try {
                    if (view != null && view.getVisibility() == view.VISIBLE) {

                        resetDownloadAnimation();

                    }
                } catch (Exception e){
                    new ExceptionManager(e,MonumentTrackerApplication.context);
                }
                // The flag is cleared last, after every cancel step, so the service accepts new
                // requests only once cleanup has been attempted.
                asyncTaskTelechargementBusy = false;
            }

        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }

    }

    /**
     * Reattaches a freshly opened view to an operation already running for the same city, so the
     * popup shows the correct state. It does nothing when that city is idle.
     */
    public static void tenteDeBrancher(Integer idVilleArg, View viewArg){


        try {
            if(isServiceBusyWith(idVilleArg)) {

                view = viewArg;
                view.findViewById(R.id.image_achat_offline).setVisibility(View.GONE);
                // During a download, the download container is shown with its animation restarted.
                if (asyncTaskTelechargementBusy) {
                    view.findViewById(R.id.deleteButton).setVisibility(View.GONE);
                    view.findViewById(R.id.conteneurTelechargerOffline).setVisibility(View.VISIBLE);
                    startDownloadAnimation();

                }

                // During an erase, the delete button stays visible instead.
                if (asyncTaskSuppressionDonnees != null && asyncTaskSuppressionDonnees.getStatus().equals(AsyncTask.Status.RUNNING)) {

                    view.findViewById(R.id.deleteButton).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.conteneurTelechargerOffline).setVisibility(View.GONE);
                }

            }
        } catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }

    }

    /**
     * Returns true only when idVilleArg equals idCurrentCity and either the download flag is set
     * or the erase task is RUNNING. For example, while city 3 downloads, asking about city 4
     * returns false.
     */
    public static Boolean isServiceBusyWith(Integer idVilleArg){

        try {
            DebugUtilities.displayInConsole("IS SERVICE BUSY WITH : " + idVilleArg);

            // Both tasks are null only before the first operation since the process started.
            if (asyncTaskTelechargementDonnees == null && asyncTaskSuppressionDonnees == null) {

                DebugUtilities.displayInConsole("A");
                return false;
            } else {

                if (idCurrentCity.equals(idVilleArg)) {

                    if (asyncTaskTelechargementBusy) {

                        return true;
                    }

                    if (asyncTaskSuppressionDonnees != null && asyncTaskSuppressionDonnees.getStatus().equals(AsyncTask.Status.RUNNING)) {

                        return true;
                    }
                }
                DebugUtilities.displayInConsole(" C : " + idCurrentCity);
            }
        } catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }

        return false;

    }

    /**
     * Same test as isServiceBusyWith without the city match. It returns false if the check itself
     * throws, after the exception is reported.
     */
    public static Boolean isServiceBusy(){

        try {
            if (asyncTaskTelechargementDonnees == null && asyncTaskSuppressionDonnees == null) {

                return false;
            } else {

                if (asyncTaskTelechargementBusy) {

                    return true;
                }

                if (asyncTaskSuppressionDonnees != null && asyncTaskSuppressionDonnees.getStatus().equals(AsyncTask.Status.RUNNING)) {

                    return true;
                }
            }
        } catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }


        return false;
    }

    /**
     * Compares free internal memory with the size needed for idCurrentCity. Equal values count as
     * too little: available 500 and needed 500 returns false. Any exception returns true, so a
     * failed check lets the download proceed.
     */
    public static Boolean isThereEnoughSpaceOnStorageToStoreOffline(){

        try{
            DebugUtilities.displayInConsole("TOTO : "+StorageUtilities.getAvailableInternalMemorySize());
            DebugUtilities.displayInConsole("TOTO A: "+Offline.getMemoryNeededByOfflineFor(idCurrentCity));
            if(StorageUtilities.getAvailableInternalMemorySize() <= Offline.getMemoryNeededByOfflineFor(idCurrentCity)){

                // Asks the UI to offer deleting other offline data, passing the city and the space
                // it needs.
                MonumentTrackerApplication.eventBus.post(new OnDeleteOfflinePopupRequested(idCurrentCity,Offline.getMemoryNeededByOfflineFor(idCurrentCity)));

                return false;
            }

        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
            return true;
        }

        return true;
    }

}
