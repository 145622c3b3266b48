/*
 * Opens the TweetComposer from the Twitter SDK with the shared description text and an image,
 * started for a result with request code 5242. The URL variant turns the URL into a local File on
 * an AsyncTask, then builds the intent on the UI thread with a FileProvider content URI. The File
 * variant builds it at once with a file URI.
 */
package com.brameLia.Coeur.Utilities;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.content.FileProvider;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.R;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.io.File;

public class TwitterUtilities {

    public interface ConnectionTwitter{
        void onConnected();
    }

    /**
     * Returns before the composer opens; the intent is built later in onPostExecute, once the File
     * exists.
     */
    public static void showShareDialogForTwitterUrl(final String url, final Activity activity) {
        try {
            new AsyncTask<Void, Void, File>() {
                @Override
                protected File doInBackground(Void... args) {
                    // If String_to_File throws, the exception goes to ExceptionManager and
                    // onPostExecute receives the File created before the try.
                    File image = new File("");
                    try {
                        image = FileUtilities.String_to_File(url);
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                    return image;
                }

                @Override
                public void onPostExecute(File image) {
                    try {
                        // getUriForFile needs a FileProvider declared with the package name plus
                        // ".my.package.name.provider" as its authority and a path covering the
                        // file; otherwise it throws and the exception goes to ExceptionManager.
                        activity.startActivityForResult(new TweetComposer.Builder(activity)
                                .text(activity.getString(R.string.facebook_description_partage))
                                .image(FileProvider.getUriForFile(MonumentTrackerApplication.context, MonumentTrackerApplication.context.getPackageName() + ".my.package.name.provider", image))
                                .createIntent(), 5242);
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            }.execute();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public static void showShareDialogForTwitterFile(final File image, final Activity activity) {
        try {
            // Builds a file URI straight from the given File, with no FileProvider and no
            // background step, on the calling thread.
            activity.startActivityForResult(new TweetComposer.Builder(activity)
            .text(activity.getString(R.string.facebook_description_partage))
            .image(Uri.fromFile(image))
            .createIntent(),5242);

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }
}
