/*
 * Uploads a user's photo-contest images in the background and shows upload progress in a
 * notification. An upload request from the application's event bus stores the user id, contest id
 * and image paths, then startUpload runs an AsyncTask. Its onPreExecute posts the notification,
 * doInBackground resizes each image to a temporary JPEG and sends them all in one multipart POST,
 * and onPostExecute removes the notification and shows a success or error toast. Byte counts
 * reported by CountingFileRequestBody while the request is written drive updateNotification, which
 * limits refreshes to about one every three seconds. The notification and task references are
 * static, so the static helpers can query and cancel them without an instance.
 */
package com.brameLia.Coeur.Services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.EventBusMessage.OnPhotoContestUploadRequested;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ConnectionUtilities;
import com.brameLia.Coeur.Utilities.DebugUtilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.json.JSONObject;

public class PhotoContestUploaderService extends Service {
    /**
     * Shared by createNotification, updateNotification and the static destroyNotification. Both
     * are null whenever no progress notification is showing, and updateNotification checks for
     * that before touching them.
     */
    public static NotificationManager mNotifyManager = null;
    public static Notification.Builder mBuilder = null;
    /**
     * The most recently started upload task. isPhotoContestUploading reads its status, and each
     * call to startUpload replaces it.
     */
    public static AsyncTask<Void, Void, Boolean> asyncTaskUploadDonnees = null;

    private List<String> imagesListe = new ArrayList<String>();
    private int idUser, idPhotoContest;
    /**
     * Throttle state for updateNotification. Both start at zero, so the first progress callback
     * only computes the elapsed time, and the next one refreshes the notification.
     */
    public static long startTime, elapsedTime = 0;
    /**
     * Sum of the source files' lengths in bytes, used as the denominator of the progress
     * percentage; it is reset at the start of each background run.
     */
    private Long nbFilesTotalToUploadLength = 0L;
    /**
     * Running count of bytes reported by the request bodies' listeners while the request is
     * written.
     */
    private int nbDataTransfered = 0;
    /**
     * One notification id is used to post, refresh and cancel the same progress notification.
     */
    private static Integer idNotification = 2254;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: returning null means clients cannot bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            DebugUtilities.displayInConsole("ON CREATE SERVICE UPLOADER PHOTO CONTEST MANAGER");

            try {
                // Registering here is what lets onEvent receive upload requests; onDestroy undoes
                // it.
                MonumentTrackerApplication.eventBus.register(this);
            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Unregister so the destroyed service no longer receives upload events. A failure here
            // is only logged to the console, and destruction continues.
            MonumentTrackerApplication.eventBus.unregister(this);
        } catch (Exception e) {
            DebugUtilities.displayInConsole("L'application n'existe plus .....");
        }
        super.onDestroy();
    }

    /**
     * Receives upload requests from the event bus. Each event overwrites the fields and
     * startUpload reads them at once, so the upload uses the values of the latest event.
     */
    public void onEvent(OnPhotoContestUploadRequested event) {
        try {
            idUser = event.idUser;
            idPhotoContest = event.idPhotoContest;
            imagesListe = event.imageList;
            startUpload();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public void startUpload() {
        try {
            // Copies into finals so the anonymous task keeps the values of this launch, even if a
            // later event overwrites the fields while it runs.
            final List<String> imagesListe = this.imagesListe;
            final int idUser = this.idUser;
            final int idPhotoContest = this.idPhotoContest;
            asyncTaskUploadDonnees = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    try {
                        // Runs on the main thread before doInBackground, so the notification
                        // exists before any progress callback tries to update it.
                        createNotification();
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    try {
                        DebugUtilities.displayInConsole("AAAAAA 1");
                        try {
                            // Without a fast connection nothing is sent, and returning false leads
                            // onPostExecute to show the error toast.
                            if (!ConnectionUtilities.isConnectedFast(PhotoContestUploaderService.this))
                                return false;
                            DebugUtilities.displayInConsole("AAAAAA 2");
                            // The counters are reset for each run because the listeners of this
                            // request add to them.
                            nbFilesTotalToUploadLength = 0L;
                            nbDataTransfered = 0;

                            // Example: files of 1,000,000 and 2,000,000 bytes give a total of
                            // 3,000,000.
                            for (String fileNameImage : imagesListe) {
                                nbFilesTotalToUploadLength += new File(fileNameImage).length();
                            }
                            OkHttpClient client = new OkHttpClient();
                            DebugUtilities.displayInConsole("AAAAAA 3");
                            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                                    .setType(MultipartBody.FORM);

                            // Text fields are sent ahead of the image parts; the ids become
                            // strings through concatenation.
                            multipartBuilder.addFormDataPart("PC_ID", idPhotoContest + "");
                            multipartBuilder.addFormDataPart("fileType", "FILES");
                            multipartBuilder.addFormDataPart("USER_ID", idUser + "");
                            multipartBuilder.addFormDataPart("Authorization", "monument_tracker");
                            DebugUtilities.displayInConsole("AAAAAA 4 :" + idPhotoContest);
                            DebugUtilities.displayInConsole("AAAAAA 5 :" + idUser);

                            // x numbers the parts from 1. This gives field names image1, image2
                            // and so on, and temporary files contest1.jpg, contest2.jpg and so on,
                            // which every upload overwrites.
                            int x = 0;
                            for (String fileName : imagesListe) {
                                //si un moins un fichier parmis tous ne peut etre envoyé la synchro est avortée
                                x++;
                                // Resized bitmap
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                // Decodes the image at full size with default options before
                                // scaling.
                                Bitmap bitmap = BitmapFactory.decodeFile(fileName, bmOptions);
                                double widthBitmap = bitmap.getWidth();
                                double heightBitmap = bitmap.getHeight();
                                int desiredWidth = 600;
                                int desiredHeight = 600;
                                // With the 600 by 600 limits, resize fixes the width at 600 and
                                // derives the height from the aspect ratio.
                                Bitmap scaled = resize(bitmap, desiredWidth, desiredHeight);

                                // One temporary file per image, the bodies are only read when the request is sent
                                persistImage(scaled, "contest" + x);
                                // Same directory and name that persistImage just wrote, so the
                                // part body reads the resized JPEG.
                                File directoryBitmap = FileDownloadHelper.getAppContext().getFilesDir();
                                File file = new File(directoryBitmap, "contest" + x + ".jpg");

                                // Content-Disposition carries the part name imageN and the
                                // original file's name, while the bytes come from the resized
                                // temporary file.
                                multipartBuilder.addPart(
                                        Headers.of("Content-Disposition", "form-data; name=\"image" + x + "\"; " + "filename=\"" + new File(fileName).getName() + "\""),
                                        new CountingFileRequestBody(file, "image/*", new CountingFileRequestBody.ProgressListener() {
                                            @Override
                                            public void transferred(long num) {
                                                try {
                                                    nbDataTransfered += num;
                                                    // Example: 750,000 of 3,000,000 bytes gives 25.0,
                                                    // which is passed on as 25.
                                                    float progress = ((float) nbDataTransfered / (float) nbFilesTotalToUploadLength) * 100;
                                                    updateNotification((int) progress, nbFilesTotalToUploadLength.intValue());
                                                } catch (Exception e) {
                                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                                }
                                            }
                                        })
                                );
                            }

                            Request request = new Request.Builder()
                                    .url(ApiConfig.API_BASE_URL + "contestphoto")
                                    .post(multipartBuilder.build())
                                    .build();
                            // Blocking call on the background thread. The multipart bodies are
                            // written here, which is when the progress listeners fire.
                            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                            String reponse = response.body().string();
                            DebugUtilities.displayInConsole("REPONSE : " + reponse);

                            JSONObject jsonReponse = new JSONObject(reponse);

                            // Success only when the JSON reply has an error key set to false. A
                            // missing key, a true value, a non-JSON body or any exception falls
                            // through to false.
                            if (jsonReponse.has("error") && !jsonReponse.getBoolean("error"))
                                return true;

                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                    return false;
                }

                @Override
                protected void onPostExecute(Boolean resultat) {
                    super.onPostExecute(resultat);

                    try {
                        // Runs on the main thread once doInBackground returns, so the notification
                        // is removed whether the upload succeeded or not.
                        destroyNotification();
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }

                    try {
                        if (resultat)
                            displayToast(getString(R.string.description_toast_upload_photo_contest_succes));
                        else
                            displayToast(getString(R.string.description_toast_upload_photo_contest_erreur));
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            };
            // Returns at once; the request then runs on a background thread.
            asyncTaskUploadDonnees.execute();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * True only while the latest task's status is RUNNING. No task, a pending task, a finished
     * task or any exception gives false.
     */
    public static Boolean isPhotoContestUploading() {
        try {

            if (asyncTaskUploadDonnees == null)
                return false;
            else {
                if (asyncTaskUploadDonnees.getStatus().equals(AsyncTask.Status.RUNNING))
                    return true;
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        return false;
    }

    public void displayToast(String message) {
        try {
            // Uses the service as context; onPostExecute calls it on the main thread.
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public void createNotification() {
        try {
            // Creation notification
            if (mBuilder != null)
                destroyNotification();
            mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mBuilder = new Notification.Builder(this);
            // Starts at 0 % on a 0 to 100 scale, the same scale updateNotification uses.
            mBuilder.setContentTitle("0 %");
            mBuilder.setContentText(getString(R.string.description_notification_upload_photo_contest)).setSmallIcon(R.drawable.main_icon);
            mBuilder.setProgress(100, 0, false);
            mNotifyManager.notify(idNotification, mBuilder.build());
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public void updateNotification(Integer avancement, Integer maximum) {
        try {
            // Refreshes only when more than 3000 ms have passed since the last refresh; otherwise
            // it just recomputes the elapsed time. Callbacks arrive for each segment of up to 2
            // KB, so without this check the notification would be reposted for every segment.
            if (elapsedTime > 3000) {
                // Skipped once destroyNotification has cleared the statics, so late callbacks post
                // nothing.
                if (mBuilder != null && mNotifyManager != null) {
                    // Mise a jour de l'avancement de la notification
                    mBuilder.setContentTitle(avancement + " %");
                    mBuilder.setProgress(100, avancement, false);
                    mNotifyManager.notify(idNotification, mBuilder.build());
                }
                // Restarts the interval from this refresh.
                startTime = System.currentTimeMillis();
                elapsedTime = 0;
            } else {
                elapsedTime = new Date().getTime() - startTime;
            }

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public static void destroyNotification() {
        try {
            // Suppression de la notification
            if (mBuilder != null)
                mBuilder = null;

            if (mNotifyManager != null) {
                // Cancelling by the shared id removes the progress notification from the status
                // bar.
                mNotifyManager.cancel(idNotification);
                mNotifyManager = null;
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named name.jpg in the app's files directory,
     * replacing any file of that name. Errors go to ExceptionManager, and the method returns
     * normally.
     */
    private static void persistImage(Bitmap bitmap, String name) {
        File path = FileDownloadHelper.getAppContext().getFilesDir();
        File file = new File(path, name + ".jpg");
        OutputStream os;
        try {
            os = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Scales the image to a width or height limit while keeping its aspect ratio; a non-positive
     * limit returns the image unchanged.
     */
    private static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        float bitmapRatio;
        int widthPicture, heightPicture;

        if (maxHeight > 0 && maxWidth > 0) {
            widthPicture = image.getWidth();
            heightPicture = image.getHeight();
            bitmapRatio = (float) widthPicture / (float) heightPicture;
            float maxRatio = (float) maxWidth / (float) maxHeight;

            // Only a limit box wider than it is tall fixes the height. For a square box such as
            // 600 by 600 the ratio is 1, so the width is fixed. Example: 1200x800 has ratio 1.5
            // and becomes 600x400; 1000x2000 has ratio 0.5 and becomes 600x1200.
            if (maxRatio > 1) {
                //final height is max
                heightPicture = maxHeight;
                widthPicture = (int) (heightPicture * bitmapRatio);
            } else {
                //final width is max
                widthPicture = maxWidth;
                heightPicture = (int) (widthPicture / bitmapRatio);
            }
            image = Bitmap.createScaledBitmap(image, widthPicture, heightPicture, true);
        }
        return image;
    }

    /**
     * Request body that streams a file and reports each chunk's byte count to a listener as it is
     * written, which is what drives upload progress.
     */
    public static class CountingFileRequestBody extends RequestBody {
        public interface ProgressListener {
            void transferred(long num);
        }

        //Write to 2KB segments.
        private static final int SEGMENT_SIZE = 2048;

        private final File file;
        private final ProgressListener listener;
        private final String contentType;

        public CountingFileRequestBody(File file, String contentType, ProgressListener listener) {
            this.file = file;
            this.contentType = contentType;
            this.listener = listener;
        }

        @Override
        public long contentLength() {
            // The length is read from disk when OkHttp asks for it, so the file must stay
            // unchanged between building the request and sending it.
            return file.length();
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse(contentType);
        }

        @Override
        public void writeTo(BufferedSink sink) {
            Source source = null;
            try {
                source = Okio.source(file);

                long total = 0;
                long read;

                // Reads up to SEGMENT_SIZE bytes straight into the sink's buffer, flushes them,
                // then reports the count; a read of -1 marks the end of the file.
                while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                    total += read;
                    sink.flush();
                    listener.transferred(read);
                }
            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            } finally {
                // Closes the file source on success and failure alike.
                Util.closeQuietly(source);
            }
        }
    }
}
