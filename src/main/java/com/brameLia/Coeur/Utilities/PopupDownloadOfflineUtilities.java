/*
 * Asks the user to confirm downloading one city's offline content and, once confirmed, runs a
 * download chain that a progress notification tracks. The constructor shows the dialog at once,
 * and the download button creates the notification and then calls startDownload. startDownload
 * logs an analytics event and, on an AsyncTask, fetches the city's API data, then maps and routes
 * (0–25 %), audio archives when an archive URL exists (25–50 %) and pictures (50–100 %). Each step
 * starts the next from its success callback, and every failure callback cancels the notification
 * and shows an error toast. The notification builder, manager and throttle timer are static, so
 * all instances share one notification.
 */
package com.brameLia.Coeur.Utilities;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.brameLia.Coeur.API.Classes.ActiviteApi;
import com.brameLia.Coeur.API.Classes.CircuitApi;
import com.brameLia.Coeur.API.Classes.GlobalApi;
import com.brameLia.Coeur.API.Classes.MonumentApi;
import com.brameLia.Coeur.API.Classes.QuizApi;
import com.brameLia.Coeur.API.OfflineApiManager;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.Offline;
import com.brameLia.Coeur.Objects.SQLLite.Ville;
import com.brameLia.Coeur.R;

import java.util.Date;

public class PopupDownloadOfflineUtilities {

    // les variables
    private static final Integer idNotification = 54128;
    /**
     * Static, so a new instance's launchNotification sees and cancels a notification left by an
     * earlier one; destroyNotification sets both to null, after which updateNotification does
     * nothing.
     */
    public static NotificationManager mNotifyManager;
    public static Notification.Builder mBuilder;

    /**
     * Throttle state for updateNotification, also static; startTime begins at 0, so the first call
     * computes an elapsedTime far above 3000 and the second call posts an update.
     */
    public static long startTime;
    public static long elapsedTime = 0;

    /**
     * The confirming activity supplies strings, the dialog, the notification service, toasts and
     * the main looper; idVille is the city being downloaded and goes back to 0 in destroyHimSelf.
     */
    private Activity activity;
    private Integer idVille = 0;

    // Constructeur
    public PopupDownloadOfflineUtilities(Activity activite, Integer id_ville) {
        // Both fields must be set before showAlertDialog, which reads them to build the dialog
        // text, so creating an instance is enough to start the flow.
        activity = activite;
        idVille = id_ville;
        showAlertDialog();
    }

    /**
     * Runs after the picture step succeeds or fails and after an API failure; it nulls activity,
     * so it has to stay last on those paths, after the toast that still reads activity.
     */
    private void destroyHimSelf() {
        try {
            idVille = 0;
            activity = null;
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    private void showAlertDialog() {
        // The description is formatted with the city name from Ville.getNomForCurrentCity; only
        // the download button starts any work, and cancel just dismisses.
        try {

            // On affiche la boîte de dialogue
            AlertDialogUtilities.displayAlertDialogWithTwoButtons(
                    activity,
                    false,
                    "",
                    String.format(activity.getResources().getString(R.string.offline_dialog_telechargement_ville_x_description), Ville.getNomForCurrentCity(idVille)),
                    activity.getString(R.string.offline_dialog_telechargement_ville_x_telecharger),
                    activity.getString(R.string.offline_dialog_telechargement_ville_x_annuler),
                    new AlertDialogUtilities.AlertDialogInterface() {

                        @Override
                        public void onPositiveButtonClick(DialogInterface dialog) {
                            try {
                                dialog.dismiss();
                                // The notification is created before the download starts so
                                // progress has a builder to update; updateNotification skips
                                // updates while the builder is null.
                                launchNotification();
                                startDownload();
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }

                        @Override
                        public void onNegativeButtonClick(DialogInterface dialog) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    }
            );

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public void launchPictureDownloader() {
        try {
            new PictureDownloader(idVille, new PictureDownloader.pictureDownloadEvent() {
                @Override
                public void onSuccess() {
                    try {
                        // Posting to the activity's main looper runs the notification and toast
                        // work on the UI thread, whatever thread calls onSuccess.
                        Handler handler = new Handler(activity.getMainLooper());
                        handler.post(new Runnable() {
                            public void run() {
                                destroyNotification();
                                displayToast(activity.getString(R.string.offline_download_success));
                                // Comes after displayToast because it clears activity, which the
                                // toast still reads.
                                destroyHimSelf();
                            }
                        });
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }

                @Override
                public void onError() {
                    try {
                        Handler handler = new Handler(activity.getMainLooper());
                        handler.post(new Runnable() {
                            public void run() {
                                destroyNotification();
                                displayToast(activity.getString(R.string.offline_erreur));
                                destroyHimSelf();
                            }
                        });
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }

                @Override
                public void onProgress(long Progress, long Maximum) {
                    // Picture progress is sent straight to updateNotification, not through
                    // publishProgress: Progress 80 of Maximum 160 gives 50 * 80 / 160 + 50 = 75.
                    // The long division truncates, and a Maximum of 0 throws ArithmeticException,
                    // which is caught here.
                    try {
                        // pictures fill the second half of the progress bar
                        updateNotification((int) ((50 * Progress / Maximum) + 50));
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            }, activity).telechargerPictures();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public void startDownload() {
        try {

            // log event for click on offline button
            AnalyticsEvent.sendEventForClickOnBoutonOffline(Ville.getNomForIdVille(idVille));

            // The API call starts off the UI thread; doInBackground returns null, results arrive
            // only through the callbacks, and map and audio progress go through publishProgress to
            // onProgressUpdate.
            new AsyncTask<Void, Integer, Void>() {
                protected Void doInBackground(Void... params) {
                    try {

                        // api calls
                        OfflineApiManager.downloadOfflineApiForSpecificCity(idVille, new GlobalApi.onElementDownloaded() {
                            @Override
                            public void onElementDownloaded() {
                                try {
                                    // Maps and routes start only after the city's API data has
                                    // arrived through onElementDownloaded.
                                    new CarteDownloader(idVille, activity, new CarteDownloader.carteEtRouteDownloadEvent() {
                                        @Override
                                        public void onSuccess() {
                                            // A null or empty archive URL skips the audio step, so
                                            // progress jumps from the map range straight to the
                                            // picture range at 50.
                                            try {
                                                // verify if audios are available
                                                if(Offline.getArchiveAudiosUrlForOffline(idVille) != null && !Offline.getArchiveAudiosUrlForOffline(idVille).equals("")) {
                                                    new AudioDownloader(idVille, activity, new AudioDownloader.AudioDownloadEvent() {
                                                        @Override
                                                        public void onSuccess() {
                                                            try {
                                                                launchPictureDownloader();
                                                            } catch (Exception e) {
                                                                new ExceptionManager(e, MonumentTrackerApplication.context);
                                                            }
                                                        }

                                                        @Override
                                                        public void onError() {
                                                            try {
                                                                Handler handler = new Handler(activity.getMainLooper());
                                                                handler.post(new Runnable() {
                                                                    public void run() {
                                                                        destroyNotification();
                                                                        displayToast(activity.getString(R.string.offline_erreur));
                                                                    }
                                                                });
                                                            } catch (Exception e) {
                                                                new ExceptionManager(e, MonumentTrackerApplication.context);
                                                            }
                                                        }

                                                        @Override
                                                        public void onProgress(long Progress, long Maximum) {
                                                            try {
                                                                // Audio fills 25–50: Progress 40 of Maximum 160
                                                                // gives 25 * 40 / 160 + 25 = 31; the second argument
                                                                // 100 is passed along, but onProgressUpdate reads
                                                                // only progress[0].
                                                                publishProgress((int) (25 * Progress / Maximum + 25), 100);
                                                            } catch (Exception e) {
                                                                new ExceptionManager(e, MonumentTrackerApplication.context);
                                                            }
                                                        }
                                                    }).telechargerAudios();
                                                } else {
                                                    launchPictureDownloader();
                                                }
                                            } catch (Exception e) {
                                                new ExceptionManager(e, MonumentTrackerApplication.context);
                                            }
                                        }

                                        @Override
                                        public void onError() {
                                            try {
                                                // A map or route failure cancels the notification
                                                // and shows the error toast, and neither the audio
                                                // step nor the picture step is started.
                                                Handler handler = new Handler(activity.getMainLooper());
                                                handler.post(new Runnable() {
                                                    public void run() {
                                                        destroyNotification();
                                                        displayToast(activity.getString(R.string.offline_erreur));
                                                    }
                                                });
                                            } catch (Exception e) {
                                                new ExceptionManager(e, MonumentTrackerApplication.context);
                                            }
                                        }

                                        @Override
                                        public void onProgress(long Progress, long Maximum) {
                                            try {
                                                // Maps and routes fill 0–25: Progress 40 of Maximum
                                                // 160 gives 1000 / 160 = 6 after long division.
                                                publishProgress((int) (25 * Progress / Maximum), 100);
                                            } catch (Exception e) {
                                                new ExceptionManager(e, MonumentTrackerApplication.context);
                                            }
                                        }
                                    }).telechargerCartesEtRoutes();

                                    // updates local api data
                                    MonumentApi.getMonumentsFor(idVille);
                                    // These refreshes run as soon as telechargerCartesEtRoutes has
                                    // been called, not from its callbacks; Circuit, Activite and
                                    // Quiz take the id as a String, while Monument takes the
                                    // Integer.
                                    CircuitApi.getCircuitsFor(idVille.toString());
                                    ActiviteApi.getActivitesFor(idVille.toString());
                                    QuizApi.getQuizFor(idVille.toString());
                                } catch (Exception e) {
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }

                            @Override
                            public void onError(int codeErreur) {
                                try {
                                    // An API failure ends the chain at once: no map, audio or
                                    // picture step starts, and the instance clears itself after
                                    // the toast.
                                    Handler handler = new Handler(activity.getMainLooper());
                                    handler.post(new Runnable() {
                                        public void run() {
                                            destroyNotification();
                                            displayToast(activity.getString(R.string.offline_erreur));
                                            destroyHimSelf();
                                        }
                                    });
                                } catch (Exception e) {
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }
                        });
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                    return null;
                }

                @Override
                protected void onProgressUpdate(Integer... progress) {
                    // AsyncTask calls this on the UI thread; only the first published value goes
                    // on to the throttled updateNotification.
                    try {
                        // Updates the progress bar of the notification.
                        updateNotification(progress[0]);
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            }.execute();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    private void launchNotification() {
        try {
            // on supprime la notification précédente s'il y en a une
            if (mBuilder != null) {
                destroyNotification();
            }
            mNotifyManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

            // Starts at 0 % with a determinate bar out of 100; the small icon is set because
            // Android requires one before it will show a notification.
            mBuilder = new Notification.Builder(activity);
            mBuilder.setContentTitle("0 %");
            mBuilder.setContentText(String.format(activity.getString(R.string.offline_notification_telechargement_ville_x_description), Ville.getNomForCurrentCity(idVille))).setSmallIcon(R.drawable.main_icon);
            mBuilder.setProgress(100, 0, false);
            mNotifyManager.notify(idNotification, mBuilder.build());
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    private void updateNotification(int percents) {
        try {
            // Posts at most one update per window: after a reset at t=0, a call at t=1000 records
            // 1000 and a call at t=3500 records 3500 without posting. The call after that posts
            // its own percent and resets, so values passed during the wait are dropped and the bar
            // can lag.
            if (elapsedTime > 3000) {
                if (mBuilder != null && mNotifyManager != null) {
                    mBuilder.setProgress(100, percents, false);
                    mBuilder.setContentTitle(percents + " %");
                    mNotifyManager.notify(idNotification, mBuilder.build());
                }
                startTime = System.currentTimeMillis();
                elapsedTime = 0;
            } else {
                elapsedTime = new Date().getTime() - startTime;
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    private void destroyNotification() {
        try {
            // Cancelling by the fixed id and nulling both static references lets a later
            // launchNotification start fresh, and any updateNotification calls still pending are
            // ignored.
            if (mBuilder != null) {
                mBuilder = null;
            }
            if (mNotifyManager != null) {
                mNotifyManager.cancel(idNotification);
                mNotifyManager = null;
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public void displayToast(String info) {
        try {
            Toast.makeText(activity, info, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }
}
